/*
 * Abstract timed value that holds a type code, an optional interpolator and a duration, plus a
 * mutable fraction that callers set and then read back through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class InterpolatedValue {
    public final long duration;
    // timing parameter
    public final Interpolator interpolator;
    public final int type;
    /**
     * Not clamped; whatever setFraction stores goes straight to the interpolator.
     */
    public float fraction;

    public InterpolatedValue(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getInterpolatedFraction() {
        // Without an interpolator the raw fraction is returned unchanged.
        return interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
