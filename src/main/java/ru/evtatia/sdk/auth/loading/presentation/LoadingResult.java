/*
 * Marker type with no members for a loading outcome; LoadingError implements it.
 */
package ru.evtatia.sdk.auth.loading.presentation;

public interface LoadingResult {}
