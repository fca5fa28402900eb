/*
 * Implements the content draw scope by forwarding density conversions and drawing calls to one
 * owned CanvasScope, while remembering which draw node is currently drawing. drawNodeWithLayer
 * points the scope's draw context at a node's canvas, size, density, direction and layer, runs the
 * node's draw with this scope, and then puts the old settings back. During that draw,
 * drawContentNodes looks further down the modifier chain for the next draw nodes and draws them.
 * When there are none, it draws the wrapped coordinator instead, so draw modifiers nest inside one
 * another.
 */
package unnamed;

public final class ContentDrawScopeDelegate implements ContentDrawScopeApi {

    public final CanvasScope canvasScope;
    /**
     * The node whose draw is running. drawNodeWithLayer sets it and afterwards puts back the
     * previous value, so nested draws unwind to the outer node.
     */
    public DrawNode contentNode;

    public ContentDrawScopeDelegate() {
        CanvasScope scope = new CanvasScope();

        this.canvasScope = scope;
    }

    @Override
    public final int roundToPx(float value) {
       return this.canvasScope.roundToPx(value);
    }

    @Override
    public final float toPxOfSp(long value) {
        return this.canvasScope.toPxOfSp(value);
    }

    @Override
    public final float toPxFromDp(float value) {
        // Multiplies by density; for example, 4 dp at density 2.5 gives 10 px.
        return (this.canvasScope.getDensity() * value);
    }

    @Override
    public final float toDpOfSp(long value) {
        return this.canvasScope.toDpOfSp(value);
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, ArcStyle style) {
        this.canvasScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, style);
    }

    @Override
    public final void drawImage(ImageSource image, float alpha, long offset, DrawingStyle style) {
        this.canvasScope.drawImage(image, alpha, offset, style);
    }

    @Override
    public final float toDpFromPxInt(int value) {
        return this.canvasScope.toDpFromPxInt(value);
    }

    /**
     * Draws the draw nodes that follow the current content node, or the wrapped
     * coordinator when there are none.
     */
    public final void drawContentNodes() {
        final CanvasScope canvas = this.canvasScope;
        // The canvas is taken from the draw context, which drawNodeWithLayer has pointed at the
        // caller's canvas.
        final DrawCanvas drawCanvas = canvas.drawContext.getCanvas();

        final DrawNode node = this.contentNode;

        // A null node means there is no current position in the chain to continue drawing from.
        if (node == null) {
            throw ExceptionFactory.illegalState("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }

        ModifierNode startNode = ((ModifierNode) node);
        ModifierNode child = startNode.getNode().getChild$ui_release();

        ModifierNode head = null;

        // Bit 4 of a kind set marks draw nodes. The aggregate set on the first child lets the walk
        // be skipped when nothing below draws; otherwise the walk follows child links and takes
        // the first node with bit 4 as head.
        if (child != null && (child.getAggregateChildKindSet$ui_release() & 4) != 0) {
            while (child != null) {
                // a node of kind 2 ends the search
                if ((child.getKindSet$ui_release() & 2) != 0) {
                    break;
                }

                if ((child.getKindSet$ui_release() & 4) != 0) {
                    head = child;
                    break;
                }
                child = child.getChild$ui_release();
            }
        }

        // With no later draw node, the node's coordinator draws with the current canvas and layer.
        // If this node is that coordinator's tail, the wrapped coordinator draws instead.
        if (head == null) {
            Coordinator coordinator = NodeUtils.requireCoordinator(node, 4);
            Coordinator next = coordinator;
            if (next.getTail() == startNode.getNode()) {
                next = next.wrapped;
            }
            next.draw(drawCanvas, ((DrawLayer) canvas.drawContext.graphicsLayer));
            return;
        }

        NodeVector queue = null;
        // Visits the head and, for delegating nodes, every delegate that carries bit 4. The queue
        // is created only once a second such delegate turns up, so a single chain needs no
        // allocation.
        ModifierNode queueItem = head;

        while (queueItem != null) {
            // Each draw node is drawn through its owner's shared draw scope, using its own
            // coordinator's size and the current graphics layer.
            if (queueItem instanceof DrawNode) {
                DrawNode contentNode = (DrawNode) queueItem;
                DrawLayer layer = ((DrawLayer) canvas.drawContext.graphicsLayer);

                Coordinator wrapper = NodeUtils.requireCoordinator(contentNode, 4);

                long size = SizeConversions.toSize(wrapper.size);
                LayoutTreeNode layoutNode = wrapper.layoutNode;

                OwnerLookup.requireOwner(layoutNode).getSharedDrawScope().drawNodeWithLayer(drawCanvas, size, wrapper, contentNode, layer);
            } else if ((queueItem.getKindSet$ui_release() & 4) != 0 && ((queueItem instanceof DelegatingModifierNode))) {
                DelegatingModifierNode dmNode = (DelegatingModifierNode) queueItem;
                ModifierNode delegate = dmNode.delegate;
                int count = 0;

                while (delegate != null) {
                    if ((delegate.getKindSet$ui_release() & 4) != 0) {
                        count++;
                        if (count == 1) {
                            queueItem = delegate;
                        } else {
                            if (queue == null) {
                                queue = new NodeVector(new ModifierNode[16]);
                            }
                            if (queueItem != null) {
                                queue.add(queueItem);
                                queueItem = null;
                            }
                            queue.add(delegate);
                        }

                        delegate = delegate.getChild$ui_release();

                        continue;
                    }

                    delegate = delegate.getChild$ui_release();
                    continue;
                }

                // With exactly one matching delegate, the loop goes on with it without popping.
                // With none or several, the next item comes from the queue, and the loop ends when
                // that yields null.
                if (count == 1) {
                    continue;
                }
            }
            queueItem = NodeUtils.pop(queue);
        }
    }

    @Override
    public final float toDpFromPx(float value) {
        // The inverse of toPxFromDp: 10 px at density 2.5 gives 4 dp.
        return (value / this.canvasScope.getDensity());
    }

    /**
     * Saves each draw-context setting it changes and applies the coordinator's values, passing the
     * coordinator itself as the density. It then draws the node and restores every setting in the
     * finally block.
     */
    public final void drawNodeWithLayer(DrawCanvas canvas, long size, Coordinator coordinator, DrawNode node, DrawLayer layer) {
        DrawNode previousNode = this.contentNode;
        this.contentNode = node;
        LayoutDir layoutDirection = coordinator.layoutNode.layoutDirection;
        CanvasScope scope = this.canvasScope;
        DrawContextState context = scope.drawContext;
        // Density and direction are read from the owner's draw parameters so they can be put back
        // after the node draws.
        DrawParameters params = ((CanvasScope) context.owner).drawParams;
        ScreenDensity previousDensity = params.density;
        LayoutDir previousDirection = params.layoutDirection;
        DrawCanvas previousCanvas = context.getCanvas();
        DrawContextState drawContext = scope.drawContext;
        long previousSize = drawContext.getSize();
        DrawLayer previousLayer = (DrawLayer) drawContext.graphicsLayer;
        drawContext.setDensity(coordinator);
        drawContext.setLayoutDirection(layoutDirection);
        drawContext.setCanvas(canvas);
        drawContext.setSize(size);
        drawContext.graphicsLayer = layer;
        // Paired with restore in the finally block, so the canvas returns to the state it had
        // before the node drew.
        canvas.save();
        try {
            node.draw(this);
        } finally {
            canvas.restore();
            drawContext.setDensity(previousDensity);
            drawContext.setLayoutDirection(previousDirection);
            drawContext.setCanvas(previousCanvas);
            drawContext.setSize(previousSize);
            drawContext.graphicsLayer = previousLayer;
        }
        // Puts back the outer node, so a drawContentNodes call made after a nested draw continues
        // from the right place in the chain.
        this.contentNode = previousNode;
    }

    @Override
    public final long getSize() {
        return this.canvasScope.getSize();
    }

    /**
     * topLeft, size and cornerRadius each hold two floats, the first in the high 32 bits and the
     * second in the low 32 bits. For example, topLeft (10, 20) with size (30, 40) gives left 10,
     * top 20, right 40 and bottom 60. The rectangle is drawn straight onto the draw parameters'
     * canvas, with paint configured from the brush, style and alpha.
     */
    public final void drawRectFromCanvas(PaintBrush brush, long topLeft, long size, long cornerRadius, float alpha, DrawingStyle style) {

        CanvasScope scope = this.canvasScope;

        DrawCanvas canvas = scope.drawParams.canvas;
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL));
        float right = Float.intBitsToFloat((int) (topLeft >> 32)) + Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat((int) (topLeft & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));

        float rx = Float.intBitsToFloat((int) (cornerRadius >> 32));
        float ry = Float.intBitsToFloat((int) (cornerRadius & 0xFFFFFFFFL));

        canvas.drawRoundRect(left, top, right, bottom, rx, ry, scope.configurePaint(brush, style, alpha, null, 3, 1));
    }

    @Override
    public final long toPxSize(long value) {
        return this.canvasScope.toPxSize(value);
    }

    @Override
    public final long getCenter() {
        return this.canvasScope.getCenter();
    }

    @Override
    public final long toSize(long value) {
        return this.canvasScope.toSize(value);
    }

    @Override
    public final float getDensity() {
        return this.canvasScope.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.canvasScope.getFontScale();
    }

    @Override
    public final LayoutDir getLayoutDirection() {
        return this.canvasScope.drawParams.layoutDirection;
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth, int cap) {
        this.canvasScope.drawLine(color, start, end, strokeWidth, cap);
    }

    @Override
    public final long toSp(float value) {
        return this.canvasScope.toSp(value);
    }

    @Override
    public final void drawRectInRect(long color, long topLeft, long size, long cornerRadius, DrawingStyle style) {
       this.canvasScope.drawRectInRect(color, topLeft, size, cornerRadius, style);
    }

    @Override
    public final void drawRoundRectWith(ShaderBrush brush, long offset, long srcSize, long dstSize, float alpha, TintFilter filter, int mode) {
        this.canvasScope.drawRoundRectWith(brush, offset, srcSize, dstSize, alpha, filter, mode);
    }

    @Override
    public final void drawImageWith(ShapePath path, PaintBrush brush, float alpha, DrawingStyle style, int mode) {
        this.canvasScope.drawImageWith(path, brush, alpha, style, mode);
    }

    @Override
    public final void drawCircleAt(float radius, long color, long center) {
        this.canvasScope.drawCircleAt(radius, color, center);
    }

    @Override
    public final void drawPath(PaintBrush brush, long topLeft, long size, float alpha, DrawingStyle style, TintFilter filter) {
        this.canvasScope.drawPath(brush, topLeft, size, alpha, style, filter);
    }

    @Override
    public final DrawContextState getDrawContext() {
        return this.canvasScope.drawContext;
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, int mode) {
        this.canvasScope.drawRect(color, topLeft, size, alpha, mode);
    }

    @Override
    public final void drawImage(ShapePath path, long color, float alpha, DrawingStyle style) {
        this.canvasScope.drawImage(path, color, alpha, style);
    }

    @Override
    public final long toSpFromDp(float value) {
        return this.canvasScope.toSpFromDp(value);
    }
}
