package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#submitCode} and resumes it.
 */
public final class RetryContinuation extends ContinuationBase {
    /**
     * The processor whose call is resumed.
     */
    public final EmailConfirmProcessor owner;

    /**
     * The result passed in on resumption.
     */
    public Object result;

    /**
     * The label used to track execution state during coroutine execution.
     */
    public int label;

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
     * Constructs a `RetryContinuation` with the specified owner and base continuation.
     *
     * @param owner The processor whose call is resumed.
     * @param completion The continuation to resume after the execution.
     */
    public RetryContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        // completion is the caller's continuation, passed on to the base class.
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls the suspended method again.
     *
     * @param result The result of the suspended operation.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumed call and leaves the step number in the low
        // bits unchanged; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null. The values saved in this continuation's fields travel
        // with it as the third argument.
        return this.owner.submitCode(null, null, this);
    }
}
