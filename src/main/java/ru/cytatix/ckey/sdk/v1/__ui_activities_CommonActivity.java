/*
 * Runs the general flow on top of the NFC and scanner activity: it maps view-model states to the
 * password-creation fragment or the profile fragment, and it finishes pending account changes once
 * scanning is done.
 */
package ru.cytatix.ckey.sdk.v1;

public final class __ui_activities_CommonActivity extends __ui_activities_NfcActivity<__ui_viewmodels_CommonViewModel> {
    @Override
    public Class<__ui_viewmodels_CommonViewModel> getViewModelClass() {
        return __ui_viewmodels_CommonViewModel.class;
    }

    @Override
    public void onCorrectCredentialsProvided() {
        mViewModel.completeActionWithCorrectCredentials();
    }

    @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        switch (state) {
            // States 1 and 4 fall through to the same step, so both open password creation.
            case 1:
            case 4: //Register user
                showFragment(new __ui_fragments_CreatePasswordFragment());
                break;
            case 2: //Open profile after processing this device
                showFragment(new __ui_fragments_ProfileFragment());
                break;
            case 3:
                // The scanner fragment is removed only if it is on top, and account changes are
                // confirmed in either case.
                if (getCurrentFragment() instanceof __ui_fragments_ScannerFragment) {
                    removeCurrentFragment();
                }
                mViewModel.confirmAccountChanges(); //Execute further changes
                break;
        }
    }
}
