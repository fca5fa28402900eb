/*
 * Continuation state for ComposeSuspendHelper.runSuspending: it stores the resumed result and a
 * label, and on resumption re-enters runSuspending with itself.
 */
package ru.evtatia.sdk.auth.utils;

import ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper;

import unnamed.Continuation2;
import unnamed.ContinuationImpl2;
import unnamed.Function1;

public final class ResumeContinuation extends ContinuationImpl2 {
    public int label;
    public Function1 owner;
    public Object result;

    public ResumeContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return ComposeSuspendHelper.runSuspending(null, this);
    }
}
