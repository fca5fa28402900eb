/*
 * Adds to the NFC activity only one reaction of its own: state -20 tells the view model that a
 * certificate was loaded.
 */
package ru.cytatix.ckey.sdk.v1;

public class __ui_activities_ExternalCertificatesActivity
        extends __ui_activities_NfcActivity<__ui_viewmodels_ExternalCertificatesModel> {
    @Override
    public Class<__ui_viewmodels_ExternalCertificatesModel> getViewModelClass() {
        return __ui_viewmodels_ExternalCertificatesModel.class;
    }

    @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        if (state == -20) {
            mViewModel.certificateLoaded();
        }
    }
}
