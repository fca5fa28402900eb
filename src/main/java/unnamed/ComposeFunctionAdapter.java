/*
 * Stores the arguments of one AdapterComposables.Content call so it can be invoked later as a
 * two-argument function taking a Composer and an Integer. Every kind value leads to the same
 * Content call with the stored state, scope, modifier, colors and five slots, so kind does not
 * change what invoke does. The call returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeFunctionAdapter implements Function2 {
    public final int kind;
    public final Context2 state;
    public final LayoutScope scope;
    public final Modifier modifier;
    public final ColorSet colors;
    public final ComposableSlot onValueChange;
    public final ComposableSlot onDismiss;
    public final ComposableSlot onSelect;
    public final ComposableSlot onClick;
    public final ComposableSlot onLongClick;
    /**
     * Flags captured at construction; invoke forwards these rather than the changed argument it
     * receives.
     */
    public final int changedFlags;

    public ComposeFunctionAdapter(final Context2 state, final LayoutScope scope, final Modifier modifier, final ColorSet colors, final ComposableSlot onValueChange, final ComposableSlot onDismiss, final ComposableSlot onSelect, final ComposableSlot onClick, final ComposableSlot onLongClick, final int changedFlags, final int kind) {
        this.kind = kind;
        this.state = state;
        this.scope = scope;
        this.modifier = modifier;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Unit instance = Unit.INSTANCE;
        // Casting to Integer throws ClassCastException for any other type; the cast of composerArg
        // below does the same if it is not a Composer.
        final Integer changed = ((Integer) changedArg);
        switch (this.kind) {
            default: {
                final Composer composer = (Composer) composerArg;
                // Dereferences the changed argument so that a null value throws
                // NullPointerException; its value is not used otherwise.
                changed.getClass();
                // OR-ing with 0x1 forces bit 0 on before ChangedFlags.update; for example, stored
                // flags 0x6 are passed on as update(0x7).
                AdapterComposables.Content(this.state, this.scope, this.modifier, this.colors, this.onValueChange, this.onDismiss, this.onSelect, this.onClick, this.onLongClick, composer, ChangedFlags.update(this.changedFlags | 0x1));
                break;
            }
            case 1: {
                final Composer composer2 = (Composer) composerArg;
                changed.getClass();
                AdapterComposables.Content(this.state, this.scope, this.modifier, this.colors, this.onValueChange, this.onDismiss, this.onSelect, this.onClick, this.onLongClick, composer2, ChangedFlags.update(this.changedFlags | 0x1));
                break;
            }
            case 0: {
                final Composer composer3 = (Composer) composerArg;
                changed.getClass();
                AdapterComposables.Content(this.state, this.scope, this.modifier, this.colors, this.onValueChange, this.onDismiss, this.onSelect, this.onClick, this.onLongClick, composer3, ChangedFlags.update(this.changedFlags | 0x1));
                break;
            }
        }
        return instance;
    }
}
