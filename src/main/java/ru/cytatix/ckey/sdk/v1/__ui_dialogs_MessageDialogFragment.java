/*
 * Shows a message held in the shared view model as a title, a description and up to two action
 * buttons. getRootView can swap in a custom layout registered in the layouts mapper under the
 * message's title resource, and otherwise uses the mapper's default message layout.
 * initializeViews shows each part only when the message provides it and hides the rest, applying
 * appearance themes only when no custom layout mapper is in use. Pressing a button dismisses the
 * dialog, runs that button's action, then clears the message in the view model; when there is no
 * message the dialog dismisses itself at once.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public final class __ui_dialogs_MessageDialogFragment extends __ui_dialogs_DialogFragment<__ui_viewmodels_ViewModel> {
    private static final String TAG = "MessageDialogFragment";
    // SDK Views (provided by the SDK)
    private ScrollView mSdkLayoutMessage;
    private TextView mSdkLabelMessageTitle;
    private TextView mSdkLabelMessageDescription;
    private TextView mSdkButtonPrimaryAction;
    private TextView mSdkButtonSecondaryAction;

    /**
     * Captures the dialog and the message at initialization time, so a click acts on that message
     * even if the view model later holds another; any mode other than the two below does nothing.
     */
    private static class MessageDialogClickListener implements View.OnClickListener {

        private static final int SHOW_MODE_PRIMARY_BUTTON = 0;
        private static final int SHOW_MODE_SECONDARY_BUTTON = 1;

        private final __ui_dialogs_MessageDialogFragment mMessageDialog;
        private final int mShowMode;
        private final __ui_Message mMessage;

        private MessageDialogClickListener(__ui_dialogs_MessageDialogFragment messageDialog, __ui_Message message,
                                           int showMode) {
            mMessageDialog = messageDialog;
            mMessage = message;
            mShowMode = showMode;
        }

        @Override
        public void onClick(final View v) {
            switch (mShowMode) {
                case SHOW_MODE_PRIMARY_BUTTON:
                    mMessageDialog.onPrimaryActionClick(mMessage, v);
                    break;
                case SHOW_MODE_SECONDARY_BUTTON:
                    mMessageDialog.onSecondaryActionClick(mMessage, v);
                    break;
            }
        }
    }

    /**
     * The order is dismiss, run the action, then clear the message, so the action runs while the
     * message is still in the view model. The action is non-null here because the listener is
     * attached only when it exists.
     */
    private void onPrimaryActionClick(
            __ui_Message message,
            @SuppressWarnings("unused") View v
    )
    {
        tryDismiss();
        message.getPrimaryAction().run();
        // Clearing the message leaves the view model with none pending after the button is
        // handled.
        mViewModel.getMessage().setValue(null);
    }

    private void onSecondaryActionClick(
            __ui_Message message,
            @SuppressWarnings("unused") View v
    )
    {
        // Same order as the primary action, using the secondary action, which is likewise non-null
        // because the listener is attached only when it exists.
        tryDismiss();
        message.getSecondaryAction().run();
        mViewModel.getMessage().setValue(null);
    }

    /**
     * Returns null when there is no message, the title is 0 or no layout is registered for that
     * title; for example, a title resource mapped to a layout resource inflates that layout. It
     * reads mViewModel, which the base class assigns before getRootView.
     */
    private View tryToSetCustomLayoutId(final LayoutInflater inflater){
        View mSdkCustomDialogLayout = null;
        __ui_Message message = mViewModel.getMessage().getValue();
        if (message != null) {
            if (message.getTitle() != 0) {
                Integer messageId = layoutsMapper.getDialogs().getCustomMessageDialog().get(message.getTitle());
                if (messageId != null) {
                    _LogSystem.d(TAG, "Setting custom layout with id " + messageId);
                    mSdkCustomDialogLayout = inflater.inflate(messageId, null);
                }
            }
        }
        return mSdkCustomDialogLayout;
    }

    @Override
    public View getRootView(final LayoutInflater inflater) {
        View root = tryToSetCustomLayoutId(inflater);

        if (root == null){
            // Fallback used for every message without a registered custom layout.
            root = inflater.inflate(layoutsMapper.getDialogs().getMessageDialogLayoutId(), null);
        }
        return root;
    }

    @Override
    public boolean mapViews() {
        try {
            // Custom layouts must keep these IDs with compatible view types; otherwise mapping
            // fails and the base class returns an empty dialog.
            mSdkLayoutMessage = (ScrollView) dialogLayout.findViewById(R.id.ckey_layout_message);
            mSdkLabelMessageTitle = (TextView) dialogLayout.findViewById(R.id.ckey_label_message_title);
            mSdkLabelMessageDescription = (TextView) dialogLayout.findViewById(R.id.ckey_label_message_description);
            mSdkButtonPrimaryAction = (TextView) dialogLayout.findViewById(R.id.ckey_button_primary_action);
            mSdkButtonSecondaryAction = (TextView) dialogLayout.findViewById(R.id.ckey_button_secondary_action);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return false;
        }
        return isMappingAllSdkViews(
            mSdkLayoutMessage,
            mSdkLabelMessageTitle,
            mSdkLabelMessageDescription,
            mSdkButtonPrimaryAction,
            mSdkButtonSecondaryAction
        );
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // Everything starts visible; initializeViews then hides the parts the message lacks.
        mSdkLabelMessageTitle.setVisibility(View.VISIBLE);
        mSdkLabelMessageDescription.setVisibility(View.VISIBLE);
        mSdkButtonSecondaryAction.setVisibility(View.VISIBLE);
        mSdkButtonPrimaryAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void initializeViews() {
        // Get message to show
        __ui_Message message = mViewModel.getMessage().getValue();
        // Without a message there is nothing to show, so the dialog closes itself instead of
        // appearing empty.
        if (message == null) {
            _LogSystem.e(TAG, "No message available to show");
            tryDismiss();
            return;
        }
        // Show message
        Appearance appearance = CKey.getAppearance();
        // Apply appearance only for default message layout
        if (appearance != null && !layoutsMapper.isLayoutMapperUsed()) {
            // The scroll container takes the modal view theme for the default layout only.
            appearance.applyTheme(mSdkLayoutMessage, appearance.views.modal);
        }
        // A title of 0 means the message has no title, so the label is hidden.
        if (message.getTitle() != 0) {
            mSdkLabelMessageTitle.setVisibility(View.VISIBLE);
            mSdkLabelMessageTitle.setText(message.getTitle());
            // Apply appearance only for default message layout
            if (appearance != null && !layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(mSdkLabelMessageTitle, appearance.labels.modalTitle);
            }
        } else {
            mSdkLabelMessageTitle.setVisibility(View.GONE);
        }
        if (message.getDescription() != null) {
            mSdkLabelMessageDescription.setVisibility(View.VISIBLE);
            mSdkLabelMessageDescription.setText(message.getDescription());
            // Apply appearance only for default message layout
            if (appearance != null && !layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(mSdkLabelMessageDescription, appearance.labels.modalDescription);
            }
        } else {
            mSdkLabelMessageDescription.setVisibility(View.GONE);
        }
        // Each button gets a new listener on every initialization, bound to the current message
        // and its mode.
        if (message.getPrimaryAction() != null) {
            mSdkButtonPrimaryAction.setVisibility(View.VISIBLE);
            mSdkButtonPrimaryAction.setText(message.getPrimaryActionText());
            mSdkButtonPrimaryAction.setOnClickListener(
                    new MessageDialogClickListener(
                            this, message,
                            MessageDialogClickListener.SHOW_MODE_PRIMARY_BUTTON)
            );
            // Apply appearance only for default message layout
            if (appearance != null && !layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(mSdkButtonPrimaryAction, appearance.buttons.modalPrimary);
            }
        } else {
            mSdkButtonPrimaryAction.setVisibility(View.GONE);
        }
        // A message with no secondary action shows a single button.
        if (message.getSecondaryAction() != null) {
            mSdkButtonSecondaryAction.setVisibility(View.VISIBLE);
            mSdkButtonSecondaryAction.setText(message.getSecondaryActionText());
            mSdkButtonSecondaryAction.setOnClickListener(
                    new MessageDialogClickListener(
                            this, message,
                            MessageDialogClickListener.SHOW_MODE_SECONDARY_BUTTON)
            );
            // Apply appearance only for default message layout
            if (appearance != null && !layoutsMapper.isLayoutMapperUsed()) {
                appearance.applyTheme(mSdkButtonSecondaryAction, appearance.buttons.modalSecondary);
            }
        } else {
            mSdkButtonSecondaryAction.setVisibility(View.GONE);
        }
    }
}
