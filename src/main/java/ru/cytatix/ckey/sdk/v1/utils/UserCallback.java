/*
 * Callback receiving a User on success; it extends ErrorsHandler for errors.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.User;

public interface UserCallback extends ErrorsHandler {
    void success(User user);
}
