package ru.evtatia.sdk.auth.email.confirm.presentation;

import ru.evtatia.sdk.auth.email.confirm.Start;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;

import unnamed.Continuation;
import unnamed.ProgressTracker;
import unnamed.ResultKt;
import unnamed.SuspendFunction2;
import unnamed.SuspendLambda;
import unnamed.Unit;

/**
 * A coroutine that sends a {@link Start} event with the process type of the
 * given {@link AuthRoute$EmailConfirm} route to the {@link ProgressTracker}.
 */
final public class SendEmailConfirmCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * The {@link ProgressTracker} instance that receives the event.
     */
    public final ProgressTracker store;

    /**
     * The {@link AuthRoute$EmailConfirm} instance that provides the process type.
     */
    public final AuthRoute$EmailConfirm route;

    /**
     * Constructor to initialize the coroutine with the necessary dependencies.
     *
     * @param store The {@link ProgressTracker} instance that receives the event.
     * @param route The {@link AuthRoute$EmailConfirm} instance containing process-related parameters.
     * @param completion Continuation for handling the completion of the coroutine.
     */
    public SendEmailConfirmCoroutine(ProgressTracker store, AuthRoute$EmailConfirm route, Continuation completion) {
        // Arity 2 matches invoke(scope, completion).
        super(2, completion);
        this.store = store;
        this.route = route;
    }

    /**
     * Creates a new instance of the coroutine with the provided completion callback.
     *
     * @param data The input data (unused).
     * @param completion The completion callback to handle coroutine completion.
     * @return The coroutine instance.
     */
    @Override
    public final Continuation create(Object data, Continuation completion) {
        // data is ignored. A fresh instance per call keeps each run's state separate from this
        // one.
        return new SendEmailConfirmCoroutine(this.store, this.route, completion);
    }

    /**
     * Invokes the coroutine with the given scope and completion continuation.
     *
     * @param scope The coroutine scope.
     * @param completion The completion continuation.
     * @return {@link Unit#INSTANCE}.
     */
    @Override
    final public Object invoke(Object scope, Object completion) {
        // Passes Unit as the result, so the failure check in invokeSuspend passes on a first run.
        return ((SendEmailConfirmCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Sends a {@link Start} event with the route's process type to the store.
     *
     * @param result The result passed in on resumption.
     * @return {@link Unit#INSTANCE}.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Runs before any dispatch, so a failed resumption sends no Start event.
        ResultKt.throwOnFailure(result);
        Start startProcess = new Start(this.route.getProcessType());
        // The body has no suspension point. It finishes in one step and always returns Unit.
        this.store.actions.dispatch(startProcess);
        return Unit.INSTANCE;
    }
}
