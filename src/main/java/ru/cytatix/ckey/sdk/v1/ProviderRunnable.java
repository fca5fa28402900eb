/*
 * Holds no state except the step. When run, it calls one of eight static no-argument methods on
 * fragment and view-model classes.
 */
package ru.cytatix.ckey.sdk.v1;

public final class ProviderRunnable implements java.lang.Runnable {

    /**
     * Values 0 to 6 each pick one call. Any other value, 7 or out of range, runs
     * runErrorCallbackOne.
     */
    public final int step;

    public ProviderRunnable(int step) {
        this.step = step;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: __ui_fragments_CredentialsFragment$2.doNothingOnError(); break;
            case 1: __ui_viewmodels_NfcModel.invokeTryDecryptAndSubmit(); break;
            case 2: __ui_viewmodels_OperationViewModel$10.noopSuccessAction(); break;
            case 3: __ui_viewmodels_OperationViewModel$10.noopSuccessStep(); break;
            case 4: __ui_viewmodels_OperationViewModel$10.noopErrorAction(); break;
            case 5: __ui_viewmodels_ViewModelWithUser.CredentialsProviderAfterBiometry.runErrorCallbackTwo(); break;
            case 6: __ui_viewmodels_ViewModelWithUser.CredentialsProviderAfterBiometry.runSuccessCallback(); break;
            // The default branch is shared by 7 and by every unlisted value.
            default: __ui_viewmodels_ViewModelWithUser.CredentialsProviderAfterBiometry.runErrorCallbackOne(); break;
        }
    }

}
