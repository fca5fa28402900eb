/*
 * Function that calls ModifierContent.render again with the values stored at construction, taking
 * the Composer from its first argument, and returns the Kotlin unit singleton.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModifierContentLambda implements TwoArgFunction {
    public final int $$default;
    public final int $$changed;
    public final Modifier $modifier;
    public final float $startIndent;
    public final int $thickness;
    public final long $color;
    public final long $secondaryColor;

    public ModifierContentLambda(Modifier modifier, long color, float startIndent, long secondaryColor, int thickness, int changed, int defaultMask) {
        this.$modifier = modifier;
        this.$color = color;
        this.$startIndent = startIndent;
        this.$secondaryColor = secondaryColor;
        this.$thickness = thickness;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit of the stored changed flags is forced on before ChangedFlags.update,
        // while the default mask passes through unchanged.
        ModifierContent.render(this.$modifier, this.$color, this.$startIndent, this.$secondaryColor, this.$thickness, composer, ChangedFlags.update(this.$$changed | 1), this.$$default);
        return KotlinUnit.INSTANCE;
    }
}
