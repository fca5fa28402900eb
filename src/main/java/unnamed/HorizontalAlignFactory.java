/*
 * Stateless singleton: align wraps the given alignment in a HorizontalAlignElement and returns
 * modifier.j applied to it.
 */
package unnamed;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.Modifier;

public final class HorizontalAlignFactory implements ComposerHolder {
    public static final HorizontalAlignFactory INSTANCE = new HorizontalAlignFactory();

    public final Modifier align(Modifier modifier, VerticalAlignment verticalAlignment) {
        return modifier.j(new HorizontalAlignElement(verticalAlignment));
    }
}
