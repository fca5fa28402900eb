/*
 * Adapts a Compose recomposition callback to one of four text renderers, chosen by variant. invoke
 * casts the first argument to the Composer and forwards the captured text, modifier and changed
 * flags; variants 0 to 2 also forward the defaults mask, while variant 3 and any other value go to
 * the container renderer without it. The three-argument constructor fixes variant 3 and a zero
 * mask, so instances it builds always take the default branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeActionInvoker implements TwoArgFunction {
    /**
     * Selects the renderer in invoke: 0, 1 and 2 each pick a specific renderer, and every other
     * value falls to the default branch.
     */
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final int changed;
    /**
     * Zero when built by the three-argument constructor; read only by cases 0 to 2.
     */
    private final int defaults;
    
    public ComposeActionInvoker(final String text, final Modifier modifier, final int changed) {
        this.variant = 3;
        this.defaults = 0;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }
    
    /**
     * n is the defaults mask passed to renderers 0 to 2.
     */
    public ComposeActionInvoker(final String text, final Modifier modifier, final int changed, final int n, final int variant) {
        this.variant = variant;
        this.defaults = n;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final KotlinUnit unit = KotlinUnit.INSTANCE;
        final int changed = this.changed;
        final Modifier modifier = this.modifier;
        final String text = this.text;
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (variant) {
            case 0: {
                // Cases 0 to 2 also pass the defaults mask. Every case ORs 1 into
                // changed, so 6 becomes 7.
                CaptureTokenCentered.render(text, modifier, composer, ComposeBits.updateChangedFlags(changed | 0x1), this.defaults);
                return unit;
            }
            case 1: {
                TextBlocks.renderInline(text, modifier, composer, ComposeBits.updateChangedFlags(changed | 0x1), this.defaults);
                return unit;
            }
            case 2: {
                TextBlocks.renderBlock(text, modifier, composer, ComposeBits.updateChangedFlags(changed | 0x1), this.defaults);
                return unit;
            }
            default: {
                ContainerKt.render(text, modifier, composer, ComposeBits.updateChangedFlags(changed | 0x1));
                return unit;
            }
        }
    }
}
