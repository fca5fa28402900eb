/*
 * Captures the arguments of one ListItem call so the call can be run again later. Invoke takes the
 * Composer it is given and reruns ListItem with the stored content, modifier, shape, enabled flag,
 * color and trailing content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function2 {

    public final ValueCallback $leadingContent;
    public final Modifier $modifier;
    public final ListItemShape $shape;
    public final boolean $enabled;
    public final long $containerColor;

    public ContentLambda(ValueCallback leadingContent, Modifier modifier, ListItemShape shape, boolean enabled, long containerColor, ValueCallback trailingContent, int changed) {
        this.$leadingContent = leadingContent;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$containerColor = containerColor;
        this.$trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // The flags argument of invoke is not read. ListItem always gets the constant 196615 after
        // RecomposeScope.adjustFlags.
        ListItemKt.ListItem(this.$leadingContent, this.$modifier, this.$shape, this.$enabled, this.$containerColor, this.$trailingContent, composer, RecomposeScope.adjustFlags(196615));

        return KotlinUnit.INSTANCE;
    }

    public final ValueCallback $trailingContent;
}
