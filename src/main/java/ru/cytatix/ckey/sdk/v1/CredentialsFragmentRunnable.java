/*
 * Defers one of two static register callbacks on the held credentials fragment: step 0 runs
 * onRegisterError, and any other step runs onRegisterSuccess.
 */
package ru.cytatix.ckey.sdk.v1;

public final class CredentialsFragmentRunnable implements java.lang.Runnable {

    public final int step;

    public final __ui_fragments_CredentialsFragment$3 fragment;

    public CredentialsFragmentRunnable(__ui_fragments_CredentialsFragment$3 fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only 0 selects the error path; every other value selects success.
        switch (step) {
            case 0: __ui_fragments_CredentialsFragment$3.onRegisterError(fragment); break;
            default: __ui_fragments_CredentialsFragment$3.onRegisterSuccess(fragment); break;
        }
    }

}
