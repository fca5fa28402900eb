/*
 * Two severities; DataStoreImpl reports all of its read and write failures as NON_FATAL.
 */
package com.vk.push.core.data.repository;

/** Severity of an error handed to an {@link ErrorHandler2}. */
public enum ErrorLevel {
    FATAL,
    NON_FATAL
}
