/*
 * Maps the case index fixed at construction to one singleton event and dispatches it through the
 * store's actions each time invoke is called. The index is read on every call, so a given instance
 * sends the same event each time, and every branch returns Unit.INSTANCE. Indices 0 to 28 each
 * have their own case. Any other value, including a negative one, falls to the default branch.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.confirm.Back;
import ru.evtatia.sdk.auth.email.confirm.Close;
import ru.evtatia.sdk.auth.email.confirm.Reset;
import ru.evtatia.sdk.auth.email.enter.EmailEnterRetry;
import ru.evtatia.sdk.auth.finishing.failure.FinishingBack;
import ru.evtatia.sdk.auth.finishing.failure.FinishingClose;
import ru.evtatia.sdk.auth.finishing.failure.FinishingReset;
import ru.evtatia.sdk.auth.finishing.failure.FinishingRetry;
import ru.evtatia.sdk.auth.loading.Loading;
import ru.evtatia.sdk.auth.login.LoginFailure;
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure;
import ru.evtatia.sdk.auth.passport.PassportBack;
import ru.evtatia.sdk.auth.passport.PassportClose;
import ru.evtatia.sdk.auth.passport.PassportDone;
import ru.evtatia.sdk.auth.passport.PassportOpen;
import ru.evtatia.sdk.auth.passport.PassportReset;
import ru.evtatia.sdk.auth.passport.PassportRetry;
import ru.evtatia.sdk.auth.passport.PassportSkip;
import ru.evtatia.sdk.auth.password.create.PasswordCreateEvent;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterEvent;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterSubmit;
import ru.evtatia.sdk.auth.password.finish.PasswordFinish;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmBack;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmResend;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterClose;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterEvent;
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailure;
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthRetry;

import unnamed.ProgressTracker;
import unnamed.Unit;

/**
 * Sends one fixed event, chosen by the case index, to the given ProgressTracker.
 */
final public class SendLoginEvent implements Function0 {
    /**
     * The store that receives the event.
     */
    public final ProgressTracker store;

    /**
     * The index that determines which event will be sent.
     */
    public final int caseIndex;

    /**
     * Constructs a new SendLoginEvent instance.
     *
     * @param store The ProgressTracker instance to send events to.
     * @param caseIndex The index that determines the type of event to be sent.
     */
    public SendLoginEvent(ProgressTracker store, int caseIndex) {
        // Neither argument is checked: any int is accepted as the index, and the store is first
        // used inside invoke, where a null store fails on the actions access.
        this.store = store;
        this.caseIndex = caseIndex;
    }

    /**
     * Sends the event selected by the case index to the store.
     *
     * @return {@link Unit#INSTANCE}.
     */
    @Override
    public final Object invoke() {
        // Two singletons are read into locals because more than one branch dispatches each of
        // them: cases 9 and 10 share the LoginFailure instance, and case 27 and the default share
        // the QrAuthFailure instance.
        LoginFailure loginFailure = LoginFailure.INSTANCE;
        QrAuthFailure qrAuthFailure = QrAuthFailure.INSTANCE;
        Unit result = Unit.INSTANCE;
        // The store is read once into a local, so every branch dispatches through the same
        // reference.
        ProgressTracker store = this.store;
        // For example, an index of 12 dispatches PassportOpen, while 29 or -1 reaches the default
        // and dispatches QrAuthFailure.
        switch (this.caseIndex) {
            // Cases 0 to 2 send events from the email confirmation package itself; the later cases
            // send events declared in other flows' packages through the same store.
            case 0:
                store.actions.dispatch(Reset.INSTANCE);
                return result;
            case 1:
                store.actions.dispatch(Back.INSTANCE);
                return result;
            case 2:
                store.actions.dispatch(Close.INSTANCE);
                return result;
            case 3:
                store.actions.dispatch(EmailEnterRetry.INSTANCE);
                return result;
            // Cases 4 to 7 cover the finishing failure events in the order retry, back, close,
            // reset.
            case 4:
                store.actions.dispatch(FinishingRetry.INSTANCE);
                return result;
            case 5:
                store.actions.dispatch(FinishingBack.INSTANCE);
                return result;
            case 6:
                store.actions.dispatch(FinishingClose.INSTANCE);
                return result;
            case 7:
                store.actions.dispatch(FinishingReset.INSTANCE);
                return result;
            case 8:
                store.actions.dispatch(Loading.INSTANCE);
                return result;
            // Cases 9 and 10 produce the same dispatch, so either index gives identical behavior.
            case 9:
                store.actions.dispatch(loginFailure);
                return result;
            case 10:
                store.actions.dispatch(loginFailure);
                return result;
            case 11:
                store.actions.dispatch(OauthFailure.INSTANCE);
                return result;
            // Cases 12 to 18 send the passport events, grouped together as the password events are
            // in 19 to 22 and the phone events in 23 to 26.
            case 12:
                store.actions.dispatch(PassportOpen.INSTANCE);
                return result;
            case 13:
                store.actions.dispatch(PassportDone.INSTANCE);
                return result;
            case 14:
                store.actions.dispatch(PassportReset.INSTANCE);
                return result;
            case 15:
                store.actions.dispatch(PassportBack.INSTANCE);
                return result;
            case 16:
                store.actions.dispatch(PassportClose.INSTANCE);
                return result;
            case 17:
                store.actions.dispatch(PassportRetry.INSTANCE);
                return result;
            case 18:
                store.actions.dispatch(PassportSkip.INSTANCE);
                return result;
            case 19:
                store.actions.dispatch(PasswordCreateEvent.INSTANCE);
                return result;
            case 20:
                store.actions.dispatch(PasswordEnterEvent.INSTANCE);
                return result;
            case 21:
                store.actions.dispatch(PasswordEnterSubmit.INSTANCE);
                return result;
            case 22:
                store.actions.dispatch(PasswordFinish.INSTANCE);
                return result;
            case 23:
                store.actions.dispatch(PhoneConfirmResend.INSTANCE);
                return result;
            case 24:
                store.actions.dispatch(PhoneConfirmBack.INSTANCE);
                return result;
            case 25:
                store.actions.dispatch(PhoneEnterEvent.INSTANCE);
                return result;
            case 26:
                store.actions.dispatch(PhoneEnterClose.INSTANCE);
                return result;
            // This case and the default dispatch the same instance, so editing only this case
            // leaves out-of-range indices still sending QrAuthFailure.
            case 27:
                store.actions.dispatch(qrAuthFailure);
                return result;
            case 28:
                store.actions.dispatch(QrAuthRetry.INSTANCE);
                return result;
            // Reached for any index outside 0 to 28.
            default:
                store.actions.dispatch(qrAuthFailure);
                return result;
        }
    }
}
