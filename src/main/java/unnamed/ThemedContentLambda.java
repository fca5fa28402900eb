/*
 * Composable body that, unless recomposition is skipped, reads the color scheme and typography
 * from composition locals and renders a container whose content is a ContentWrapper carrying the
 * stored body, scope, overlay, typography and time range.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ThemedContentLambda implements TwoArgFunction {
    public final TwoArgFunction body;
    public final ContentScope scope;
    public final TwoArgFunction overlay;
    public final long startTime;
    public final long endTime;

    public ThemedContentLambda(TwoArgFunction body, ContentScope scope, TwoArgFunction overlay, long startTime, long endTime) {
        this.body = body;
        this.scope = scope;
        this.overlay = overlay;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int changed = ((Number) arg1).intValue();
        ComposerInternals composerInternals = (ComposerInternals) composer;

        // Composition runs unless the low two bits of changed equal 2 and the composer allows
        // skipping; for example changed 2 passes false as the second argument, so the group may be
        // skipped.
        if (composerInternals.shouldCompose(changed & 1, (changed & 3) != 2)) {
            TextStyle2 colorScheme = CompositionLocalReader.read(ThemeTokens.colorScheme, composerInternals);
            TextStyle2 typography = CompositionLocalReader.read(ThemeTokens.typography, composerInternals);
            // The color scheme value goes through TextRenderer before reaching the container,
            // while typography is passed only into ContentWrapper.
            ContainerKt.render(TextRenderer.instance.resolve(colorScheme), ComposeLambdaFactory.composableLambda(969655473, new ContentWrapper(body, scope, overlay, typography, startTime, endTime), composerInternals), composerInternals, 56);
        } else {
            composerInternals.skipGroup();
        }

        return KotlinUnit.INSTANCE;
    }
}
