/*
 * Declares no members; implementing it adds only the type itself.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation;

public interface EsiaMarker {
}
