package com.vk.push.core.base;

import com.vk.push.common.exception.NotSupportedException;
import com.vk.push.core.base.exception.PushSessionException;
import com.vk.push.core.base.exception.PushStateException;

/**
 * Утилита для преобразования exception в {@link AidlResult} с {@link AidlException} и кодом ошибки.
 *
 * @see AidlException
 */
public final class ExceptionMapper {

    /**
     * Преобразует exception в {@link AidlResult} с кодом ошибки.
     *
     * <p>Mapping:
     * <ul>
     *   <li>{@link PushStateException} → 103</li>
     *   <li>{@link NotSupportedException} → 104</li>
     *   <li>{@link PushSessionException} → 105</li>
     *   <li>{@link IllegalStateException} → 102</li>
     *   <li>{@link IllegalArgumentException} → 101</li>
     *   <li>{@link RuntimeException} → 100</li>
     *   <li>другие → 0</li>
     * </ul>
     */
    public static AidlResult fromException(Exception e) {
        // String.valueOf turns a null message into the text "null"; a null exception throws here.
        String msg = String.valueOf(e.getMessage());
        // Order matters. PushStateException and PushSessionException extend IllegalStateException,
        // so they must be tested before it would give 102. Both Illegal* types must also come
        // before RuntimeException. Checked exceptions fall through to code 0.
        if (e instanceof PushStateException) {
            return new AidlResult<>(new AidlException(
                    103, msg));
        } else if (e instanceof NotSupportedException) {
            return new AidlResult<>(new AidlException(
                    104, msg));
        } else if (e instanceof PushSessionException) {
            return new AidlResult<>(new AidlException(
                    105, msg));
        } else if (e instanceof IllegalStateException) {
            return new AidlResult<>(new AidlException(
                    102, msg));
        } else if (e instanceof IllegalArgumentException) {
            return new AidlResult<>(new AidlException(
                    101, msg));
        } else if (e instanceof RuntimeException) {
            return new AidlResult<>(new AidlException(
                    100, msg));
        } else {
            return new AidlResult<>(new AidlException(
                    0, msg));
        }
    }
}
