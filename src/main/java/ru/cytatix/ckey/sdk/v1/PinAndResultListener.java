/*
 * A single object that serves both as an activity-result handler and as a PIN-entry listener. The
 * two roles read the same target differently, so an instance is usable only in the role its target
 * type matches.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.activity.result.ActivityResult;

import unnamed.ResultHandler;

/**
 * A generic adapter for 1-method interfaces.
 */
public final class PinAndResultListener implements ResultHandler, ViewCkeyPINLayout.PinListener {

    public final Object target;
    public final int mode; // 1 for CreatePasswordFragment, otherwise CredentialsFragment

    public PinAndResultListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The mode is ignored here. The target must be an __ui_activities_ActivityWithScanner and arg
     * an ActivityResult; a fragment target would throw ClassCastException.
     */
    @Override
    public void onResult(Object arg) {
        __ui_activities_ActivityWithScanner.onImagePicked((__ui_activities_ActivityWithScanner) target, (ActivityResult) arg);
    }

    @Override
    public void onPinEntered(String pin) {
        // The default label comes first, but label order has no effect: only mode 1 selects
        // CreatePasswordFragment, and every other value sends the PIN to the credentials fragment.
        switch (mode) {
            default:
                ((__ui_fragments_CredentialsFragment) target).passEnteredComplete(pin);
                break;
            case 1:
                ((__ui_fragments_CreatePasswordFragment) target).passEnteredComplete(pin);
                break;
        }
    }
}
