/*
 * Wraps a text string as a two-argument composable callback that takes a Composer and an Integer
 * change flag, with the mode choosing which rendering function receives the text. Modes 0 to 4
 * each delegate to one screen-level function and return its result, and any other mode renders a
 * text block directly.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.core.designsystem.component.AppTextFieldKt;
import com.obrolio.feature.onboarding.edo.hub.EdoHubRouteKt;
import com.obrolio.feature.onboarding.edo.hub.EdoHubYurlitsoKartochkiKt;
import com.obrolio.feature.onboarding.ukep.issue.OzhidanieUiKt;

public final class ComposableLambda implements TwoArgFunction {
    public final int mode;
    public final String text;

    // Always selects the plain text rendering branch; the int argument is not used.
    public ComposableLambda(String str, int i) {
        this.mode = 5;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj2;
        switch (this.mode) {
            case 0:
                return AppTextFieldKt.renderLabel(this.text, (Composer) obj, (Integer) obj2);
            case 1:
                return EdoHubRouteKt.connectEmailText(this.text, (Composer) obj, (Integer) obj2);
            case 2:
                return EdoHubRouteKt.disconnectText(this.text, (Composer) obj, (Integer) obj2);
            case 3:
                return EdoHubYurlitsoKartochkiKt.renderPlainText(this.text, (Composer) obj, (Integer) obj2);
            case 4:
                return OzhidanieUiKt.reasonCardContent(this.text, (Composer) obj, (Integer) obj2);
            default:
                // Throws NullPointerException if the boxed flag is null, even though the flag's
                // value is not forwarded.
                num.getClass();
                // Passes a freshly computed changed mask for 1 in place of the caller's flag.
                TextBlock.render(this.text, (Composer) obj, ComposeFlags.updateChanged(1));
                return KotlinUnit.INSTANCE;
        }
    }

    /**
     * The byte parameter only gives this constructor a distinct signature; unlike the two-argument
     * constructor, it keeps the caller's mode.
     */
    public ComposableLambda(String str, int i, byte b) {
        this.mode = i;
        this.text = str;
    }
}
