/*
 * Runs one of three two-argument behaviours, chosen by the case index given at construction and
 * applied to the single captured object. Case 0 sends one of two actions for an OAuth provider
 * through a tracker's dispatcher, case 1 delegates to X.a, and every other index compares two c1
 * values by their m0 keys.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import android.os.Bundle;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.passport.i1;
import ru.evtatia.sdk.kassa.payments.contract.X;
import ru.evtatia.sdk.kassa.payments.model.c1;
import ru.evtatia.sdk.kassa.payments.model.m0;
import ru.evtatia.sdk.kassa.payments.paymentAuth.i0;

import unnamed.ArrayUtils2;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.ProgressTracker;

public final class h
implements Function2 {
    /**
     * Branch selector: 0 and 1 pick their own cases, and any other value falls to the comparison
     * branch.
     */
    public final int w;
    /**
     * The object expected here depends on w; an object of the wrong kind fails at the cast inside
     * invoke with a ClassCastException.
     */
    public final Object x;

    public h(Object captured, int caseIndex) {
        this.w = caseIndex;
        this.x = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.w;
        Object captured = this.x;
        switch (n) {
            case 0: {
                ProgressTracker tracker = (ProgressTracker)captured;
                OauthServiceProvider provider = (OauthServiceProvider)first;
                boolean enabled = (Boolean)second;
                // The flag selects which of the two actions is sent for the provider
                if (enabled) {
                    ru.evtatia.sdk.auth.passport.h action = new ru.evtatia.sdk.auth.passport.h(provider);
                    tracker.dispatcher.dispatch(action);
                } else {
                    i1 action = new i1(provider);
                    tracker.dispatcher.dispatch(action);
                }
                // Case 0 is run for its dispatch only, so it returns the unit value.
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                return X.a((X)captured, (String)first, (Bundle)second);
            }
            default: {
                ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.c owner = (ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.c)captured;
                c1 left = (c1)first;
                c1 right = (c1)second;
                // The owner's x field holds the state whose w values list the keys this comparison
                // accepts.
                i0 state = (i0)owner.x;
                m0 leftKey = left.a();
                m0 rightKey = right.a();
                // Both keys must be contained in the state's values before they are compared
                Integer result = null;
                if (ArrayUtils2.contains(state.w, leftKey)) {
                    if (ArrayUtils2.contains(state.w, rightKey)) {
                        // Identical key references give 0 without calling compareTo; otherwise the
                        // sign from compareTo orders left against right.
                        result = leftKey == rightKey ? 0 : leftKey.compareTo(rightKey);
                    } else {
                        ListenerErrorHelper.throwIllegalArgumentMessage("Failed requirement.");
                    }
                } else {
                    ListenerErrorHelper.throwIllegalArgumentMessage("Failed requirement.");
                }
                return result;
            }
        }
    }
}
