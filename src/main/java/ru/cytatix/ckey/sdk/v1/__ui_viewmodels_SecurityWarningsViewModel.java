package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ru.cytatix.ckey.sdk.v1.utils.Error;

/**
 * Shows a development-mode warning and then a root warning before the SDK continues. When neither
 * remains, the coordinator is told that the warnings were shown. skipWarning clears the current
 * warning, saves preferences and resolves again. blockSDK ends in a blocked state and reports
 * error 27 through the coordinator. interrupt and the error paths finish through the coordinator
 * when the SDK core exists, and interrupt also destroys CKey.
 */
public final class __ui_viewmodels_SecurityWarningsViewModel extends __ui_viewmodels_ViewModel {

    private static final String TAG = "SecurityWarningsViewModel";

    /**
     * Set only by blockSDK while the root warning is shown; otherwise it stays null.
     */
    private String blockingReason;

    static final int READY_TO_WARN_ABOUT_DEVELOPMENT_MODE = 1;
    static final int READY_TO_WARN_ABOUT_ROOT = 2;
    static final int CKEY_IS_BLOCKED = 5;

    private boolean shouldShowDevelopmentModeWarning;
    private boolean shouldShowRootWarning;

    public __ui_viewmodels_SecurityWarningsViewModel(Application application) {
        super(application);
    }

    @Override
    public Error initialize(Intent intent) {
        if (intent != null) {
            shouldShowDevelopmentModeWarning = intent.getBooleanExtra("ckey_extra_is_development_mode",
                    false);
            shouldShowRootWarning = intent.getBooleanExtra("ckey_extra_is_root_warning", false);
            return new Error(0);
        }
        return new Error(1);
    }

    /**
     * The development-mode warning always comes before the root warning; state -1 is set only once
     * both flags are cleared.
     */
    @Override
    public void resolveNextState() {
        if (shouldShowDevelopmentModeWarning) {
            setState(READY_TO_WARN_ABOUT_DEVELOPMENT_MODE);
        } else if (shouldShowRootWarning) {
            setState(READY_TO_WARN_ABOUT_ROOT);
        } else {
            setState(-1);
            _CKeyCore core = CKey.instance.core;
            if (core != null) {
                core.coordinator.onSecurityWarningsShown();
            } else {
                // notifyAboutError only logs when the core is missing, so this error may reach no
                // one.
                notifyAboutError(new Error(53));
            }
        }
    }

    /**
     * A four-slot array is sent each time, with only index 1 used, and only for the root warning.
     * Example: skipping the root warning with dontCheck true sends {false, true, false, false},
     * while skipping the development warning sends all false.
     */
    public void skipWarning(boolean dontCheck) {
        boolean[] preferences = new boolean[4];
        if (getStateValue() == READY_TO_WARN_ABOUT_DEVELOPMENT_MODE) {
            shouldShowDevelopmentModeWarning = false;
        } else if (getStateValue() == READY_TO_WARN_ABOUT_ROOT) {
            shouldShowRootWarning = false;
            preferences[1] = dontCheck;
        }

        _CKeyCore core = CKey.instance.core;
        if (core != null) {
            core.updateSecurityWarningsPreferences(preferences);
            resolveNextState();
        } else {
            // Without the core the state goes to -1 and no warning is shown again.
            _LogSystem.e(TAG, "Lost SDK instance");
            setState(-1);
        }
    }

    public String getBlockingReason() {
        return blockingReason;
    }

    /**
     * Finishes through the coordinator before CKey.destroy, while the core is still reachable;
     * error 16 is reported only if it exists.
     */
    @Override
    public void interrupt() {
        _LogSystem.i(TAG, "Work interrupted, clearing state");
        setState(-1);
        cancelTasks();
        onWorkInterrupted();
        CKey instance = CKey.instance;
        if (instance != null && instance.core != null) {
            instance.core.coordinator
                    .finishWithError(new Error(16));
        }
        CKey.destroy();
    }

    @Override
    public void notifyAboutError(Error error) {
        CKey instance = CKey.instance;
        if (instance != null && instance.core != null) {
            instance.core.coordinator.finishWithError(error);
        } else {
            _LogSystem.e(TAG, "Lost SDK instance");
        }
    }

    @Override
    public void closeWithError(Error error) {
        setState(-1);
        CKey instance = CKey.instance;
        if (instance != null) {
            instance.core.coordinator.finishWithError(error);
        }
    }

    /**
     * Sets the reason text only when the root warning is current; blocking from the
     * development-mode warning leaves it null. The error is built with the given application
     * context.
     */
    public void blockSDK(Context applicationContext) {

        if (getStateValue() == READY_TO_WARN_ABOUT_ROOT) {
            blockingReason = getString(R.string.ckey_message_blocked_due_root_detected);
        }
        setState(CKEY_IS_BLOCKED);
        notifyAboutError(new Error(applicationContext, 27));
    }
}
