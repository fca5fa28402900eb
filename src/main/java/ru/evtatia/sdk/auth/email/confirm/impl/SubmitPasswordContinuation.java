package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#submitPassword} and resumes it.
 */
public final class SubmitPasswordContinuation extends ContinuationBase {
    /**
     * The processor whose call is resumed.
     */
    public final EmailConfirmProcessor owner;

    /**
     * Saved processor reference.
     */
    public EmailConfirmProcessor owner2;

    /**
     * Saved string value.
     */
    public String savedString;

    /**
     * Saved integer value.
     */
    public int savedInt;

    /**
     * The result passed in on resumption.
     */
    public Object result;

    /**
     * The current label in the state machine.
     */
    public int label;

    /**
     * Constructs a new `SubmitPasswordContinuation` instance.
     *
     * @param owner The processor whose call is resumed.
     * @param completion The continuation used to resume execution after suspension.
     */
    public SubmitPasswordContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        // owner is final, unlike owner2, because every re-call must reach the same processor.
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code submitPassword} again.
     *
     * @param result The result of the suspended operation.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks resumption without disturbing the step number; label 3
        // becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        // submitPassword gets null plus this continuation, whose fields carry the saved values.
        return this.owner.submitPassword(null, this);
    }
}
