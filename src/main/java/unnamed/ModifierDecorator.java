/*
 * Takes a modifier and a decoration scope and returns a modifier.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ModifierDecorator {
    Modifier decorate(Modifier modifier, DecorationScope decorationScope);
}
