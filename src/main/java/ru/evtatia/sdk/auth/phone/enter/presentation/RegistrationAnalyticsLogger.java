/*
 * Forwards a small part of the analytics stream to the router. Of all incoming events, only the
 * call-code and SMS-code registration events are forwarded, matched by event name. Each match is
 * wrapped with the route's process type into a PhoneEnterAnalyticsEvent and sent on
 * router.actions, and any other event is dropped.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import ru.evtatia.sdk.auth.analytics.RegistrationEnterCallCode;
import ru.evtatia.sdk.auth.analytics.RegistrationEnterSmsCode;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterAnalyticsEvent;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;

import unnamed.KeyEventUtils;
import unnamed.ProgressTracker;

/**
 * Analytics logger for registration process.
 *
 * @param router     router.
 * @param enterRoute phone enter route.
 */
public final class RegistrationAnalyticsLogger implements AnalyticsLogger {

    /**
     * Supplies the process type attached to every forwarded event.
     */
    public final AuthRoute$PhoneEnter enterRoute;
    public final ProgressTracker router;

    public RegistrationAnalyticsLogger(ProgressTracker router, AuthRoute$PhoneEnter enterRoute) {
        this.router = router;
        this.enterRoute = enterRoute;
    }

    @Override
    public void onNewEvent(AnalyticsEvent analyticsEvent) {
        // Matching is by event name, so any event that reports the same name as
        // RegistrationEnterCallCode is forwarded, whatever its class.
        if (KeyEventUtils.equal(analyticsEvent.getEventName(), RegistrationEnterCallCode.INSTANCE.getEventName())) {
            // The forwarded event holds the RegistrationEnterCallCode singleton, not the incoming
            // object, so any extra data on the incoming event is not passed on.
            PhoneEnterAnalyticsEvent action = new PhoneEnterAnalyticsEvent(enterRoute.getProcessType(), RegistrationEnterCallCode.INSTANCE);
            router.actions.send(action);
        } else if (KeyEventUtils.equal(analyticsEvent.getEventName(), RegistrationEnterSmsCode.INSTANCE.getEventName())) {
            PhoneEnterAnalyticsEvent action = new PhoneEnterAnalyticsEvent(enterRoute.getProcessType(), RegistrationEnterSmsCode.INSTANCE);
            router.actions.send(action);
        }
    }
}
