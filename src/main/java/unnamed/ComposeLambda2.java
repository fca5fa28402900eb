/*
 * One composable function type with two behaviors chosen by kind. Kind 0 emits the optional prefix
 * inside a replace group and then emits content. Every other kind wraps a new kind-0 instance,
 * built from the same prefix and content, in a composable lambda and hands it to
 * ComposeHolder.Container with 8.0F, 12.0F and 438.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposeLambda2 implements Function2 {
    public final Function2 content;
    public final Function2 prefix;
    public final int kind;

    /**
     * The first function becomes prefix and the second becomes content, which is the order the
     * default branch passes them back in.
     */
    public ComposeLambda2(Function2 function2_1, Function2 function2_2, int i) {
        this.kind = i;
        this.prefix = function2_1;
        this.content = function2_2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Function2 function2 = this.content;
        Function2 function22 = this.prefix;
        switch (i) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                Integer zero = 0;
                // Work is skipped only when the two low bits of changed equal 2; for example,
                // changed 2 gives false, while 0, 1 and 3 give true.
                boolean shouldCompose = (changed & 3) != 2;
                int flag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flag, shouldCompose)) {
                    // A null and a non-null prefix open groups with different keys. Both branches
                    // close the group before content runs, so content is never inside it.
                    if (function22 == null) {
                        composerImpl.startReplaceGroup(-1102039173);
                    } else {
                        composerImpl.startReplaceGroup(795734342);
                        function22.invoke(composerImpl, zero);
                    }
                    composerImpl.endReplaceGroup(false);
                    function2.invoke(composerImpl, zero);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = ((Number) object2).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                int flag = changed & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(flag, shouldCompose)) {
                    ComposeHolder.Container(8.0F, 12.0F, ComposeLambdaFactory.composableLambda(-459506658, new ComposeLambda2(function22, function2, 0), composerImpl2), composerImpl2, 438);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
