/*
 * Runs the security-warnings screen, and it reacts to state codes that the view model pushes into
 * onViewModelStateReceived. onCreateActivity builds the view once and keeps the blocking-reason
 * label and the back button in fields. Later state changes only toggle and fill those two views.
 * States 1 and 2 hide both views and add a warning dialog that cannot be cancelled. State 5 shows
 * both views with the blocking reason and modal theming. Any other state leaves the screen as it
 * is.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class __ui_activities_SecurityWarningsActivity extends __ui_activities_Activity<__ui_viewmodels_SecurityWarningsViewModel> {
    private static final String DIALOG_SECURITY_WARNING_FRAGMENT_TAG = "dialog_security_warning_fragment_tag";
    private AppCompatTextView mSdkButtonBack;
    private TextView mSdkLabelBlockingReason;

    @Override
    public Class<__ui_viewmodels_SecurityWarningsViewModel> getViewModelClass() {
        return __ui_viewmodels_SecurityWarningsViewModel.class;
    }

    @Override
    public View onCreateActivity() {
        // Inflated with no parent, so the root's layout params are ignored until setContentView
        // attaches the view.
        View view = getLayoutInflater().inflate(R.layout.ckey_activity_security_warnings, null, false);
        this.mSdkLabelBlockingReason = view.findViewById(R.id.ckey_label_blocking_reason);
        this.mSdkButtonBack = view.findViewById(R.id.ckey_button_back);
        Appearance appearance = CKey.getAppearance();
        if (appearance != null) {
            appearance.applyTheme(view, appearance.views.main);
        }
        this.mSdkButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                __ui_activities_SecurityWarningsActivity.this.onBackButtonClick(view2);
            }
        });
        setContentView(view);
        return view;
    }

    private void onBackButtonClick(View v) {
        // A tap on the button goes through the activity's back-pressed callback, not through a
        // separate close path.
        getBackPressedCallback().handleOnBackPressed();
    }

    @Override
    public void onViewModelStateReceived(int viewModelState) {
        if (viewModelState == 1 || viewModelState == 2) {
            // 8 is View.GONE, so the label and the button take no space while the dialog is up.
            this.mSdkLabelBlockingReason.setVisibility(8);
            this.mSdkButtonBack.setVisibility(8);
            DialogFragment warningDialog = new __ui_dialogs_SecurityWarningDialogFragment();
            // Because the dialog cannot be cancelled, neither back press nor an outside touch
            // dismisses it.
            warningDialog.setCancelable(false);
            // Adds the warning dialog through a fragment transaction and commits it
            FragmentManager fragmentManager = this.mFragmentManager;
            fragmentManager.beginTransaction().add(warningDialog, DIALOG_SECURITY_WARNING_FRAGMENT_TAG).commit();
            return;
        }
        if (viewModelState == 5) {
            // 0 is View.VISIBLE. Both views are restored here because states 1 and 2 may have
            // hidden them.
            this.mSdkLabelBlockingReason.setVisibility(0);
            this.mSdkButtonBack.setVisibility(0);
            this.mSdkLabelBlockingReason.setText(this.mViewModel.getBlockingReason());
            if (CKey.getAppearance() != null) {
                CKey.getAppearance().applyTheme(this.mSdkLabelBlockingReason, CKey.getAppearance().labels.modalDescription);
                CKey.getAppearance().applyTheme(this.mSdkButtonBack, CKey.getAppearance().buttons.modalPrimary);
            }
        }
    }
}
