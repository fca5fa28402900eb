/*
 * Builds a click handler for the not-found screen. Invoking it wraps the route's process id in a
 * request: a login request when kind is 0, an enroll request for any other value. It dispatches
 * that request through the presenter's actions and returns Unit, so the caller gets the same
 * result for either branch.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.oauth.notFound.OauthEnrollRequest;
import ru.evtatia.sdk.auth.oauth.notFound.OauthLoginRequest;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthNotFound;

import unnamed.KotlinUnit;
import unnamed.ProgressTracker;

public final class OauthNotFoundAction implements Function0 {

    /**
     * Chooses the request type: 0 means login and every other value means enroll.
     */
    public final int kind;
    public final ProgressTracker presenter;
    public final AuthRoute$OauthNotFound route;

    public OauthNotFoundAction(ProgressTracker presenter, AuthRoute$OauthNotFound route, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        AuthRoute$OauthNotFound route = this.route;
        ProgressTracker presenter = this.presenter;
        // Only 0 is tested. For example, kind 1 and kind -5 both fall through to the enroll
        // branch, and each dispatches a fresh request carrying the same process id.
        switch (kind) {
            case 0: {
                OauthLoginRequest oauthLoginRequest = new OauthLoginRequest(route.getProcessId());
                presenter.actions.dispatch(oauthLoginRequest);
                return unit;
            }
            default: {
                OauthEnrollRequest oauthEnrollRequest = new OauthEnrollRequest(route.getProcessId());
                presenter.actions.dispatch(oauthEnrollRequest);
                return unit;
            }
        }
    }
}
