/*
 * Suspension frame for CheckoutStateViewModel.updateState that holds the last result, the flags
 * and two saved view model references between suspensions.
 */
package app.spay;

import unnamed.Continuation2;
import unnamed.ContinuationImpl2;

public final class StateContinuation extends ContinuationImpl2 {
    public Object lastResult;
    public int suspendFlags;
    public CheckoutStateViewModel tempTarget;
    public Object tempResult;
    public CheckoutStateViewModel savedTarget;
    public final CheckoutStateViewModel owner;

    public StateContinuation(CheckoutStateViewModel checkoutViewModel, Continuation2 completion) {
        super(completion);
        this.owner = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The high bit of suspendFlags is set before updateState is re-entered with null as its
        // second argument and this frame as its third.
        this.suspendFlags |= Integer.MIN_VALUE;
        Object outcome = CheckoutStateViewModel.updateState(this.owner, null, this);
        return outcome;
    }
}
