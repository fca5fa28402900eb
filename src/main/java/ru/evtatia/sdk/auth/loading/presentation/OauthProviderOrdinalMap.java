/*
 * Builds a table once, at class load, from OauthServiceProvider ordinal to a case number: SBER
 * maps to 1, VK to 2 and ESIA to 3, and every other constant stays 0.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;

public abstract class OauthProviderOrdinalMap {
    public static final int[] $SwitchMap$ru$evtatia$sdk$auth$api$account$socialAccount$model$OauthServiceProvider;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index.
        int[] mapping = new int[OauthServiceProvider.values().length];
        // If a constant is absent from the enum at run time, its entry just stays 0 and class
        // loading goes on.
        try {
            mapping[OauthServiceProvider.SBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OauthServiceProvider.VK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OauthServiceProvider.ESIA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$evtatia$sdk$auth$api$account$socialAccount$model$OauthServiceProvider = mapping;
    }
}
