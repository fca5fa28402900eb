/*
 * Wraps a modifier with a DraggableElement built from the given state, orientation and flags. The
 * defaultsMask picks which arguments fall back to defaults: bit 8 turns the interaction source
 * into null, and bit 128 turns reverse direction into false. DEFAULT_HORIZONTAL is the callback
 * passed to the element.
 */
package unnamed;

import androidx.compose.foundation.gestures.DraggableElement;
import androidx.compose.ui.Modifier;

public abstract class DraggableDefaults {

    public static final DragCallback DEFAULT_HORIZONTAL = new DragCallback(3, null, 0);
    public static final DragCallback DEFAULT_VERTICAL = new DragCallback(3, null, 1);

    public static Modifier draggable(Modifier modifier, DragState state, DragOrientation orientation, boolean enabled, InteractionTracker interactionSource, boolean startDragImmediately, TriFunction onDragStopped, boolean reverseDirection, int defaultsMask) {
        // Set bits in defaultsMask select the default value for the matching argument.
        InteractionTracker source;
        if ((defaultsMask & 8) != 0) {
            source = null;
        } else {
            source = interactionSource;
        }
        // Starts from the default and reads the argument only when bit 128 is clear; for example,
        // a mask of 136 gives a null source and no reversal.
        boolean reverse = false;
        if ((defaultsMask & 128) == 0) {
            reverse = reverseDirection;
        }
        return modifier.then(new DraggableElement(state, orientation, enabled, source, startDragImmediately, DEFAULT_HORIZONTAL, onDragStopped, reverse));
    }
}
