package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#confirmCode} and resumes it.
 * It extends {@link ContinuationBase}.
 */
public final class AltConfirmCodeContinuation extends ContinuationBase {
    /**
     * The processor whose call is resumed.
     */
    public final EmailConfirmProcessor owner;

    /**
     * Saved processor reference.
     */
    public EmailConfirmProcessor savedFlow;

    /**
     * Saved first string value.
     */
    public String savedProcessType;

    /**
     * Saved second string value.
     */
    public String savedProcessId;

    /**
     * Saved integer value.
     */
    public int savedExpireAt;

    /**
     * The result passed in on resumption.
     */
    public Object result;

    /**
     * A label used to track the state of the continuation.
     */
    public int label;

    /**
     * Constructor to initialize the continuation with the given owner and base continuation.
     *
     * @param owner The processor whose call is resumed.
     * @param completion The current continuation base.
     */
    public AltConfirmCodeContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        // owner is final and is the only field the re-call reads here. completion goes to the base
        // class.
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code confirmCode} again.
     *
     * @param result The result of the suspension (if any).
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks resumption and leaves the step number in the low bits; label
        // 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; the saved values travel with this continuation as the third
        // argument.
        return this.owner.confirmCode(null, null, this);
    }
}
