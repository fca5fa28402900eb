/*
 * Adapts one of two composable calls to a two-argument function. kind 0 forwards the stored flags,
 * content and wrapped function to ContentStyleProvider.provide, and any other kind forwards them
 * to ComposeNodeSetter.apply.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final long flags;
    public final TextStyle2 content;
    public final Function2 wrapped;
    public final int changedBits;

    public ComposeLambda(long flags, TextStyle2 content, Function2 wrapped, int changedBits, int kind) {
        this.kind = kind;
        this.flags = flags;
        this.content = content;
        this.wrapped = wrapped;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        int changedBits = this.changedBits;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changed).intValue();
                    // The stored changedBits get their low bit set and pass through
                    // LazyKt.updateChangedFlags before the call. The incoming changed argument
                    // must be an Integer, or the cast above throws.
                    int updatedChanged = LazyKt.updateChangedFlags(changedBits | 1);
                    ContentStyleProvider.provide(flags, content, wrapped, composer, updatedChanged);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changed).getClass();
                    int updatedChanged = LazyKt.updateChangedFlags(changedBits | 1);
                    ComposeNodeSetter.apply(flags, content, wrapped, composer, updatedChanged);
                    return unit;
                }
        }
    }
}
