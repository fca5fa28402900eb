/*
 * Builds a drop-target node inside a composition and keeps it across recompositions. A Function1
 * is remembered once for the call site. A provider lambda that pairs it with the caller's scope is
 * also remembered and is rebuilt only when that function changes. Both are passed to the
 * composable factory, which yields the node.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public abstract class ComposeHelper {

    public static final CacheOptions defaultOptions = new CacheOptions(256, null, 6);

    public static final DropTargetNode rememberDropTarget(DropTargetScope shouldStartDragAndDrop, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        SlotMarker empty = Composability.Empty;
        // Composability.Empty marks a slot with nothing stored yet, so the function is created on
        // the first composition only and the stored instance is reused after that.
        if (remembered == empty) {
            remembered = new DispatchFunction(9);
            composerImpl.updateRememberedValue(remembered);
        }
        Function1 function1 = (Function1) remembered;
        Object[] inputs = new Object[0];
        ComposableLambdaProvider composableLambdaProvider = new ComposableLambdaProvider(22);
        SwitchingLambda constantLambda = new SwitchingLambda(2, function1);
        LambdaWrapper lambdaWrapper = new LambdaWrapper(15, composableLambdaProvider, constantLambda);
        boolean invalid = ((ComposerImpl) composer).changed(function1);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        Object drop = composerImpl2.rememberedValue();
        // The provider is recreated when the remembered function changed or on first composition,
        // so it never holds an outdated function.
        if (invalid || drop == empty) {
            drop = new ProviderLambda(shouldStartDragAndDrop, function1);
            composerImpl2.updateRememberedValue(drop);
        }
        return (DropTargetNode) ComposeLambdaFactory.createComposable(inputs, lambdaWrapper, (Function0) drop, composerImpl2, 0);
    }
}
