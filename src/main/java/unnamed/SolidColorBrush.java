/*
 * A Brush that paints one color packed in a long. applyTo resets the paint alpha to 1 and sets the
 * color scaled by the given alpha. It also clears any shader left on the paint, since a shader
 * would draw instead of the color.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColorBrush extends Brush {
    public final long color;

    public SolidColorBrush(long j) {
        this.color = j;
    }

    @Override // unnamed.Brush
    public final void applyTo(float f, long j, PaintHandle paintHandle) {
        Paint2 paint2 = (Paint2) paintHandle;
        paint2.setAlpha(1.0f);
        long j2 = this.color;
        if (f != 1.0f) {
            // Example: a color with alpha 0.8 applied with f of 0.5 is set with alpha 0.4. At f of
            // 1 the color is used unchanged.
            j2 = ColorAlphaUtil.copyWithAlpha(j2, ColorAlphaUtil.alpha(j2) * f);
        }
        paint2.setColor(j2);
        if (((Shader) paint2.shader) != null) {
            paint2.setShader(null);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColorBrush)) {
            return false;
        }
        long j = ((SolidColorBrush) obj).color;
        if (!ColorAlphaUtil.areEqual(this.color, j)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = ColorAlphaUtil.stability;
        return Long.hashCode(this.color);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SolidColor(value=" + ColorAlphaUtil.describe(this.color) + ")";
    }
}
