/*
 * Handles only correct credentials of its own, which make the view model renew the user, while
 * every state is left to the parent activity.
 */
package ru.cytatix.ckey.sdk.v1;

public class __ui_activities_RenewActivity
        extends __ui_activities_ActivityWithUser<__ui_viewmodels_RenewViewModel>
{
    @Override
    public Class<__ui_viewmodels_RenewViewModel> getViewModelClass() {
        return __ui_viewmodels_RenewViewModel.class;
    }

    @Override
    public void onCorrectCredentialsProvided() {
        getViewModel().renewUser();
    }
}
