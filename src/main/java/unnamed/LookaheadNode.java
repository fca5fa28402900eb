/*
 * Holds the lookahead-pass measurement and placement of one layout wrapper: its measure result,
 * packed measured size, position and copied alignment lines. Density, font scale, parent data,
 * layout direction and the element come straight from the wrapped node, and parent and child nodes
 * are found through the wrapper's outer and inner links. Placement runs placeAt, then setPosition,
 * which records and reports a changed position, then applyMeasureResult, which places the
 * children. setMeasureResult must therefore run with a non-null result first, or
 * requireMeasureResult throws.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class LookaheadNode extends LookaheadPlaceableBase implements MeasureContext {
    /**
     * Copy of the last result's alignment lines. It stays null until the lines first change, is
     * created at that point and is reused afterwards.
     */
    public LinkedHashMap alignmentLines;
    public MeasureOutcome measureResult;
    public final LayoutWrapper wrapped;
    /**
     * Packed offset, which stays 0 until the first placement.
     */
    public long position;
    public final WrappedCoordinates lookaheadScope;
    public final StateTracker tracker;

    public LookaheadNode(LayoutWrapper wrapNode) {
        this.wrapped = wrapNode;
        this.position = 0L;
        // Coordinates object built around this node and returned by getCoordinates.
        this.lookaheadScope = new WrappedCoordinates(this);
        StateTracker sharedTracker = StateTrackers.EMPTY;
        this.tracker = new StateTracker();
    }

    public static final void setMeasureResult(LookaheadNode lookaheadNode, MeasureOutcome result) {
        if (result != null) {
            // Example: a width of 100 and a height of 40 pack to (100L << 32) | 40. The mask stops
            // a negative height from sign-extending into the width bits.
            int width = result.getWidth();
            // width in the upper 32 bits, height in the lower 32 bits
            lookaheadNode.setMeasuredSize((result.getHeight() & 0xffffffffL) | ((long) width << 32));
        } else {
            // A null result resets the measured size to zero by zero.
            lookaheadNode.setMeasuredSize(0L);
        }
        // Alignment work is skipped when the result is unchanged or null, and also when both the
        // old copy and the new lines are empty.
        if (!Objects2.areEqual(lookaheadNode.measureResult, result) && result != null) {
            LinkedHashMap linkedHashMap = lookaheadNode.alignmentLines;
            if ((linkedHashMap != null && !linkedHashMap.isEmpty()) || !result.getAlignmentLines().isEmpty()) {
                if (!Objects2.areEqual(result.getAlignmentLines(), lookaheadNode.alignmentLines)) {
                    // Runs only when the lines really differ, marking the lookahead alignments
                    // invalid before the copy is replaced.
                    LookaheadMeasureState measureState = lookaheadNode.wrapped.node.layoutState.lookaheadMeasure;
                    measureState.alignments.invalidate();
                    LinkedHashMap currentLines = lookaheadNode.alignmentLines;
                    if (currentLines == null) {
                        currentLines = new LinkedHashMap();
                        lookaheadNode.alignmentLines = currentLines;
                    }
                    // The map is cleared and refilled in place, so one instance is kept across
                    // results.
                    currentLines.clear();
                    currentLines.putAll(result.getAlignmentLines());
                }
            }
        }
        // The result is stored even when null, so hasMeasureResult turns false and
        // requireMeasureResult throws until a new result arrives.
        lookaheadNode.measureResult = result;
    }

    @Override
    public final LookaheadPlaceableBase getLookaheadParent() {
        // Returns null at the outermost wrapper, which has no outer link.
        LayoutWrapper outer = this.wrapped.outer;
        if (outer != null) {
            return outer.getLookaheadNode();
        }
        return null;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void placeSelf() {
        // Reuses the stored position, with zIndex 0 and no layer configuration.
        placeAt(this.position, 0.0f, null);
    }

    public void applyMeasureResult() {
        requireMeasureResult().placeChildren();
    }

    public final void setPosition(long newPosition) {
        // The position state and the alignment invalidation change only when the offset differs,
        // so a repeat placement at the same spot skips them.
        if (!PackedIntPair.isEqual(this.position, newPosition)) {
            this.position = newPosition;
            LayoutWrapper layoutWrapper = this.wrapped;
            LookaheadMeasureState measureState = layoutWrapper.node.layoutState.lookaheadMeasure;
            if (measureState != null) {
                measureState.onPositionChanged();
            }
            LookaheadPlaceableBase.invalidateAlignmentLines(layoutWrapper);
        }
        // The placement capture still runs on every call unless shallow placing is set. It needs a
        // measure result and throws without one.
        if (!shallowPlacing) {
            capturePlacement(requireMeasureResult());
        }
    }

    /**
     * Sums positions while walking outward from this node until it reaches ancestor. Nodes marked
     * offset-agnostic are skipped only when excludeAgnostic is true. The walk stops only on
     * equality, so ancestor must lie on this node's outer chain.
     */
    public final long distanceTo(LookaheadNode ancestor, boolean excludeAgnostic) {
        LookaheadNode current = this;
        long offset = 0L;
        while (!current.equals(ancestor)) {
            if (!current.offsetAgnostic || !excludeAgnostic) {
                offset = PackedIntPair.plus(offset, current.position);
            }
            LayoutWrapper outer = current.wrapped.outer;
            current = outer.getLookaheadNode();
        }
        return offset;
    }

    @Override
    public final Object getParentData() {
        return this.wrapped.getParentData();
    }

    @Override
    public final float getDensity() {
        return this.wrapped.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.wrapped.getFontScale();
    }

    @Override
    public final LayoutDirection2 getLayoutDirection() {
        return this.wrapped.node.layoutDirection;
    }

    @Override
    public final boolean isLookingAhead() {
        return true;
    }

    @Override
    public final void placeAt(long newPosition, float zIndex, LayerConfig layerConfig) {
        setPosition(newPosition);
        // When placing only for alignment, the children are not placed.
        if (placingForAlignment) {
            return;
        }
        applyMeasureResult();
    }

    @Override
    public final LookaheadPlaceableBase getChild() {
        LayoutWrapper inner = this.wrapped.inner;
        if (inner != null) {
            return inner.getLookaheadNode();
        }
        return null;
    }

    @Override
    public final PlacementCoordinates getCoordinates() {
        return this.lookaheadScope;
    }

    @Override
    public final boolean hasMeasureResult() {
        return this.measureResult != null;
    }

    @Override
    public final ElementType getElement() {
        return this.wrapped.node;
    }

    @Override
    public final MeasureOutcome requireMeasureResult() {
        MeasureOutcome result = this.measureResult;
        if (result == null) {
            // Thrown for a node that was never measured, or whose result was reset to null.
            throw StaticHelpers.createValidated("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return result;
    }
}
