/*
 * Animatable point whose x and y come from two separate float sources. It counts as static only
 * when both sources are static, and createValue joins their keyframe animations into one
 * SplitPointAnimation. getKeyframes always throws, since the value has no single keyframe list.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatedValueSource {

  public final FloatValueSource xDimension;
  public final FloatValueSource yDimension;

  public SplitDimensionPathValue(FloatValueSource xDimension, FloatValueSource yDimension) {
    this.xDimension = xDimension;
    this.yDimension = yDimension;
  }

  @Override public List getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    return xDimension.isStatic() && yDimension.isStatic();
  }

  @Override public KeyframeAnimation createValue() {
    // The casts require each source's createValue to return a FloatKeyframeSource; otherwise they
    // throw ClassCastException.
    return new SplitPointAnimation(
            (FloatKeyframeSource) xDimension.createValue(), (FloatKeyframeSource) yDimension.createValue()
    );
  }
}
