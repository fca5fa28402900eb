/*
 * Runs one of four small coroutine bodies, picked by kind. Kind 0 sends a ForcedRegistrationEvent
 * carrying the route's forced-registration flag, unless the callback's value is true. Kind 1
 * forwards a ConfirmationEffect to a two-argument or a no-argument callback. Kind 2 cancels an
 * optional Cancellable and calls a callback once a PaymentAuthResult arrives, and any other kind
 * sends an UnbindLinkedCardAction for a card and option. Kinds 0 and 3 are built with the
 * ProgressTracker in value; kinds 1 and 2 use the second constructor, and create puts the emitted
 * item into value.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import kotlin.jvm.functions.Function0;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.auth.loading.ForcedRegistrationEvent;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthLoading;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ConfirmationEffect;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ConfirmationEffectWithData;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ConfirmationEffectWithoutData;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.model.LinkedCardOption;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthResult;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindLinkedCardAction;

import unnamed.CancelAction;
import unnamed.Cancellable;
import unnamed.Continuation2;
import unnamed.CoroutineScope2;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.NavigationCallback;
import unnamed.ProgressTracker;
import unnamed.ResultUtils;
import unnamed.SuspendLambda;

public final class LoadingFlowCollector extends SuspendLambda implements Function2 {
    // selects which of the four lambdas this instance runs
    public final int kind;
    /**
     * Holds the ProgressTracker for kinds 0 and 3, and the emitted ConfirmationEffect or
     * PaymentAuthResult for kinds 1 and 2.
     */
    public Object value;
    public final Object first;
    public final Object second;

    public LoadingFlowCollector(ProgressTracker progressTracker, Object first, Object second, Continuation2 continuation,
            int kind) {
        super(2, continuation);
        this.kind = kind;
        value = progressTracker;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation2 create(Object input, Continuation2 continuation) {
        // Kinds 0 and 3 ignore input and carry their tracker over, while kinds 1 and 2 keep input
        // as the item to handle.
        switch (kind) {
            case 0:
                return new LoadingFlowCollector((ProgressTracker) value, (AuthRoute$AuthLoading) first,
                        (NavigationCallback) second, continuation, 0);
            case 1:
                {
                    LoadingFlowCollector loadingFlowCollector = new LoadingFlowCollector((Function2) first,
                            (Function0) second, continuation, 1);
                    loadingFlowCollector.value = input;
                    return loadingFlowCollector;
                }
            case 2:
                {
                    LoadingFlowCollector loadingFlowCollector = new LoadingFlowCollector((Cancellable) first,
                            (Function0) second, continuation, 2);
                    loadingFlowCollector.value = input;
                    return loadingFlowCollector;
                }
            default:
                // Any kind other than 0, 1 or 2 is rebuilt as kind 3.
                return new LoadingFlowCollector((ProgressTracker) value, (LinkedCard) first,
                        (LinkedCardOption) second, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // The casts set the input each kind expects: a CoroutineScope2 for kinds 0 and 3, a
        // ConfirmationEffect for 1 and a PaymentAuthResult for 2. Another type throws
        // ClassCastException. The result of invokeSuspend is dropped and Unit is returned.
        switch (kind) {
            case 0:
                {
                    ((LoadingFlowCollector) create((CoroutineScope2) input, (Continuation2) continuation))
                            .invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ((LoadingFlowCollector) create((ConfirmationEffect) input, (Continuation2) continuation))
                            .invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ((LoadingFlowCollector) create((PaymentAuthResult) input, (Continuation2) continuation))
                            .invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((LoadingFlowCollector) create((CoroutineScope2) input, (Continuation2) continuation))
                            .invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        // Stays null when kind 1 or 2 meets an unmatched case, so those runs return null instead
        // of Unit.
        KotlinUnit outcome = null;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                // The event goes out only while the callback holds false; a null value throws
                // NullPointerException when it is unboxed.
                if (!(Boolean) ((NavigationCallback) second).getValue()) {
                    ProgressTracker progressTracker = (ProgressTracker) value;
                    ForcedRegistrationEvent forcedRegistrationEvent = new ForcedRegistrationEvent(
                            ((AuthRoute$AuthLoading) first).isForcedRegistration());
                    progressTracker.eventChannel.send(forcedRegistrationEvent);
                }
                return unit;
            case 1:
                {
                    ResultUtils.throwOnFailure(obj);
                    ConfirmationEffect effect = (ConfirmationEffect) value;
                    // An effect with data passes its first and second fields to the Function2,
                    // while an effect without data calls the Function0 with no arguments.
                    if (effect instanceof ConfirmationEffectWithData) {
                        Function2 callback = (Function2) first;
                        ConfirmationEffectWithData effectWithData = (ConfirmationEffectWithData) effect;
                        callback.invoke(effectWithData.first, effectWithData.second);
                    } else {
                        if (!(effect instanceof ConfirmationEffectWithoutData)) {
                            ListenerErrorHelper.noWhenBranchMatched();
                            return outcome;
                        }
                        ((Function0) second).invoke();
                    }
                    outcome = unit;
                    return outcome;
                }
            case 2:
                ResultUtils.throwOnFailure(obj);
                // A null result counts as an unmatched case, and nothing is cancelled or called.
                if ((PaymentAuthResult) value != null) {
                    Cancellable cancellable = (Cancellable) first;
                    // The cancellable is optional; when present it must be a CancelAction, and it
                    // is cancelled before the callback runs.
                    if (cancellable != null) {
                        ((CancelAction) cancellable).cancel();
                    }
                    ((Function0) second).invoke();
                    outcome = unit;
                } else {
                    ListenerErrorHelper.noWhenBranchMatched();
                }
                return outcome;
            default:
                {
                    ResultUtils.throwOnFailure(obj);
                    ProgressTracker progressTracker = (ProgressTracker) value;
                    // Built like kind 0's send, except that the card and option come from first
                    // and second.
                    UnbindLinkedCardAction unbindAction = new UnbindLinkedCardAction((LinkedCard) first,
                            (LinkedCardOption) second);
                    progressTracker.eventChannel.send(unbindAction);
                    return unit;
                }
        }
    }

    /**
     * Used for kinds 1 and 2. value stays null here until create fills it.
     */
    public LoadingFlowCollector(Object first, Function0 callback, Continuation2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        second = callback;
    }
}
