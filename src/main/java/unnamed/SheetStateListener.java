/*
 * A semantics callback for a draggable sheet that registers accessibility actions on the receiver
 * it is given. When `$shouldLoadImages` is set, it always adds a dismiss action that runs
 * `$zoomImage`. It then adds at most one more: expand when the sheet rests partially expanded, or
 * collapse when partially expanded is an anchor but not the current position. It always returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SheetStateListener implements SingleArgFunction {
    public final boolean $shouldLoadImages;
    public final SheetStateHolder $sheetHandler;
    public final String $zoomId;
    public final String $sheetId;
    public final String $settingsId;
    public final Function0 $zoomImage;
    public final CoroutineScope2 $zoomState;

    public SheetStateListener(boolean shouldLoadImages, SheetStateHolder sheetHandler, String zoomId, String sheetId, String settingsId, Function0 zoomImage, CoroutineScope2 zoomState) {
        this.$shouldLoadImages = shouldLoadImages;
        this.$sheetHandler = sheetHandler;
        this.$zoomId = zoomId;
        this.$sheetId = sheetId;
        this.$settingsId = settingsId;
        this.$zoomImage = zoomImage;
        this.$zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object obj) {
        SheetStateHolder sheetHandler = this.$sheetHandler;
        DraggableSheetState draggableState = sheetHandler.draggableState;
        SemanticsReceiver registerShortcuts = (SemanticsReceiver) obj;
        // With the flag off, nothing is registered.
        if (this.$shouldLoadImages) {
            // Wraps `$zoomImage` so it runs as the dismiss action, labelled with `$zoomId`.
            FunctionAdapter dismissAction = new FunctionAdapter(5, this.$zoomImage);
            PropertySpec[] properties = SemanticsPropertyKeys.delegatedProperties;
            registerShortcuts.set(AccessibilityActionKeys.DISMISS, new LabeledAction(this.$zoomId, dismissAction));
            SheetPosition currentValue = (SheetPosition) ((StateValue) draggableState.currentValueState).getValue();
            SheetPosition partiallyExpanded = SheetPosition.PartiallyExpanded;
            CoroutineScope2 scope = this.$zoomState;
            // The position is read from the state's current value each time this runs, so the
            // chosen action follows the sheet's position when semantics are rebuilt.
            if (currentValue == partiallyExpanded) {
                SheetLambda expandAction = new SheetLambda(sheetHandler, scope, sheetHandler, 15);
                registerShortcuts.set(AccessibilityActionKeys.EXPAND, new LabeledAction(this.$sheetId, expandAction));
            } else if (draggableState.getAnchors().anchorMap.containsKey(partiallyExpanded)) {
                ScopeLambda collapseAction = new ScopeLambda(10, sheetHandler, scope);
                registerShortcuts.set(AccessibilityActionKeys.COLLAPSE, new LabeledAction(this.$settingsId, collapseAction));
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
