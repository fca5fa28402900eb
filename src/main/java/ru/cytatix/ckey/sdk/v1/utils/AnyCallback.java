/*
 * Base callback type with one optional hook, empty by default, that receives an AsyncTask.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.AsyncTask;

public interface AnyCallback {
    default void onTaskCreated(AsyncTask task) {
    }
}
