/*
 * Shows a warning dialog whose content depends on the view model's state value. State 1 gives a
 * single OK button with the development-mode texts, and state 2 gives Yes/No buttons, the
 * root-detected texts and a "do not ask again" checkbox; any other state dismisses the dialog.
 * getRootView picks the layout, mapViews binds six views from dialogLayout, and initializeViews
 * then uses those fields to wire buttons, set texts and apply theming. Either button dismisses the
 * dialog first and then hands the choice to the view model: No blocks the SDK, and Yes skips the
 * warning along with the checkbox value.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class __ui_dialogs_SecurityWarningDialogFragment extends __ui_dialogs_DialogFragment<__ui_viewmodels_SecurityWarningsViewModel> {
    private static final String TAG = "SecurityWarningDialogFragment";
    /**
     * Views bound by mapViews from dialogLayout; they are null until it has run.
     */
    private ConstraintLayout mSdkLayoutSecurityWarning;
    private TextView mSdkLabelWarningTitle;
    private TextView mSdkLabelWarningMessage;
    private TextView mSdkButtonYes;
    private TextView mSdkButtonNo;
    private CheckBox mSdkCheckboxDoNotAskAgain;


    /**
     * Static entry points called from the click lambdas; each forwards to the private handler of
     * the given fragment.
     */
    public static void handleSkipClick(__ui_dialogs_SecurityWarningDialogFragment fragment, View view) {
        fragment.onSkipClick(view);
    }
    public static void handleBlockClick(__ui_dialogs_SecurityWarningDialogFragment fragment, View view) {
        fragment.onBlockClick(view);
    }
    private void onBlockClick(View view) {
        tryDismiss();
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        mViewModel.blockSDK(requireContext());
    }
    private void onSkipClick(View view) {
        tryDismiss();
        // The checkbox state is read at click time, so whatever the user ticked is what the view
        // model receives.
        mViewModel.skipWarning(mSdkCheckboxDoNotAskAgain.isChecked());
    }
    /**
     * Maps the state to its title string resource and uses that resource id as the key into the
     * custom message dialog map. For example, state 2 gives ckey_dialog_root_detected, and if a
     * layout id is registered for it, that layout is inflated without a parent. Returns null for
     * states other than 1 and 2, or when no custom layout is registered.
     */
    private View tryToSetCustomLayoutId(LayoutInflater inflater) {
        int message = 0;
        switch (mViewModel.getStateValue()) {
            case 1:
                message = R.string.ckey_dialog_development_mode;
                break;
            case 2:
                message = R.string.ckey_dialog_root_detected;
                break;
        }
        // Zero means the state matched neither case, so there is no key to look up.
        if (message != 0) {
            Integer contentId = layoutsMapper.getDialogs().getCustomMessageDialog().get(message);
            if (contentId != null) {
                _LogSystem.d(TAG, "Setting custom layout with id " + contentId);
                return inflater.inflate(contentId, null);
            }
        }
        return null;
    }

    @Override
    public View getRootView(LayoutInflater inflater) {
        // Without a mapper the view model is closed with error 53, but the built-in layout is
        // still inflated so the dialog has a view to return.
        if (layoutsMapper == null) {
            mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return inflater.inflate(R.layout.ckey_dialog_security_warning, null);
        }
        // A custom layout for the specific message takes priority over the mapper's general
        // security warning layout.
        View view = tryToSetCustomLayoutId(inflater);
        if (view == null) {
            return inflater.inflate(layoutsMapper.getDialogs().getSecurityWarningDialogLayoutId(), null);
        }
        else {
            return view;
        }
    }

    @Override
    public void initializeViews() {
        _LogSystem.d(TAG, "Working with state " + mViewModel.getStateValue());
        // The listeners are attached before the state switch, so they are in place even when the
        // default case dismisses.
        mSdkButtonNo.setOnClickListener(view -> handleBlockClick(this, view));
        mSdkButtonYes.setOnClickListener(view -> handleSkipClick(this, view));
        switch (mViewModel.getStateValue()) {
            case 1:
                mSdkCheckboxDoNotAskAgain.setVisibility(View.GONE);
                mSdkButtonNo.setVisibility(View.GONE);
                mSdkLabelWarningTitle.setText(R.string.ckey_dialog_development_mode);
                mSdkLabelWarningMessage.setText(R.string.ckey_message_development_mode);
                mSdkButtonYes.setText(R.string.ckey_action_ok);
                break;
            case 2:
                // State 2 makes all three controls visible explicitly, so hidden controls from a
                // state 1 setup do not carry over.
                mSdkCheckboxDoNotAskAgain.setVisibility(View.VISIBLE);
                mSdkButtonNo.setVisibility(View.VISIBLE);
                mSdkButtonNo.setText(R.string.ckey_action_no);
                mSdkButtonYes.setVisibility(View.VISIBLE);
                mSdkButtonYes.setText(R.string.ckey_action_yes);
                if (mViewModel.getStateValue() == 2) {
                    mSdkLabelWarningTitle.setText(R.string.ckey_dialog_root_detected);
                    mSdkLabelWarningMessage.setText(R.string.ckey_message_root_detected);
                }
                break;
            default:
                // Dismisses for unknown states, but the theming below still runs.
                tryDismiss();
                break;
        }
        Appearance appearance = CKey.getAppearance();
        // The theme is applied only when an appearance exists and no layout mapper is in use, so
        // mapped custom layouts keep their own styling.
        if (appearance != null && (layoutsMapper == null || !layoutsMapper.isLayoutMapperUsed())) {
            appearance.applyTheme(mSdkLayoutSecurityWarning, appearance.views.modal);
            appearance.applyTheme(mSdkLabelWarningTitle, appearance.labels.modalTitle);
            appearance.applyTheme(mSdkLabelWarningMessage, appearance.labels.modalDescription);
            appearance.applyTheme(mSdkButtonYes, appearance.buttons.modalPrimary);
            appearance.applyTheme(mSdkButtonNo, appearance.buttons.modalSecondary);
            appearance.applyTheme(mSdkCheckboxDoNotAskAgain, appearance.buttons.checkBoxes);
        }
    }

    @Override
    public boolean mapViews() {
        try {
            // The generic findViewById casts to the field type, so a custom layout with the wrong
            // view type under an id throws ClassCastException and the mapping fails with false.
            mSdkLayoutSecurityWarning = dialogLayout.findViewById(R.id.ckey_layout_security_warning);
            mSdkLabelWarningTitle = dialogLayout.findViewById(R.id.ckey_label_warning_title);
            mSdkLabelWarningMessage = dialogLayout.findViewById(R.id.ckey_label_warning_message);
            mSdkButtonYes = dialogLayout.findViewById(R.id.ckey_button_yes);
            mSdkButtonNo = dialogLayout.findViewById(R.id.ckey_button_no);
            mSdkCheckboxDoNotAskAgain = dialogLayout.findViewById(R.id.ckey_checkbox_do_not_ask_again);
        }
        catch (ClassCastException e) {
            _LogSystem.e(TAG,  "Error custom mapping view", e);
            return false;
        }
        return isMappingAllSdkViews(mSdkLayoutSecurityWarning, mSdkLabelWarningTitle, mSdkLabelWarningMessage,
                mSdkButtonYes, mSdkButtonNo, mSdkCheckboxDoNotAskAgain);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // Restores only visibility and the checkbox label; initializeViews sets the titles,
        // messages and button labels per state.
        mSdkLabelWarningTitle.setVisibility(View.VISIBLE);
        mSdkLabelWarningMessage.setVisibility(View.VISIBLE);
        mSdkCheckboxDoNotAskAgain.setText(R.string.ckey_label_do_not_ask_again);
        mSdkCheckboxDoNotAskAgain.setVisibility(View.VISIBLE);
        mSdkButtonNo.setVisibility(View.VISIBLE);
        mSdkButtonYes.setVisibility(View.VISIBLE);
    }
}
