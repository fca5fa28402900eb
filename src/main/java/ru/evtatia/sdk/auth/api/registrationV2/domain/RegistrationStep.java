/*
 * Abstract base for registration steps; each concrete step supplies a string identifier through
 * getId.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain;

public abstract class RegistrationStep {
    public abstract String getId();
}
