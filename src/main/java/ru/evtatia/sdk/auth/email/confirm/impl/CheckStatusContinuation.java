package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#checkStatus} and resumes it.
 */
public final class CheckStatusContinuation extends ContinuationBase {
    /**
     * Only owner is final and receives the re-call. owner2, savedString and savedInt are slots for
     * values kept across a suspension.
     */
    public final EmailConfirmProcessor owner;
    public EmailConfirmProcessor owner2;
    public String savedString;
    public int savedInt;
    public Object result;
    public int label;

    public CheckStatusContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code checkStatus} again.
     *
     * @param result The result from the previous suspension.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks resumption while the low bits keep the step number; label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkStatus(null, this);
    }
}
