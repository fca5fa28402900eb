/*
 * Suspension frame for CheckoutViewModel.pay that keeps the last resumed result, a label and a
 * saved owner between suspensions.
 */
package app.spay;

import unnamed.ContinuationImpl2;

public final class PayContinuation extends ContinuationImpl2 {
    public Object lastResult;
    public int labelState;
    public CheckoutViewModel tempOwner;
    public final CheckoutViewModel owner;

    public PayContinuation(CheckoutViewModel checkoutViewModel, ContinuationImpl2 completion) {
        super(completion);
        this.owner = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The high bit of labelState is set before pay is re-entered with null as its first
        // argument, so pay has to read its state from this frame.
        this.labelState |= Integer.MIN_VALUE;
        Object outcome = this.owner.pay(null, this);
        return outcome;
    }
}
