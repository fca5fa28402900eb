/*
 * Adapts a composable body to a two-argument function that takes the composer and an integer of
 * change flags. When the composer lets it run, it forwards the stored content functions, locals,
 * style and the two long values to the shared layout helper.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ContentWrapper implements Function2 {

    public final Function2 content;
    public final ValueCallback contentLocals;
    public final Function2 contentBody;
    public final TextStyle2 contentStyle;
    public final long startValue;
    public final long endValue;

    public ContentWrapper(Function2 content, ValueCallback contentLocals, Function2 contentBody,
                          TextStyle2 contentStyle, long startValue, long endValue) {
        this.content = content;
        this.contentLocals = contentLocals;
        this.contentBody = contentBody;
        this.contentStyle = contentStyle;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // execute is false only when the low two bits equal 2. For example, flags 6 give 6 & 3 =
        // 2. That result and bit 0 go to the composer, which chooses between running the body and
        // skipping it.
        boolean execute = (changed & 3) != 2;
        int bits = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(bits, execute)) {
            // The constant group key opens a group that the end call below closes, so the composer
            // can match this group across recompositions.
            composerImpl.startReplaceableGroup(-168976609);
            long end = this.endValue;
            ContentHelper.layoutContent(
                    contentLocals, content, contentBody, contentStyle, startValue, end, composerImpl, 0);
            composerImpl.endSkipping(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
