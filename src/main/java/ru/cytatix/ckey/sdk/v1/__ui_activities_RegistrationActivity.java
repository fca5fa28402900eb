package ru.cytatix.ckey.sdk.v1;

/**
 * Runs user registration: state 1 opens password creation, state 2 opens the waiting-for-device
 * screen, and correct credentials make the view model create the user. In state 1, Back is handed
 * to the password fragment first.
 */
public final class __ui_activities_RegistrationActivity
        extends __ui_activities_ActivityWithScanner<__ui_viewmodels_RegistrationViewModel>
{
    private static final String TAG = "RegistrationActivity";

    @Override
    public Class<__ui_viewmodels_RegistrationViewModel> getViewModelClass() {
        return __ui_viewmodels_RegistrationViewModel.class;
    }

    @Override
    public void onCorrectCredentialsProvided() {
        mViewModel.createUser();
    }

    //React on the states from view model

    @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        switch (state) {
            case 1:
                showFragment(new __ui_fragments_CreatePasswordFragment());
                break;
            case 2:
                showFragment(new __ui_fragments_AwaitingDeviceFragment());
                break;
        }
    }

    @Override
    public void handleOnBackPressed() {
        // In state 1 the activity goes back only when the top fragment is the password fragment
        // and its back() returns true. In every other case in that state, the back press is used
        // up and nothing else happens.
        if (mViewModel.getStateValue() == 1) {
            //The password fragment decides whether the activity goes back
            if (getCurrentFragment() instanceof __ui_fragments_CreatePasswordFragment) {
                if (((__ui_fragments_CreatePasswordFragment) getCurrentFragment()).back()) {
                    super.handleOnBackPressed();
                }
            }
        } else {
            super.handleOnBackPressed();
        }
    }
}
