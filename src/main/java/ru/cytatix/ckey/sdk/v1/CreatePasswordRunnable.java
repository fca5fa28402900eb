/*
 * Defers one of two static save calls on the held password fragment: step 0 runs
 * saveUserAfterFingerprintError, and any other step runs saveUserAfterFingerprint.
 */
package ru.cytatix.ckey.sdk.v1;

public final class CreatePasswordRunnable implements java.lang.Runnable {

    public final int step;

    public final __ui_fragments_CreatePasswordFragment$5 fragment;

    public CreatePasswordRunnable(__ui_fragments_CreatePasswordFragment$5 fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Any value other than 0, including negatives, takes the default branch.
        switch (step) {
            case 0: __ui_fragments_CreatePasswordFragment$5.saveUserAfterFingerprintError(fragment); break;
            default: __ui_fragments_CreatePasswordFragment$5.saveUserAfterFingerprint(fragment); break;
        }
    }

}
