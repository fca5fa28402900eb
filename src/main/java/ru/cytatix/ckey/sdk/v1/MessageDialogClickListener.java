/*
 * Button listener for a message dialog. Each click calls the primary or secondary static action on
 * __ui_dialogs_MessageDialogFragment, passing the fragment, the __ui_Message shown and the clicked
 * view. Because the mode is final, each action needs its own listener instance.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.View;

public final class MessageDialogClickListener implements View.OnClickListener {

    public final __ui_dialogs_MessageDialogFragment fragment;
    public final __ui_Message message;
    public final int mode; // 0 for runPrimaryAction, otherwise runSecondaryAction

    public MessageDialogClickListener(__ui_dialogs_MessageDialogFragment fragment,
                               __ui_Message message,
                               int mode) {
        this.fragment = fragment;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0, including negatives, runs the secondary action.
        switch (mode) {
            case 0:
                __ui_dialogs_MessageDialogFragment.runPrimaryAction(fragment, message, view);
                break;
            default:
                __ui_dialogs_MessageDialogFragment.runSecondaryAction(fragment, message, view);
                break;
        }
    }
}
