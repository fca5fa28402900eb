/*
 * Stores the suspended state of EnterStep.start: the saved step reference, attempt count and
 * email, plus the label naming the resume point. invokeSuspend records the delivered result and
 * calls start again with null and this object.
 */
package ru.evtatia.sdk.auth.email.enter.impl;

import unnamed.ContinuationImpl2;

public final class EnterStepContinuation extends ContinuationImpl2 {

    /**
     * Value delivered on resumption, kept here for start to read when it re-enters.
     */
    public Object result;

    public EnterStep stepRef;

    public int attempts;

    public String email;

    public int label;

    public EnterStepContinuation(EnterStep owner, ContinuationImpl2 completion) {
        this.owner = owner;
        super(completion);
    }

    // Nastaví příznak obnovení a znovu vstoupí do pozastavené funkce.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.start(null, this);
    }

    public final EnterStep owner;
}
