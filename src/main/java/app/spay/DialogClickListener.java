/*
 * Routes a dialog button click to the handler. Index 0 goes to the positive path and every other
 * index to the negative path, and both receive the dialog and the clicked view.
 */
package app.spay;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int index;
    public final DialogHandler handler;
    public final Dialog dialog;

    public DialogClickListener(final DialogHandler dialogHandler, final Dialog dialog, final int index) {
        this.index = index;
        this.handler = dialogHandler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Every non-zero index, including a negative one, falls through to the negative handler.
        switch (index) {
            case 0:
                DialogHandler.handlePositive(this.handler, this.dialog, view);
                break;
            default:
                DialogHandler.handleNegative(this.handler, this.dialog, view);
                break;
        }
    }
}
