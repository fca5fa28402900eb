/*
 * Draws a drag handle as a composable. DragHandle fills in defaults for width, height, shape and
 * color, and attaches a remembered semantics block built from a resolved description string. It
 * then emits a surface whose content is built from the handle width and height. When shouldExecute
 * reports no work, the passed values are kept instead. On both paths the group end registers a
 * restarter carrying the values finally used, so a later restart re-runs the call with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class BottomSheetDragHandle {
    /**
     * Single shared instance; DragHandle is an instance method, so callers go through it.
     */
    public static final BottomSheetDragHandle INSTANCE = new BottomSheetDragHandle();
    public static final float SHEET_MAX_HEIGHT;
    public static final float SHEET_MAX_WIDTH;
    public static final float SHEET_PEEK_HEIGHT;

    static {
        // Reading the tokens first makes sure their holder is initialized.
        ColorToken colorToken = SheetTokens.sheetColor;
        float sheetDimension = SheetTokens.sheetDimension;
        SHEET_MAX_WIDTH = 640.0f;
        SHEET_PEEK_HEIGHT = 56.0f;
        SHEET_MAX_HEIGHT = 125.0f;
    }

    public final void DragHandle(Modifier modifier, float width, float height, SkeletonScope shape, long color, Composer composer, int i) {
        ComposerBackend composerBackend = (ComposerBackend) composer;
        composerBackend.startGroup(-1364277227);
        int flags = i | 0x25b6;
        Modifier newModifier;
        SkeletonScope newShape;
        if (composerBackend.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            composerBackend.startDefaults();
            // When the low bit of i is set and the defaults are still valid, the group is skipped
            // and the passed values stand. Otherwise width, height, color, modifier and shape are
            // all replaced by their defaults, whatever the caller gave.
            if ((i & 1) != 0 && !composerBackend.defaultsInvalid()) {
                composerBackend.skipToGroupEnd();
                newModifier = modifier;
                newShape = shape;
            }
            else {
                width = SheetTokens.dragHandleWidth;
                height = SheetTokens.dragHandleHeight;
                // The shape comes from the current shape scheme read through the composition
                // local, so it follows the enclosing scheme.
                ConstraintShape replacementShape = ((ShapeScheme) composerBackend.readLocal(ShapeLocals.current)).sheetShape;
                color = ThemeColorReader.resolve(SheetTokens.dragHandleColor, composerBackend);
                newModifier = ModifierCompanion.INSTANCE;
                newShape = replacementShape;
            }
            composerBackend.endDefaults();

            String description = ComposeNodeSetter.resolveString(composerBackend, UiStrings.m3c_bottom_sheet_drag_handle_description);
            ThemeEntry themeEntry = ThemeEntries.base;
            Modifier paddedModifier = androidx.compose.foundation.layout.a.n(newModifier, 0.0f, 22.0f, 1);
            boolean descriptionChanged = composerBackend.changed(description);
            Object semanticsBlock = composerBackend.rememberedValue();
            // The block is rebuilt only when the description differs from last time or the slot is
            // still empty on first composition; otherwise the same instance is reused.
            if (descriptionChanged || semanticsBlock == ComposerSentinels.EMPTY) {
                semanticsBlock = new StringActions(description, 1);
                composerBackend.updateRememberedValue(semanticsBlock);
            }

            Surfaces.surface(SemanticsModifiers.semantics(paddedModifier, false, (UnaryCallback) semanticsBlock), newShape, color, 0L, 0.0f, 0.0f,
                    ComposableLambdas.rememberLambda(-1039573072, new DragHandleContent(width, height), composerBackend), composerBackend, 12582912, 120);
        }
        else {
            composerBackend.skipToGroupEnd();
            newModifier = modifier;
            newShape = shape;
        }

        ScopeUpdater updater = composerBackend.endGroup();
        if (updater != null) {
            updater.block = new DragHandleRestarter(this, newModifier, width, height, newShape, color, i);
        }
    }
}
