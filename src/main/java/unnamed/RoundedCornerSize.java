/*
 * Corner size provider that bounds a fixed cornerRatio by the rectangle's size, with equality and
 * hashing based only on that ratio.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RoundedCornerSize implements CornerSizeProvider {

    public final float cornerRatio;

    public RoundedCornerSize(float cornerRatio) {
        this.cornerRatio = cornerRatio;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Half of the smaller side. A 100x40 rectangle gives a maximum of 20, so two corners on
        // the short side never overlap.
        float maxCorner = Math.min(rectF.width() / 2.0F, rectF.height() / 2.0F);
        return RangeUtil.clampFloat(cornerRatio, 0.0F, maxCorner);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoundedCornerSize)) return false;
        RoundedCornerSize that = (RoundedCornerSize) other;
        return cornerRatio == that.cornerRatio;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array holding the boxed ratio.
        return Arrays.hashCode(new Object[] { Float.valueOf(cornerRatio) });
    }
}
