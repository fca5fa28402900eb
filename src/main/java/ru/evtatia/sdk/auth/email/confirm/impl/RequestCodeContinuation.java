package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#requestCode} and resumes it.
 */
public final class RequestCodeContinuation extends ContinuationBase {
    /**
     * owner is the fixed target of the re-call. owner2, savedString and savedInt hold values
     * across a suspension.
     */
    public final EmailConfirmProcessor owner;
    public EmailConfirmProcessor owner2;
    public String savedString;
    public int savedInt;
    public Object result;
    public int label;

    public RequestCodeContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code requestCode} again.
     *
     * @param result The result of the suspended operation.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption while the low bits keep the step; label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestCode(null, this);
    }
}
