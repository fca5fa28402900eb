/*
 * A two-argument function that renders a Compose view's content: given a Composer and an int, it
 * calls Content on the view as a ComposeView when kind is 0, or as a PopupLayout otherwise, and
 * returns the Unit instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.window.PopupLayout;

public final class ComposeContentLambda extends LambdaBase implements Function2 {
    public final int kind;
	public final AbstractComposeView view;
    public final int changed;
    
    public ComposeContentLambda(AbstractComposeView view, int i, int kind) {
        super(2);
        this.kind = kind;
        this.view = view;
        this.changed = i;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        int changed = this.changed;
        AbstractComposeView view = this.view;
        // p1 must be a Composer; the Number in p2 is converted to int and then discarded.
        Composer p12 = (Composer) p1;
        ((Number) p2).intValue();
        switch (kind) {
            case 0:
                ((ComposeView) view).Content(p12, LazyKt.updateChangedFlags(changed | 1));
                return unit;
            // Any kind other than 0 needs view to be a PopupLayout, or the cast throws
            // ClassCastException; both branches pass the stored changed mask, with bit 0 set,
            // through updateChangedFlags.
            default:
                ((PopupLayout) view).Content(p12, LazyKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
