/*
 * Immutable value for the successful-registration step, holding the step id, a back-stack flag,
 * the issued access token and an optional social-account binding result; all four fields take part
 * in equality, hashing and the text form.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain;

import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult;

import unnamed.ChecksumLogFormatter;
import unnamed.Objects2;

public final class SuccessStep extends RegistrationStep {
    public final String id;
    public final boolean addToBackStack;
    public final String accessToken;
    public final BindSocialAccountResult bindSocialAccount;

    /**
     * id and accessToken must be non-null, since getClass on either throws NullPointerException;
     * bindSocialAccountResult may be null.
     */
    public SuccessStep(String id, boolean addToBackStack, String accessToken, BindSocialAccountResult bindSocialAccountResult) {
        id.getClass();
        accessToken.getClass();
        this.id = id;
        this.addToBackStack = addToBackStack;
        this.accessToken = accessToken;
        this.bindSocialAccount = bindSocialAccountResult;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessStep)) {
            return false;
        }
        SuccessStep successStep = (SuccessStep) obj;
        // The instanceof check rejects other RegistrationStep subclasses even when their id
        // matches.
        return Objects2.areEqual(id, successStep.id) && addToBackStack == successStep.addToBackStack && Objects2.areEqual(accessToken, successStep.accessToken) && Objects2.areEqual(bindSocialAccount, successStep.bindSocialAccount);
    }

    @Override
    public final int hashCode() {
        int hashBoolean = com.vk.push.core.utils.a.b(addToBackStack, id.hashCode() * 31, 31);
        int hashString = com.vk.push.core.utils.a.a(accessToken, hashBoolean);
        BindSocialAccountResult bindSocialAccountResult = bindSocialAccount;
        // A missing social-account result contributes 0, so a step without one hashes to the
        // combined id, flag and token part alone.
        return hashString + (bindSocialAccountResult == null ? 0 : bindSocialAccountResult.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder append = ChecksumLogFormatter.appendWithFlag("Success(id=", id, ", addToBackStack=", ", accessToken=", addToBackStack).append(accessToken).append(", bindSocialAccount=");
        append.append(bindSocialAccount);
        append.append(")");
        return append.toString();
    }
}
