/*
 * Callback receiving a user backup as a String; it extends ErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

public interface UserBackupCallback extends ErrorHandler {
    void success(String backup);
}
