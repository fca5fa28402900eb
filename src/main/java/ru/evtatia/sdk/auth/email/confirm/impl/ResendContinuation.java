package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmRepository#resend} and resumes it.
 *
 * @see EmailConfirmRepository
 */
public final class ResendContinuation extends ContinuationBase {
    /**
     * The repository whose call is resumed.
     */
    public final EmailConfirmRepository owner2;

    /**
     * Saved repository reference.
     */
    public EmailConfirmRepository owner;

    /**
     * The result passed in on resumption.
     */
    public Object result;

    /**
     * Label used for internal tracking of the state of the continuation.
     */
    public int label;

    /**
     * Constructor for the {@link ResendContinuation} class.
     *
     * @param owner The {@link EmailConfirmRepository} whose call is resumed.
     * @param completion The {@link ContinuationBase} instance to be wrapped.
     */
    public ResendContinuation(EmailConfirmRepository owner, ContinuationBase completion) {
        super(completion);
        // The argument is stored in owner2, the final field every resumption calls. owner is only
        // a saved slot.
        this.owner2 = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code resend} again.
     *
     * @param result The result of the suspended coroutine.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks resumption and keeps the low-bit step number; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The call goes through owner2, with a null argument and this continuation.
        return this.owner2.resend(null, this);
    }
}
