/*
 * SVG text element that reports its type as "text" and stores a transformation matrix.
 */
package unnamed;

import android.graphics.Matrix;

public final class TextElement extends SvgElement implements Transformable {

    @Override
    public void setMatrix(Matrix matrix) {
        // Stores the given reference, so later changes to that matrix are seen here.
        this.matrix = matrix;
    }

    public Matrix matrix;

    @Override
    public String getElementType() {
        return "text";
    }
}
