/*
 * Enumerates the eight kinds of registration step, from phone entry through to success and
 * failure.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain;

public enum RegistrationStepType {
    SET_PHONE,
    REQUIRE_2FA_PHONE,
    SET_PASSWORD,
    SET_EMAIL,
    REQUIRE_2FA_EMAIL,
    ACQUIRE_AUTHORIZATION,
    SUCCESS,
    FAILURE
}
