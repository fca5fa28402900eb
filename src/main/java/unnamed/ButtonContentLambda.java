/*
 * Compose content lambda that renders a button label from the captured enabled flag and text.
 * Variant 0 draws the secondary-button label, and every other variant draws the text-link label.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.core.designsystem.component.SecondaryButtonKt;
import com.obrolio.core.designsystem.component.TextLinkButtonKt;

public final class ButtonContentLambda implements TriFunction {
    public final int variant;
    public final boolean enabled;
    public final String text;

    public ButtonContentLambda(int i, String str, boolean z) {
        this.variant = i;
        this.enabled = z;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        String str = this.text;
        boolean z = this.enabled;
        PinKeypadState pinKeypadState = (PinKeypadState) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // The three arguments must be a PinKeypadState, a Composer and a boxed Integer, in that
        // order; any other type throws ClassCastException.
        switch (i) {
            case 0:
                return SecondaryButtonKt.renderSecondaryLabel(z, str, pinKeypadState, composer, intValue);
            default:
                return TextLinkButtonKt.renderTextLinkLabel(z, str, pinKeypadState, composer, intValue);
        }
    }
}
