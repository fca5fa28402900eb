/*
 * Static helper that hands a transformation matrix to an ImageView's animateTransform.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class ImageViewTransforms {

    public static void apply(ImageView imageView, Matrix transformMatrix) {
        imageView.animateTransform(transformMatrix);
    }
}
