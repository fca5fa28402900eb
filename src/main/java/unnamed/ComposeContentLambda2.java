/*
 * Compose content lambda that runs only when the composer's N check passes and otherwise calls Q.
 * kind 0 invokes the shared singleton lambda with the content, and any other kind renders the
 * content's text through TextRenderer. Both return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposeContentLambda2 implements Function2 {

    public final int kind;
    public final ComposableContent2 content;

    public ComposeContentLambda2(ComposableContent2 content, int kind) {
        this.kind = kind;
        switch(kind) {
            case 1:
                this.content = content;
                break;

            default:
                final ContentLambda lambda = ComposableSingletons.lambda;
                this.content = content;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        KotlinUnit unit = KotlinUnit.INSTANCE;
        int intValue;
        boolean changed;
        Composer composer;
        switch(this.kind) {
            case 0:
                composer = (Composer) composerObject;

                intValue = ((Number) changedObject).intValue();
                // Only the low two bits of the changed flags are tested, and only the value 2
                // gives false. For example, 6 (binary 110) gives false and 3 gives true; bit 0 is
                // passed to N separately.
                changed = (intValue & 3) != 2;

                if(((ComposerImpl) composer).N(intValue & 1, changed)) {
                    this.content.getClass();
                    ComposableSingletons.lambda.invoke(this.content, composer, 0);
                } else {
                    ((ComposerImpl) composer).Q();
                }
                break;

            default:
                composer = (Composer) composerObject;

                intValue = ((Number) changedObject).intValue();
                changed = (intValue & 3) != 2;

                if(((ComposerImpl) composer).N(intValue & 1, changed)) {
                    // Only the text and the composer are supplied; the other arguments are zeros,
                    // nulls or false.
                    TextRenderer.render(this.content.params.text, null,
                        0L, 0L, null, null,
                        0L, null, null,
                        0L, 0, false,
                        0, 0, null, (ComposerImpl) composer, 0,
                        0, 262142);
                } else {
                    ((ComposerImpl) composer).Q();
                }
                break;
        }

        return unit;
    }
}
