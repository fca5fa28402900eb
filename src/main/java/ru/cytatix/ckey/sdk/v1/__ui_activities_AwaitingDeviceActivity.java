/*
 * Shows the profile fragment when the view model reaches state 1, and after correct credentials it
 * asks the view model to process the device, with the QR scanner states handled by its parent
 * activity.
 */
package ru.cytatix.ckey.sdk.v1;

public final class __ui_activities_AwaitingDeviceActivity
        extends __ui_activities_ActivityWithScanner<__ui_viewmodels_AwaitingDeviceViewModel>
{
    @Override
    public Class<__ui_viewmodels_AwaitingDeviceViewModel> getViewModelClass() {
        return __ui_viewmodels_AwaitingDeviceViewModel.class;
    }

    @Override
    public void onCorrectCredentialsProvided() {
        mViewModel.processDevice();
    }

    @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        if (state == 1) {
            showFragment(new __ui_fragments_ProfileFragment());
        }
    }
}
