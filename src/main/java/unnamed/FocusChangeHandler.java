/*
 * A View focus listener that sends each focus change to one of six targets, chosen by kind and
 * held in this$0 as an Object that each case casts. Kinds 0 and 2 act directly on the held object.
 * Kind 1 passes the target as an EditText array to a static method. Kinds 3, 4 and any other value
 * call a static method with the target, view and focus flag. The target passed in must match its
 * kind's cast, or the first focus change fails with a cast error.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

import ru.cytatix.ckey.sdk.v1.__ui_fragments_CreatePasswordFragment;
import ru.cytatix.ckey.sdk.v1.__ui_fragments_CredentialsFragment;
import ru.evtatia.sdk.gui.widget.TextInputView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object this$0;

    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.this$0 = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // This case does not read the view or the focus flag.
                com.google.android.material.textfield.a delegate = (com.google.android.material.textfield.a) this.this$0;
                delegate.s(delegate.t());
                break;
            }
            case 1: {
                DateSelector.s((EditText[]) this.this$0, view, hasFocus);
                break;
            }
            case 2: {
                com.google.android.material.textfield.c dropdown = (com.google.android.material.textfield.c) this.this$0;
                // The focus flag is stored before the follow-up call, and only losing focus
                // triggers the two extra steps below.
                dropdown.l = hasFocus;
                dropdown.p();
                if (!hasFocus) {
                    dropdown.s(false);
                    dropdown.m = false;
                }
                break;
            }
            case 3: {
                TextInputView.b((TextInputView) this.this$0, view, hasFocus);
                break;
            }
            case 4: {
                __ui_fragments_CreatePasswordFragment.g((__ui_fragments_CreatePasswordFragment) this.this$0, view, hasFocus);
                break;
            }
            default: {
                __ui_fragments_CredentialsFragment.n((__ui_fragments_CredentialsFragment) this.this$0, view, hasFocus);
                break;
            }
        }
    }
}
