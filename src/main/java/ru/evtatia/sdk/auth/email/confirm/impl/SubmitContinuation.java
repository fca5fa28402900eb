package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#submitCode} and resumes it.
 *
 * <p>This class extends the {@link ContinuationBase} class.</p>
 */
public final class SubmitContinuation extends ContinuationBase {
    /**
     * This is the same shape as RetryContinuation and also resumes submitCode. Only owner is final
     * and receives the re-call.
     */
    public final EmailConfirmProcessor owner;

    /** Saved processor reference. */
    public EmailConfirmProcessor savedFlow;

    /** Saved first string value. */
    public String savedProcessType;

    /** Saved second string value. */
    public String savedProcessId;

    /** Saved integer value. */
    public int savedExpireAt;

    /** The result passed in on resumption. */
    public Object result;

    /** The label for the current step of execution in the coroutine. */
    public int label;

    /**
     * Constructs a new instance of {@link SubmitContinuation}.
     *
     * @param owner     The processor whose call is resumed.
     * @param base      The base continuation used for managing coroutine flow.
     */
    public SubmitContinuation(EmailConfirmProcessor owner, ContinuationBase base) {
        super(base);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code submitCode} again.
     *
     * @param result The result of the previous step.
     * @return The result of the resumed call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption; the low bits keep the step number, so label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; the saved values travel in this continuation's fields.
        return this.owner.submitCode(null, null, this);
    }
}
