/*
 * Copies a shape's path onto an Android Outline; any shape other than a PathShape goes to
 * StateChecks.fail with a message instead.
 */
package unnamed;

import android.graphics.Outline;

public final class OutlineShapeHelper {
    public static final OutlineShapeHelper INSTANCE = new OutlineShapeHelper();

    public final void applyShapeToOutline(Outline outline, OutlineShape shape) {
        if (shape instanceof PathShape) {
            outline.setPath(((PathShape) shape).path);
        } else {
            StateChecks.fail("Unable to obtain android.graphics.Path");
        }
    }

}
