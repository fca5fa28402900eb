/*
 * Performs one of three actions on a held __ui_activities_NfcActivity when run, selected by a mode
 * set at construction. The reference to the activity is kept for as long as the runnable exists.
 */
package ru.cytatix.ckey.sdk.v1;

public final class NfcActivityActionRunnable implements Runnable {

    public final __ui_activities_NfcActivity activity;
    public final int mode; // 0 for restoreNfcState, 1 for closeNfcError, otherwise showCredentialsFragment.

    public NfcActivityActionRunnable(__ui_activities_NfcActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Modes 0 and 1 must match exactly. Every other value, including negatives, shows the
        // credentials fragment.
        switch (mode) {
            case 0:
                __ui_activities_NfcActivity.restoreNfcState(activity);
                break;
            case 1:
                __ui_activities_NfcActivity.closeNfcError(activity);
                break;
            default:
                __ui_activities_NfcActivity.showCredentialsFragment(activity);
                break;
        }
    }
}
