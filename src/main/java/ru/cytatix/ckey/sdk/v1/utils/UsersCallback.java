/*
 * Callback for a stored-users query: success(users) receives the list, and ErrorHandler covers
 * failures.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.User;

/**
 * Delivers the users kept in storage, failures through error(Error).
 */
public interface UsersCallback extends ErrorHandler {
    void success(List<User> users);
}
