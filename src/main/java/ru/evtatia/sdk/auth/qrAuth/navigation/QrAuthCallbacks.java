/*
 * Zero-argument navigation callbacks handed to screens: each instance binds a NavHostController
 * and a kind, and invoke performs one fixed navigation step, then returns the Unit instance. Kind
 * 0 goes to the QR auth success route, kinds 1 and 2 both go to identification info, kind 3 opens
 * the auth loading route, and any other kind pops the back stack.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.router.AuthRoute$AuthLoading;
import ru.evtatia.sdk.auth.router.AuthRoute$IdentificationInfo;

import unnamed.KotlinUnit;
import unnamed.NavController;
import unnamed.NavHostController;

public final class QrAuthCallbacks implements Function0 {

    /**
     * Set once at construction, so an instance performs the same step on every call.
     */
    public final int kind;
    public final NavHostController navigator;

    public QrAuthCallbacks(NavHostController navigatorArg, int kindArg) {
        this.kind = kindArg;
        this.navigator = navigatorArg;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        KotlinUnit navigationCallback = KotlinUnit.INSTANCE;
        NavController navigator = this.navigator;
        switch (kind) {
            case 0:
                NavController.navigate(navigator, QrAuthRoute$AuthSuccess.INSTANCE);
                return navigationCallback;
            case 1:
                NavController.navigate(navigator, AuthRoute$IdentificationInfo.INSTANCE);
                return navigationCallback;
            case 2:
                NavController.navigate(navigator, AuthRoute$IdentificationInfo.INSTANCE);
                return navigationCallback;
            case 3:
                NavController.navigate(navigator, new AuthRoute$AuthLoading(true, false, 2, null));
                return navigationCallback;
            default:
                navigator.popBackStack();
                return navigationCallback;
        }
    }
}
