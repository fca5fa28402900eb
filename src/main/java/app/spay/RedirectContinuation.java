/*
 * Suspension frame for the static RedirectActivity.a that keeps a pending redirect, the activity
 * and the last result between suspensions.
 */
package app.spay;

import spay.sdk.RedirectActivity;

import unnamed.ContinuationImpl2;
import unnamed.PendingRedirect;

public final class RedirectContinuation extends ContinuationImpl2 {
    public PendingRedirect cachedState;
    public int suspendFlags;
    public RedirectActivity cachedActivity;
    public Object lastResult;
    public final RedirectActivity activity;

    public RedirectContinuation(RedirectActivity activity, ContinuationImpl2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The high bit of suspendFlags is set before a is re-entered with this frame, the same
        // pattern the other continuation frames here follow.
        this.suspendFlags |= Integer.MIN_VALUE;
        return RedirectActivity.a(this.activity, this);
    }
}
