/*
 * Captures every argument of one render call so that the call can be replayed later with whatever
 * composer is supplied at that time. The constructor only stores the values, and invoke forwards
 * them unchanged to renderer.render, adjusting just the two flag words. Because every field is
 * final, each replay uses the same bounds, state, callbacks and locale as the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Locale;

public final class ComposableLambda2 implements TwoArgFunction {
    public final ComposableOwner renderer;
    public final Long minValue;
    public final Long maxValue;
    public final int selectedIndex;
    public final SliderState state;
    public final Modifier modifier;
    public final long durationMs;
    public final String label;
    public final String hint;
    public final ValueCallback onValueStart;
    public final ValueCallback onValueEnd;
    public final ValueCallback onValueChange;
    public final Locale locale;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableLambda2(ComposableOwner renderer, Long minValue, Long maxValue, int selectedIndex, SliderState state, Modifier modifier, long durationMs, String label, String hint, ValueCallback onValueStart, ValueCallback onValueEnd, ValueCallback onValueChange, Locale locale, int changedFlags, int defaultFlags) {
        this.renderer = renderer;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.selectedIndex = selectedIndex;
        this.state = state;
        this.modifier = modifier;
        this.durationMs = durationMs;
        this.label = label;
        this.hint = hint;
        this.onValueStart = onValueStart;
        this.onValueEnd = onValueEnd;
        this.onValueChange = onValueChange;
        this.locale = locale;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument is ignored. The stored changed flags get their lowest bit set before
     * ComposeFlags.updateChangedFlags processes them, while the default flags pass through
     * updateChangedFlags as they are. The method returns UnitValue.INSTANCE instead of the render
     * result.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = this.changedFlags;
        changed = ComposeFlags.updateChangedFlags(changed | 1);
        int defaults = this.defaultFlags;
        defaults = ComposeFlags.updateChangedFlags(defaults);
        this.renderer.render(this.minValue, this.maxValue, this.selectedIndex, this.state, this.modifier, this.durationMs, this.label, this.hint, this.onValueStart, this.onValueEnd, this.onValueChange, this.locale, composer, changed, defaults);
        return UnitValue.INSTANCE;
    }
}
