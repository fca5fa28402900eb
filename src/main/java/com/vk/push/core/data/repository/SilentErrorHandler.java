/*
 * Discards every error; both mode branches behave the same.
 */
package com.vk.push.core.data.repository;

/**
 * Обработчик, который ничего не делает с ошибкой.
 */
public final class SilentErrorHandler implements ErrorHandler2 {

    public final int mode;

    public SilentErrorHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handle(Throwable error, ErrorLevel level) {
        // The mode changes nothing: each branch only null-checks its arguments through getClass,
        // which throws NullPointerException on null, and then returns.
        switch (mode) {
            case 0:
                {
                    error.getClass();
                    level.getClass();
                    return;
                }
            default:
                {
                    error.getClass();
                    level.getClass();
                    return;
                }
        }
    }
}
