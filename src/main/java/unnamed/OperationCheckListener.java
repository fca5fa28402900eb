/*
 * Routes a checked-state change to one of two static handlers on the held operation fragment. Kind
 * 0 calls onSelectionConfirmChecked, and any other kind calls onConfirmIfReadChecked. Each handler
 * gets the fragment, the button and the new checked flag.
 */
package unnamed;

import android.widget.CompoundButton;

import ru.cytatix.ckey.sdk.v1.__ui_fragments_OperationFragment;

public final class OperationCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, so one listener always calls the same handler.
     */
    public final int kind;

    public final __ui_fragments_OperationFragment fragment;

    public OperationCheckListener(__ui_fragments_OperationFragment operationfragment, int kind) {
        this.kind = kind;
        fragment = operationfragment;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch (kind) {
            default:
                __ui_fragments_OperationFragment opFragment = fragment;
                __ui_fragments_OperationFragment.onConfirmIfReadChecked(opFragment,compoundbutton,flag);
                return;
            case 0:
                opFragment = fragment;
                __ui_fragments_OperationFragment.onSelectionConfirmChecked(opFragment,compoundbutton,flag);
                return;
        }
    }
}
