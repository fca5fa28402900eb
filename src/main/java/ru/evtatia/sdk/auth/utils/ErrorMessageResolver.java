/*
 * Turns authentication failures into user-facing text, drawn mostly from the Context's string
 * resources. failureMessage dispatches on the failure's type. Feature failures and social account
 * failures carry a ProcessError, which processErrorMessage maps to text, and social account texts
 * are then formatted with the name from providerName. In each method the type checks run top to
 * bottom, the first match decides, and the generic default string is the fallback when nothing
 * matches.
 */
package ru.evtatia.sdk.auth.utils;

import android.content.Context;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.api.model.ErrorAccountForRecoveryNotFound;
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound;
import ru.evtatia.sdk.auth.api.model.ErrorCodeExpired;
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport;
import ru.evtatia.sdk.auth.api.model.ErrorEmailAlreadyTaken;
import ru.evtatia.sdk.auth.api.model.ErrorEmailQuarantined;
import ru.evtatia.sdk.auth.api.model.ErrorFraudSuspected;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidCode;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidOauthSecret;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount;
import ru.evtatia.sdk.auth.api.model.ErrorMaxSucceededPasswordAttemptsReached;
import ru.evtatia.sdk.auth.api.model.ErrorMaxWrongPasswordAttemptsReached;
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated;
import ru.evtatia.sdk.auth.api.model.ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail;
import ru.evtatia.sdk.auth.api.model.ErrorPhoneIsSameAsCurrent;
import ru.evtatia.sdk.auth.api.model.ErrorSocialAccountAlreadyBound;
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend;
import ru.evtatia.sdk.auth.api.model.ErrorTooManyLinkedAccountsToPhone;
import ru.evtatia.sdk.auth.api.model.ErrorUserTemporaryBanned;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.FeatureFailure;
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure;
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError;
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationFailure;
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationType;
import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure;
import ru.evtatia.sdk.auth.api.model.SocialAccountFailure;

/**
 * Util that associates errors with a localized string.
 */
public final class ErrorMessageResolver {

    /**
     * Resolves the AuthStrings resource ids; most messages come from it, except a password rule's
     * own title and the empty provider name.
     */
    public final Context context;

    /**
     * Create message resolver
     */
    public ErrorMessageResolver(Context context) {
        this.context = context;
    }

    /**
     * Converts errors to a localized string.
     */
    public String failureMessage(final Failure failure) {

        // Network failures map straight to one fixed message; the failure is not inspected
        // further.
        if (failure instanceof NetworkConnectionFailure) {
            return context.getString(AuthStrings.auth_network_connection_error);
        }

        // Feature failures are resolved only through their inner ProcessError, so they show the
        // same text a bare process error would.
        if (failure instanceof FeatureFailure) {
            final ProcessError error = ((FeatureFailure) failure).getError();
            return processErrorMessage(error);
        }

        if (failure instanceof SocialAccountFailure) {
            final SocialAccountFailure accountFailure = (SocialAccountFailure) failure;
            final String error = processErrorMessage(accountFailure.getError());

            // The resolved message is used as a format pattern with the provider name as its only
            // argument, so a %s in it becomes that name; an unlisted provider inserts an empty
            // string.
            return String.format(error, providerName(accountFailure.getService()));
        }

        if (failure instanceof IllegalParametersFailure) {
            return context.getString(AuthStrings.auth_illegal_parameters_common_error);
        }

        // The provider is not looked up for this case, so every social sign-in failure shows the
        // same default text.
        if (failure instanceof SocialAccountAuthFailure) {
            return context.getString(AuthStrings.auth_default_social_account_login_error);
        }

        if (failure instanceof RegistrationRuleViolationFailure) {
            final RegistrationRuleViolationType rule = ((RegistrationRuleViolationFailure) failure).getRule();

            // Only two rules have texts here. The email-taken text is the same resource used for
            // RegistrationProcessError.EmailAlreadyTaken.
            switch (rule) {
                case EMAIL_ALREADY_TAKEN:
                    return context.getString(AuthStrings.auth_registration_error_email_already_taken);
                case PHONE_NUMBER_LIMIT_REACHED:
                    return context.getString(AuthStrings.auth_registration_error_phone_number_limit_reached);
                default:
                    // Any other rule goes to throwNotSupported; null is returned only if that call
                    // comes back normally.
                    ListenerErrorHelper.throwNotSupported();
                    return null;
            }
        }
        // Reached for any failure type not matched above, and also for a null failure, since
        // instanceof is false for null.
        return context.getString(AuthStrings.auth_default_error);
    }

    /**
     * Returns the localized display name that fills the social account messages.
     */
    public String providerName(final OauthServiceProvider provider) {
        final String name;
        // cases are the ordinal positions of the providers
        switch (provider.ordinal()) {
            case 3:
                name = context.getString(AuthStrings.auth_social_account_name_esia);
                break;
            case 1:
                name = context.getString(AuthStrings.auth_social_account_name_sber_id);
                break;
            case 2:
                name = context.getString(AuthStrings.auth_social_account_name_vk_id);
                break;
            // Ordinal 0 and any position past 3 land here, so reordering or adding enum constants
            // changes which name is shown.
            default:
                name = "";
        }
        return name;
    }

    /**
     * Maps a ProcessError to its message. Registration errors are compared with their singleton
     * instances, every other kind is matched by type, and anything left over gets the default
     * error text.
     */
    public String processErrorMessage(final ProcessError error) {

        if (error instanceof RegistrationProcessError) {
            final RegistrationProcessError registrationError = (RegistrationProcessError) error;
            // Registration errors are singletons, so each one is matched with equals against its
            // INSTANCE rather than by instanceof.
            if (registrationError.equals(RegistrationProcessError.AuthorizationIssueLimitExceeded.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_authorization_issue_limit_exceeded);
            }
            if (registrationError.equals(RegistrationProcessError.EmailAlreadyTaken.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_email_already_taken);
            }
            if (registrationError.equals(RegistrationProcessError.FatalError.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_fatal_error);
            }
            if (registrationError.equals(RegistrationProcessError.PhoneNumberLimitReached.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_phone_number_limit_reached);
            }
            if (registrationError.equals(RegistrationProcessError.ProcessExpired.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_process_expired);
            }
            if (registrationError.equals(RegistrationProcessError.RegistrationForbidden.INSTANCE)) {
                return context.getString(AuthStrings.auth_registration_error_registration_forbidden);
            }
            // A registration error outside the six singletons goes to throwNotSupported; the null
            // return is reached only if that call returns.
            ListenerErrorHelper.throwNotSupported();
            return null;
        }

        // This message is the error's own title rather than a resource string, so its wording
        // comes from the error object.
        if (error instanceof ErrorPasswordRequirementsViolated) {
            return ((ErrorPasswordRequirementsViolated) error).getTitle();
        }

        if (error instanceof ErrorTooManyLinkedAccountsToPhone) {
            return context.getString(AuthStrings.auth_phone_too_many_accounts_error);
        }

        if (error instanceof ErrorInvalidCode) {
            // Case order in this switch does not matter. Counts 1 and 0 get their own texts, and
            // every other count, such as 2 or a negative value, takes the generic invalid-code
            // message.
            switch (((ErrorInvalidCode) error).getAttemptsLeft()) {
                default:
                    return context.getString(AuthStrings.auth_error_invalid_code);
                case 1:
                    return context.getString(AuthStrings.auth_error_invalid_code_last_attempt);
                case 0:
                    return context.getString(AuthStrings.auth_error_invalid_code_no_attempts);
            }
        }

        if (error instanceof ErrorCodeExpired) {
            return context.getString(AuthStrings.auth_error_code_expired_error);
        }

        if (error instanceof ErrorEmailAlreadyTaken) {
            return context.getString(AuthStrings.auth_email_already_taken_error);
        }

        if (error instanceof ErrorEmailQuarantined) {
            return context.getString(AuthStrings.auth_email_quarantined_error);
        }

        if (error instanceof ErrorTooFrequentlyResend) {
            return context.getString(AuthStrings.auth_too_frequently_resend_error);
        }

        if (error instanceof ErrorUserTemporaryBanned) {
            return context.getString(AuthStrings.auth_user_temporary_banned_error);
        }

        if (error instanceof ErrorFraudSuspected) {
            return context.getString(AuthStrings.auth_fraud_suspected_error);
        }

        if (error instanceof ErrorInvalidPasswordOrAccount) {
            return context.getString(AuthStrings.auth_password_enter_invalid_password_or_account_error);
        }

        if (error instanceof ErrorInvalidPassword) {
            return context.getString(AuthStrings.auth_password_enter_invalid_password_error);
        }

        if (error instanceof ErrorAccountNotFound) {
            return context.getString(AuthStrings.auth_account_not_found);
        }

        if (error instanceof ErrorMaxWrongPasswordAttemptsReached) {
            return context.getString(AuthStrings.auth_max_wrong_password_attempts_reached);
        }

        if (error instanceof ErrorMaxSucceededPasswordAttemptsReached) {
            return context.getString(AuthStrings.auth_max_succeeded_password_attempts_reached);
        }

        if (error instanceof ErrorContactTechnicalSupport) {
            return context.getString(AuthStrings.auth_contact_technical_support);
        }

        if (error instanceof ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail) {
            return context.getString(AuthStrings.auth_phone_is_already_assigned_to_account_without_email);
        }

        if (error instanceof ErrorPhoneIsSameAsCurrent) {
            return context.getString(AuthStrings.auth_phone_is_same_as_current);
        }

        // Recovery uses auth_account_not_found_error, a different resource from the
        // auth_account_not_found used for ErrorAccountNotFound above.
        if (error instanceof ErrorAccountForRecoveryNotFound) {
            return context.getString(AuthStrings.auth_account_not_found_error);
        }

        if (error instanceof ErrorSocialAccountAlreadyBound) {
            return context.getString(AuthStrings.auth_social_account_already_bound_error);
        }

        if (error instanceof ErrorInvalidOauthSecret) {
            return context.getString(AuthStrings.auth_social_account_invalid_oauth);
        }

        // Any other process error, including null, gets the generic default message.
        return context.getString(AuthStrings.auth_default_error);
    }
}
