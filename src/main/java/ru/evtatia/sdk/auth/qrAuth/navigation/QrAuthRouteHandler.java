/*
 * Navigation callbacks that take one argument and bind a NavHostController. Kind 0 receives a
 * Failure and navigates to the QR auth failure route carrying it, which QrAuthFailureScreen later
 * decodes. Kinds 2 and 3 receive a SessionType and open the two-factor confirmation help route.
 * Kind 1 and any other kind receive a NavOptionsBuilder and configure it instead of navigating.
 * Because the argument type depends on kind, a caller passing the wrong type gets a
 * ClassCastException.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.two_fa.Route;
import ru.evtatia.sdk.two_fa.domain.SessionType;

/** Single-argument navigation callbacks; {@code kind} selects which one runs. */
public final class QrAuthRouteHandler implements Function1 {
    public final int kind;
    public final NavHostController navigator;

    public QrAuthRouteHandler(NavHostController navigatorArg, int kindArg) {
        this.kind = kindArg;
        this.navigator = navigatorArg;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit navigationCallback = Unit.INSTANCE;
        NavController navigator = this.navigator;
        switch (kind) {
            case 0:
                {
                    Failure failure = (Failure) value;
                    navigator.navigate(new QrAuthRoute.AuthFailure(failure));
                    return navigationCallback;
                }
            case 1:
                {
                    NavOptionsBuilder options = (NavOptionsBuilder) value;
                    // Pops every destination above the graph's start destination; the lambda
                    // changes nothing, so inclusive stays false and the start destination itself
                    // remains.
                    options.popUpTo(navigator.getGraph().getStartDestinationId(), popUpTo -> Unit.INSTANCE);
                    // Combined with the pop, this keeps a single copy of the target on top of the
                    // start destination and restores no saved state.
                    options.setLaunchSingleTop(true);
                    options.setRestoreState(false);
                    return navigationCallback;
                }
            case 2:
                {
                    SessionType sessionType = (SessionType) value;
                    navigator.navigate(new Route.ConfirmationHelp(sessionType));
                    return navigationCallback;
                }
            case 3:
                {
                    SessionType sessionType = (SessionType) value;
                    navigator.navigate(new Route.ConfirmationHelp(sessionType));
                    return navigationCallback;
                }
            default:
                {
                    NavOptionsBuilder options = (NavOptionsBuilder) value;
                    options.popUpTo(navigator.getGraph().getStartDestinationId(), popUpTo -> Unit.INSTANCE);
                    options.setLaunchSingleTop(true);
                    options.setRestoreState(false);
                    return navigationCallback;
                }
        }
    }
}
