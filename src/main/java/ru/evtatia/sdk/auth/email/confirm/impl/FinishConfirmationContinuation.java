package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#finishConfirmation} and resumes it.
 */
public final class FinishConfirmationContinuation extends ContinuationBase {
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
     * An internal label used to track the current state of the continuation.
     */
    public int label;

    /**
     * Constructs a new FinishConfirmationContinuation with the specified owner and base continuation.
     *
     * @param owner The processor whose call is resumed.
     * @param completion The continuation used for suspension and resumption.
     */
    public FinishConfirmationContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        // owner is final so every resumption calls finishConfirmation on the same processor;
        // completion goes to the base class.
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code finishConfirmation} again.
     *
     * @param result The result of the suspended operation.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumed call and leaves the step number intact;
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The argument is null; the saved values reach the call through this continuation's
        // fields.
        return this.owner.finishConfirmation(null, this);
    }
}
