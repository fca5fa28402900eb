package ru.cytatix.ckey.sdk.v1;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

/**
 * An abstract activity which inherits {@link __ui_activities_SingleFragmentActivity} and can be
 * inherited by all activities which need to use a user.
 *
 * @param <VIEW_MODEL> What view model the child class will use
 */
abstract class __ui_activities_ActivityWithUser<VIEW_MODEL extends __ui_viewmodels_ViewModelWithUser>
        extends __ui_activities_SingleFragmentActivity<VIEW_MODEL>
{
    private final static String TAG = "ActivityWithUser";

    public __ui_activities_ActivityWithUser() {}

    //Default method getViewModelClass() should be implemented in child activities

    public void onCorrectCredentialsProvided() {
        // Subclasses override this to continue once state -12 arrives. The default only logs.
        _LogSystem.w(TAG, "Default implementation of onCorrectCredentialsProvided() does nothing");
    }

    @CallSuper @Override
    public void onViewModelStateReceived(int state) {
        // The top fragment is read once before the switch, so each case tests what was shown when
        // the state arrived.
        Fragment fragment = getCurrentFragment();

        switch (state) {
            case -11: //Open fragment: credentials
                // Coming from password creation, the credentials fragment is shown in its place.
                // Otherwise it is shown above the existing fragment, and state -12 later removes
                // it.
                if (fragment instanceof __ui_fragments_CreatePasswordFragment) {
                    showFragment(new __ui_fragments_CredentialsFragment());
                } else {
                    showFragmentAboveExisting(new __ui_fragments_CredentialsFragment());
                }
                break;
            case -12:
                // The password input is removed before the subclass callback runs, so a fragment
                // shown by the callback is not the one removed.
                removeCurrentFragment(); //Remove password input
                onCorrectCredentialsProvided();
                break;
            case -13: //Re-add fingerprint
                // Both prompts apply only while the credentials fragment is on top. In any other
                // fragment the state is ignored.
                if (fragment instanceof __ui_fragments_CredentialsFragment) {
                    ((__ui_fragments_CredentialsFragment) fragment).suggestRegisterNewFingerprint(getString(R.string.ckey_title_readd_fingerprint),
                            getString(R.string.ckey_message_readd_fingerprint), getString(R.string.ckey_action_keep_password));
                }
                break;
            case -14: //Check if characters in PIN are allowed to be typed on keyboard
                if (fragment instanceof __ui_fragments_CredentialsFragment) {
                    ((__ui_fragments_CredentialsFragment) fragment).checkDenyInput();
                }
                break;
        }
    }
}
