package ru.evtatia.sdk.auth.email.confirm.impl;

import unnamed.ContinuationBase;

/**
 * Continuation that holds the suspended state of
 * {@link EmailConfirmProcessor#submitPassword} and resumes it.
 *
 * <p>The class extends ContinuationBase, which is used to manage the state of suspended coroutines.</p>
 */
public final class AltSubmitPasswordContinuation extends ContinuationBase {
    /**
     * The final owner2 receives the re-call, and owner is only a saved slot. This is the reverse
     * of SubmitPasswordContinuation.
     */
    public final EmailConfirmProcessor owner2;
    public EmailConfirmProcessor owner;
    public Object result;
    public int label;

    /**
     * Constructs a new AltSubmitPasswordContinuation with the specified owner and base continuation.
     *
     * @param owner The owner processor of this continuation.
     * @param completion The base continuation used for coroutine suspension.
     */
    public AltSubmitPasswordContinuation(EmailConfirmProcessor owner, ContinuationBase completion) {
        super(completion);
        this.owner2 = owner;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls {@code submitPassword} again.
     *
     * @param result The result of the coroutine that was suspended.
     * @return The result of the resumed call.
     */
    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks resumption without changing the low-bit step number; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.submitPassword(null, this);
    }
}
