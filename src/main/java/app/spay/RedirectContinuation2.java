/*
 * When resumed, this continuation stores the outcome, sets the sign bit of flags and calls the
 * static processRedirect again with the same activity and itself. The intent and savedActivity
 * fields hold values across the suspension.
 */
package app.spay;

import spay.sdk.RedirectActivity;

import unnamed.ContinuationImpl2;
import unnamed.RedirectIntent;

/**
 * Continuation state of the suspend call {@link RedirectActivity#processRedirect}.
 */
public final class RedirectContinuation2 extends ContinuationImpl2 {

    public RedirectContinuation2(final RedirectActivity redirectActivity, final ContinuationImpl2 continuation) {
        super(continuation);
        this.activity = redirectActivity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting only the sign bit leaves the lower flag bits unchanged.
        this.flags |= Integer.MIN_VALUE;
        return RedirectActivity.processRedirect(activity, this);
    }

    public Object result;
    public int flags;
    public RedirectIntent intent;
    public RedirectActivity savedActivity;
    public final RedirectActivity activity;
}
