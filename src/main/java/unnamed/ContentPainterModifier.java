/*
 * Layout modifier that fits its content to a painter's intrinsic size. Measurement and the four
 * intrinsic queries rewrite constraints through scaleConstraints, which calls scaleSize to apply
 * the content scale to the painter's size. When the painter reports the unspecified size, the
 * intrinsic queries go straight to the child and scaleSize returns its input, so the painter's
 * size only matters when it is known. measure then places the child at whatever size it picks
 * under the rewritten constraints.
 */
package unnamed;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ContentPainterModifier extends DrawableShape implements IntrinsicMeasurePolicy, DrawingNode {
    public final PainterSource painter;
    public final ContentAlignment alignment;
    public final ContentScaling contentScale;
    /**
     * Fixed at 1.0 and initialised here, so Lombok's required-args constructor takes only painter,
     * alignment and contentScale.
     */
    public final float alpha = 1.0f;

    // 9205357640488583168L is the packed value of an unspecified size
    @Override
    public int maxIntrinsicWidth(final IntrinsicScope scope, final MeasurableNode measurable, final int height) {
        // The child is asked for its width under the height the scaled constraints allow. The
        // painter-scaled width at that height is then compared with the child's answer and the
        // larger is returned, so the result is never narrower than the child.
        if (painter.getIntrinsicSize() != 9205357640488583168L) {
            final var t = measurable.maxIntrinsicWidth(ConstraintValues.maxHeight(scaleConstraints(ConstraintMath.create(0, height, 7))));
            return Math.max(Rounding.roundToInt(Sizes.width(scaleSize(SizeFactory.of(t, height)))), t);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicWidth(final IntrinsicScope scope, final MeasurableNode measurable, final int height) {
        // Same steps as maxIntrinsicWidth, but using the child's minimum intrinsic width.
        if (painter.getIntrinsicSize() != 9205357640488583168L) {
            final var t = measurable.minIntrinsicWidth(ConstraintValues.maxHeight(scaleConstraints(ConstraintMath.create(0, height, 7))));
            return Math.max(Rounding.roundToInt(Sizes.width(scaleSize(SizeFactory.of(t, height)))), t);
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public LayoutResult measure(final LayoutScope scope, final MeasurableNode measurable, final long constraints) {
        final var placeable = measurable.measure(scaleConstraints(constraints));
        // The child's measured size becomes the layout size, so this modifier adds no space of its
        // own.
        return scope.layout(placeable.width, placeable.height, AlignmentDefaults.NONE, new PlacementAction(placeable, 3));
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentPainterModifier m)) return false;
        // The same four fields feed hashCode, so a new field must be added to both methods to keep
        // equal objects hashing alike.
        return Objects2.areEqual(painter, m.painter) &&
               Objects2.areEqual(alignment, m.alignment) &&
               Objects2.areEqual(contentScale, m.contentScale) &&
               Float.compare(alpha, m.alpha) == 0;
    }

    @Override
    public int maxIntrinsicHeight(final IntrinsicScope scope, final MeasurableNode measurable, final int width) {
        // Mirror of the width case: the width is held, the child reports a height under the scaled
        // constraints' maximum width, and the larger of that and the painter-scaled height is
        // returned.
        if (painter.getIntrinsicSize() != 9205357640488583168L) {
            final var t = measurable.maxIntrinsicHeight(ConstraintValues.maxWidth(scaleConstraints(ConstraintMath.create(width, 0, 13))));
            return Math.max(Rounding.roundToInt(Sizes.height(scaleSize(SizeFactory.of(width, t)))), t);
        }
        return measurable.maxIntrinsicHeight(width);
    }
    @Override
    public int hashCode() {
        return StringBuilders.hashWith(alpha, ((contentScale.hashCode() + ((alignment.hashCode() + (painter.hashCode() * 31)) * 31)) * 31), 31);
    }

    @Override
    public int minIntrinsicHeight(final IntrinsicScope scope, final MeasurableNode measurable, final int width) {
        if (painter.getIntrinsicSize() != 9205357640488583168L) {
            final var t = measurable.minIntrinsicHeight(ConstraintValues.maxWidth(scaleConstraints(ConstraintMath.create(width, 0, 13))));
            return Math.max(Rounding.roundToInt(Sizes.height(scaleSize(SizeFactory.of(width, t)))), t);
        }
        return measurable.minIntrinsicHeight(width);
    }

    public long scaleSize(final long o) {
        // An empty target yields the zero size before the painter is consulted.
        if (Sizes.isEmpty(o)) return 0;
        final var status = painter.getIntrinsicSize();
        if (status == 9205357640488583168L) return o;
        var l = Sizes.width(status);
        // A non-finite painter dimension is replaced by the target's. For example, painter (100,
        // NaN) with target (200, 50) gives source (100, 50), which is then scaled.
        float l2 = Float.isInfinite(l) || Float.isNaN(l) ? Sizes.width(o) : l;
        var b = Sizes.height(status);
        final long size = SizeFactory.of(l2,
                Float.isInfinite(b) || Float.isNaN(b) ? Sizes.height(o) : b);
        // The content scale picks a factor from the source size and the target size, and the
        // source is multiplied by it.
        return ScaleMath.times(size, contentScale.computeScaleFactor(size, o));
    }

    /**
     * Constraints fixed in both directions come back unchanged. So do ones without an intrinsic
     * size, unless they are bounded in both directions.
     */
    public long scaleConstraints(final long o) {
        final boolean fixedWidth = ConstraintValues.hasFixedWidth(o);
        final boolean fixedHeight = ConstraintValues.hasFixedHeight(o);
        // Constraints with neither dimension free are returned untouched at the end.
        if (!fixedWidth || !fixedHeight) {
            final boolean boundedWidthH = ConstraintValues.hasBoundedWidth(o) && ConstraintValues.hasBoundedHeight(o);
            final var drawSize = painter.getIntrinsicSize();
            if (drawSize != 9205357640488583168L) {
                float width;
                float height;
                // When both are bounded and one is fixed, their maxima are the size to scale.
                if (boundedWidthH && (fixedWidth || fixedHeight)) {
                    // Scaling is computed against the largest box both bounds allow.
                    width = ConstraintValues.maxWidth(o);
                    height = ConstraintValues.maxHeight(o);
                } else {
                    final float intrinsicWidth = Sizes.width(drawSize);
                    final float intrinsicHeight = Sizes.height(drawSize);
                    if (!Float.isInfinite(intrinsicWidth) && !Float.isNaN(intrinsicWidth)) {
                        final int flag = ClampSupport.flag;
                        // A finite intrinsic width is clamped into the constraint range. For
                        // example, 300 within 0..200 becomes 200.
                        width = FloatRanges.coerceIn(intrinsicWidth, ConstraintValues.minWidth(o), ConstraintValues.maxWidth(o));
                    } else {
                        // Without a usable intrinsic width, the smallest allowed width is used as
                        // the source.
                        width = ConstraintValues.minWidth(o);
                    }
                    if (!Float.isInfinite(intrinsicHeight) && !Float.isNaN(intrinsicHeight)) {
                        final int flag = ClampSupport.flag;
                        height = FloatRanges.coerceIn(intrinsicHeight, ConstraintValues.minHeight(o), ConstraintValues.maxHeight(o));
                    } else {
                        height = ConstraintValues.minHeight(o);
                    }
                }
                final long scaled = scaleSize(SizeFactory.of(width, height));
                // The scaled size is rounded and constrained back into o's ranges before it is
                // written into the copied constraints, so the result stays inside the original
                // bounds.
                return ConstraintValues.copy(o, ConstraintMath.constrainWidth(Rounding.roundToInt(Sizes.width(scaled)), o), 0, ConstraintMath.constrainHeight(Rounding.roundToInt(Sizes.height(scaled)), o), 0, 10);
            }
            if (boundedWidthH) {
                // With no painter size but bounds on both sides, the constraints are rebuilt from
                // the maximum width and height.
                return ConstraintValues.copy(o, ConstraintValues.maxWidth(o), 0, ConstraintValues.maxHeight(o), 0, 10);
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return StaticHelpers.appendFloatString(new StringBuilder("ContentPainterModifier(painter=").append(painter).append(", alignment=").append(alignment).append(", contentScale=").append(contentScale).append(", alpha="), alpha, ", colorFilter=null)");
    }
}
