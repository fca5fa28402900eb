/*
 * Builds view models for the authentication screens as a ViewModelProvider.Factory, with kind
 * choosing which screen. Each kind passes a screen name, an initial-state function and a
 * MultiFunction bound to this factory. That MultiFunction later reads first and second back, so
 * the objects stored in them must have the types its branch casts to.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.loading.impl.LoadingInteractor;
import ru.evtatia.sdk.auth.nickname.impl.StateFactory;

import unnamed.Objects2;

public final class ViewModelFactory
implements ViewModelProvider.Factory {
    /**
     * Values 0 to 11 map to named screens; any other value falls to SelectAccount.
     */
    public final int kind;
    /**
     * What this holds depends on kind. It is usually the interactor, but for kind 9 it is the
     * ResultCallback.
     */
    public final Object first;
    /**
     * What this holds depends on kind. It is usually a ResultCallback, but for kind 4 it is a
     * Config, for kind 5 a login handler, and for kind 9 an event subscriber.
     */
    public final Object second;

    /**
     * Fixes kind 4, so create builds AuthLoading, and MultiFunction selector 7 reads the
     * interactor and the Config back.
     */
    public ViewModelFactory(LoadingInteractor interactor, Config config) {
        this.kind = 4;
        this.first = interactor;
        this.second = config;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Each case pairs a screen name with an initial-state function and the MultiFunction
        // selector that builds that screen's business logic.
        switch (this.kind) {
            case 0:
                return Objects2.createViewModel("AcceptTerms", new InitialStateFunction(0), new MultiFunction(this, 0));
            case 1:
                return Objects2.createViewModel("EmailConfirm", new InitialStateFunction(21), new MultiFunction(this, 2));
            case 2:
                return Objects2.createViewModel("EmailEnter", new InitialStateFunction(22), new MultiFunction(this, 3));
            case 3:
                return Objects2.createViewModel("AuthFinishingSuccess", new InitialStateFunction(25), new MultiFunction(this, 6));
            case 4:
                return Objects2.createViewModel("AuthLoading", new InitialStateFunction(27), new MultiFunction(this, 7));
            case 5:
                return Objects2.createViewModel("LoginEnter", new InitialStateFunction(28), new MultiFunction(this, 8));
            case 6:
                return Objects2.createViewModel("SetNickname", new StateFactory(0), new MultiFunction(this, 9));
            case 7:
                return Objects2.createViewModel("PasswordCreate", new StateFactory(7), new MultiFunction(this, 11));
            case 8:
                return Objects2.createViewModel("PasswordEnter", new StateFactory(9), new MultiFunction(this, 12));
            case 9:
                return Objects2.createViewModel("PasswordFinish", new StateFactory(11), new MultiFunction(this, 13));
            case 10:
                return Objects2.createViewModel("PhoneConfirm", new StateFactory(13), new MultiFunction(this, 14));
            case 11:
                return Objects2.createViewModel("PhoneEnter", new StateFactory(15), new MultiFunction(this, 17));
            default:
                return Objects2.createViewModel("SelectAccount", new StateFactory(28), new MultiFunction(this, 22));
        }
    }

    /**
     * General constructor. A kind paired with objects of the wrong types fails only when the
     * business-logic function is invoked, not here.
     */
    public ViewModelFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
