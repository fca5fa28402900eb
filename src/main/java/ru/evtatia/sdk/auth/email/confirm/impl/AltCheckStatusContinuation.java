package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#checkStatus} and resumes it.
 *
 * @see EmailConfirmProcessor
 */
public final class AltCheckStatusContinuation extends ContinuationBase {
    /**
     * The names are swapped compared with CheckStatusContinuation: the final owner2 receives the
     * re-call, and owner is only a saved slot.
     */
    public final EmailConfirmProcessor owner2;

    /** Saved processor reference. */
    public EmailConfirmProcessor owner;

    /** The result passed in on resumption. */
    public Object result;

    /** The label indicating the current step in the continuation process. */
    public int label;

    /**
     * Constructs an instance of {@link AltCheckStatusContinuation} with the given owner and continuation.
     *
     * @param owner The processor whose call is resumed.
     * @param completion The continuation to resume afterwards.
     */
    public AltCheckStatusContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        this.owner2 = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code checkStatus} again.
     *
     * @param result The result of the previous step.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks resumption and keeps the low-bit step number; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The call goes through owner2, not owner.
        return this.owner2.checkStatus(null, this);
    }
}
