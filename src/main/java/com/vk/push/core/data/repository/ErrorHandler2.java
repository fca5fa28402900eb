/*
 * A sink for a throwable and its ErrorLevel; ErrorReporter, ReflectiveErrorHandler and
 * SilentErrorHandler implement it.
 */
package com.vk.push.core.data.repository;

public interface ErrorHandler2
{
    void handle(Throwable error, ErrorLevel level);
}
