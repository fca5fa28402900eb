package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmRepository#confirmWithRetry} and resumes it.
 */
public final class ConfirmWithRetryContinuation extends ContinuationBase {
    /**
     * The repository whose call is resumed.
     */
    public final EmailConfirmRepository owner2;

    /**
     * Saved repository reference.
     */
    public EmailConfirmRepository owner;

    /**
     * Saved first string value.
     */
    public String savedString;

    /**
     * Saved second string value.
     */
    public String savedString2;

    /**
     * The result passed in on resumption.
     */
    public Object result;

    /**
     * Saved integer value.
     */
    public int savedInt;

    /**
     * The label representing the current state in the continuation flow.
     */
    public int label;

    /**
     * Constructor for ConfirmWithRetryContinuation.
     *
     * @param owner The repository whose call is resumed.
     * @param completion The continuation object used to manage the flow.
     */
    public ConfirmWithRetryContinuation(EmailConfirmRepository owner, ContinuationBase completion) {
        super(completion);
        // The constructor argument goes into the final owner2, which every resumption calls. owner
        // is a saved slot filled separately.
        this.owner2 = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code confirmWithRetry} again.
     *
     * @param result The result of the previous suspension point.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags resumption and leaves the step number intact; label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; the saved strings and int reach the call through this
        // continuation.
        return this.owner2.confirmWithRetry(null, null, this);
    }
}
