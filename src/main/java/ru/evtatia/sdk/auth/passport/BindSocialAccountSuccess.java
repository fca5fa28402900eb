package ru.evtatia.sdk.auth.passport;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;

import unnamed.Objects2;

/**
 * Immutable action value that pairs the updated account with the service provider just bound. It
 * has value-based equals, hashCode and toString.
 */
public final class BindSocialAccountSuccess extends PassportAction {
    public final UserAccount account;
    public final OauthServiceProvider bindedServiceProvider;

    public BindSocialAccountSuccess(UserAccount account, OauthServiceProvider bindedServiceProvider) {
        super();
        // Both arguments must be non-null; either null throws NullPointerException before any
        // field is set.
        account.getClass();
        bindedServiceProvider.getClass();
        this.account = account;
        this.bindedServiceProvider = bindedServiceProvider;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindSocialAccountSuccess)) {
            return false;
        }
        if (!Objects2.areEqual(this.account, ((BindSocialAccountSuccess) o).account)) {
            return false;
        }
        // The provider is compared by identity with ==, while the account uses the null-tolerant
        // helper.
        return this.bindedServiceProvider == ((BindSocialAccountSuccess) o).bindedServiceProvider;
    }

    @Override
    public final int hashCode() {
        // The hash is the provider hash plus 31 times the account hash. For example, provider hash
        // 3 and account hash 2 give 65.
        return this.bindedServiceProvider.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BindSocialAccountSuccess(account=" + this.account + ", bindedServiceProvider=" + this.bindedServiceProvider + ")";
    }
}
