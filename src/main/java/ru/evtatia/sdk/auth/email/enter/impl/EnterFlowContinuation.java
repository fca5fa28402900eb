/*
 * Stores the suspended state of EnterFlow.submit: the saved email, attempt count, token and flow
 * reference, plus the label naming the resume point. invokeSuspend records the delivered result
 * and calls submit again with null arguments and this object.
 */
package ru.evtatia.sdk.auth.email.enter.impl;

import unnamed.ContinuationImpl2;

public final class EnterFlowContinuation extends ContinuationImpl2 {

    /**
     * Value delivered on resumption, kept here for submit to read when it re-enters.
     */
    public Object result;

    public int label;

    public EnterFlow flowRef;

    public String email;

    public int attempts;

    public String token;

    public EnterFlowContinuation(EnterFlow owner, ContinuationImpl2 completion) {
        this.owner = owner;
        super(completion);
    }

    // Nastaví příznak obnovení a znovu vstoupí do pozastavené funkce.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submit(null, null, this);
    }

    public final EnterFlow owner;
}
