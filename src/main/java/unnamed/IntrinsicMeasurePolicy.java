/*
 * Derives all four intrinsic size queries from one measure method, so implementers write only
 * measure. Each query wraps the intrinsic scope together with its layout direction. It then passes
 * a request naming min or max and width or height, and builds constraints from the given cross
 * size i. Finally it reads back the matching side of the returned placeable.
 */
package unnamed;

public interface IntrinsicMeasurePolicy extends MeasurePolicy {
    /**
     * packedConstraints carries the constraints built by ConstraintsUtils.create, and the
     * IntrinsicRequest tells the implementation which intrinsic is being asked for.
     */
    Placeable measure(DensityScope densityScope, Constraints constraints, long packedConstraints);

    @Override
    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Constraints constraints, int i) {
        return measure(new DensityScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), new IntrinsicRequest(constraints, MinMaxBound.Max, Dimension.Width, 1), ConstraintsUtils.create(0, i, 7)).getWidth();
    }

    @Override
    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Constraints constraints, int i) {
        return measure(new DensityScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), new IntrinsicRequest(constraints, MinMaxBound.Min, Dimension.Width, 1), ConstraintsUtils.create(0, i, 7)).getWidth();
    }

    @Override
    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Constraints constraints, int i) {
        return measure(new DensityScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), new IntrinsicRequest(constraints, MinMaxBound.Max, Dimension.Height, 1), ConstraintsUtils.create(i, 0, 13)).getHeight();
    }

    @Override
    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Constraints constraints, int i) {
        return measure(new DensityScopeWrapper(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), new IntrinsicRequest(constraints, MinMaxBound.Min, Dimension.Height, 1), ConstraintsUtils.create(i, 0, 13)).getHeight();
    }
}
