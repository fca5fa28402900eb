/*
 * Click listener that passes its fragment, document and popup window to one of two static
 * OperationFragment handlers. Which handler runs depends on the index fixed at construction. Index
 * 0 calls c, and every other value calls h. The clicked view is passed along in both cases.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import ru.cytatix.ckey.sdk.v1.Operation;
import ru.cytatix.ckey.sdk.v1.__ui_fragments_OperationFragment;

public final class OperationClickListener2 implements View.OnClickListener {
    public final int index;
    public final __ui_fragments_OperationFragment fragment;
    public final Operation.Document document;
    public final PopupWindow popupWindow;

    public OperationClickListener2(__ui_fragments_OperationFragment fragment, Operation.Document document, PopupWindow popupWindow, int index) {
        this.index = index;
        this.fragment = fragment;
        this.document = document;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                __ui_fragments_OperationFragment.c(this.fragment, this.document, this.popupWindow, view);
                return;
            default:
                __ui_fragments_OperationFragment.h(this.fragment, this.document, this.popupWindow, view);
                return;
        }
    }
}
