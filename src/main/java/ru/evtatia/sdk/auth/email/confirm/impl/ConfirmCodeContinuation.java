package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#confirmCode} and resumes it.
 */
public final class ConfirmCodeContinuation extends ContinuationBase {
    /**
     * Only owner is final and receives the re-call. The other fields are non-final slots for
     * values kept across suspensions.
     */
    public final EmailConfirmProcessor owner;
    public EmailConfirmProcessor savedFlow;
    public String savedProcessType;
    public String savedProcessId;
    public int savedExpireAt;
    public Object result;
    public int label;

    public ConfirmCodeContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code confirmCode} again.
     *
     * @param result The result of the suspended operation.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption and keeps the low-bit step number; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.confirmCode(null, null, this);
    }
}
