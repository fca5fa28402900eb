/*
 * Converts positions for a lookahead node by delegating to the node's wrapped Coordinator.
 * getPositionInRoot measures how far the node's lookahead position in its root is from its
 * coordinator's placed position. Most conversions add that shift before delegating, and
 * screenToLocal subtracts it afterwards. positionRelativeTo handles two cases: an ancestor that is
 * also a WrappedCoordinates, measured through lookahead distances, and any other ancestor, reached
 * through the lookahead root's coordinator. Callers of positionRelativeTo need the wrapped
 * coordinator to be attached.
 */
package unnamed;

/**
 * Coordinates of a lookahead node, expressed through its coordinator shifted by the lookahead offset.
 */
public final class WrappedCoordinates implements Coordinates {
    public final LookaheadNode nodeCoordinates;

    public WrappedCoordinates(LookaheadNode nodeCoordinates) {
        this.nodeCoordinates = nodeCoordinates;
    }

    @Override
    public final BoundingBox boundingBoxOf(Coordinates sourceCoordinates, boolean clipBounds) {
        return this.nodeCoordinates.wrapped.boundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public final long localToRoot(long relativeToSource) {
        // Shifts the lookahead-local point into the wrapped coordinator's space, then lets the
        // coordinator finish the conversion.
        return this.nodeCoordinates.wrapped.localToRoot(OffsetMath.plus(relativeToSource, getPositionInRoot()));
    }

    @Override
    public final void transformToScreen(float[] matrix) {
        this.nodeCoordinates.wrapped.transformToScreen(matrix);
    }

    /**
     * Lookahead position relative to the root's scope, minus the coordinator's position relative
     * to the root's coordinator. The result is zero when lookahead and placement agree.
     */
    public final long getPositionInRoot() {
        LookaheadNode node = this.nodeCoordinates;
        LookaheadNode root = NoStackElements.findRoot(node);
        return OffsetMath.minus((positionRelativeTo(root.lookaheadScope, 0L)), node.wrapped.relativePositionOf(root.wrapped, 0L));
    }

    @Override
    public final long getSize() {
        MeasuredElement tmp = this.nodeCoordinates;
        // Width goes in the high 32 bits and height in the low 32. The mask stops a negative
        // height from sign-extending over the width. For example, width 3 and height 5 give
        // 0x0000000300000005.
        return (long) tmp.width << 32 | tmp.height & 0xFFFFFFFFL;
    }

    public final long positionRelativeTo(Coordinates ancestor, long offset) {
        LookaheadNode otherLookaheadNode = this.nodeCoordinates;
        if (ancestor instanceof WrappedCoordinates) {
            LookaheadNode source = ((WrappedCoordinates) ancestor).nodeCoordinates;
            Coordinator sourceCoordinator = source.wrapped;
            sourceCoordinator.onCoordinatesUsed();
            LookaheadNode layoutNode = otherLookaheadNode.wrapped.commonAncestor(sourceCoordinator).getLookaheadNode();
            if (layoutNode != null) {
                // Position of the source inside the common lookahead ancestor, plus the offset,
                // minus our own position inside that ancestor.
                long p1 = PackedIntPair.minus(PackedIntPair.plus((source.distanceTo(layoutNode, false)), ModifierClip.round(offset)), otherLookaheadNode.distanceTo(layoutNode, false));
                // Turns the packed int pair into a packed float pair, since each int widens to
                // float before its bits are taken. For example, the int pair (2, 3) becomes the
                // bits of 2.0f and 3.0f.
                return (long) Float.floatToRawIntBits((int) (p1 >> 32)) << 32
                        | Float.floatToRawIntBits((int) (p1 & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            } else {
                // No common lookahead ancestor: go through the lookahead roots of both nodes.
                LookaheadNode a = NoStackElements.findRoot(source);
                // Adds the source's distance to its lookahead root, that root's position and the
                // rounded offset.
                long p = PackedIntPair.plus(PackedIntPair.plus(source.distanceTo(a, false), a.position), ModifierClip.round(offset));
                LookaheadNode b = NoStackElements.findRoot(otherLookaheadNode);
                // Subtracting our own root-based position gives a value relative to our root. The
                // parent coordinators of both roots then map it to the correct space.
                long p2 = PackedIntPair.minus(p, PackedIntPair.plus(otherLookaheadNode.distanceTo(b, false), b.position));
                long i1 = Float.floatToRawIntBits((int) (p2 >> 32));
                long p3 = Float.floatToRawIntBits((int) (p2 & 0xFFFFFFFFL)) & 0xFFFFFFFFL | i1 << 32;
                Coordinator ownParent = b.wrapped.parent;
                Coordinator sourceParent = a.wrapped.parent;
                return ownParent.relativePositionOf(sourceParent, p3);
            }
        }
        // Any other ancestor type: measure against the lookahead root's scope, then take away the
        // root's position to get an offset from where the root is placed.
        LookaheadNode sourceLookaheadNode = NoStackElements.findRoot(otherLookaheadNode);
        Coordinator coordinator = sourceLookaheadNode.wrapped;
        long val = positionRelativeTo(sourceLookaheadNode.lookaheadScope, offset);
        long position = sourceLookaheadNode.position;
        long high = Float.floatToRawIntBits((int) (position >> 32));
        long packed = OffsetMath.minus(val, 0xFFFFFFFFL & Float.floatToRawIntBits((int) (position & 0xFFFFFFFFL)) | high << 32);
        // This check runs only after the recursive call above has already been made.
        if (!coordinator.isAttached()) {
            Checks.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        coordinator.onCoordinatesUsed();
        Coordinator parent = coordinator.parent;
        // if parent is null, we are looking at the root, otherwise use the parent.
        return OffsetMath.plus(packed, (parent != null ? parent : coordinator).relativePositionOf(ancestor, 0L));

    }

    @Override
    public final Coordinates parentCoordinates() {
        if (!isAttached()) {
            Checks.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // if its null, its root.
        Coordinator parent = ((Coordinator) this.nodeCoordinates.wrapped.layoutNode.nodes.outer).parent;
        if (parent != null) {
            LookaheadNode parentNode = parent.getLookaheadNode();
            if (parentNode != null) {
                return parentNode.lookaheadScope;
            }
        }
        return null;
    }

    @Override
    public final long localToGlobal(long position) {
        return this.nodeCoordinates.wrapped.localToGlobal(OffsetMath.plus(position, getPositionInRoot()));
    }

    @Override
    public final boolean isAttached() {
        return this.nodeCoordinates.wrapped.isAttached();
    }

    @Override
    public final void transformFrom(Coordinates sourceCoordinates, float[] matrix) {
        this.nodeCoordinates.wrapped.transformFrom(sourceCoordinates, matrix);
    }

    @Override
    public final long localToScreen_MK_Hz9U(long relativeToLocal) {
        return this.nodeCoordinates.wrapped.localToScreen_MK_Hz9U(OffsetMath.plus(relativeToLocal, getPositionInRoot()));
    }

    @Override
    public final long localToWindow(long relativeToLocal) {
        return this.nodeCoordinates.wrapped.localToWindow(OffsetMath.plus(relativeToLocal, getPositionInRoot()));
    }

    @Override
    public final long screenToLocal_MK_Hz9U(long relativeToScreen) {
        // Inverse of the local-to-screen path: the coordinator converts first, and then the
        // lookahead shift is removed.
        return OffsetMath.minus(this.nodeCoordinates.wrapped.screenToLocal_MK_Hz9U(relativeToScreen), getPositionInRoot());
    }

    @Override
    public final long localPositionOf(Coordinates sourceCoordinates, long relativeToSource) {
        // relativeToSource is an offset within sourceCoordinates. The result is the same point in
        // this node's lookahead space.
        return positionRelativeTo(sourceCoordinates, relativeToSource);
    }

}
