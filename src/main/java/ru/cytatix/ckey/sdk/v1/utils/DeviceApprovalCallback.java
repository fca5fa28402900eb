/*
 * success receives the DevicesManager.Action chosen; all error reporting comes from the inherited
 * ErrorsHandler methods.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.DevicesManager;

/**
 * Delivers the action chosen for the awaiting device; failures through the ErrorsHandler overloads.
 */
public interface DeviceApprovalCallback extends ErrorsHandler {
    void success(DevicesManager.Action action);
}
