/*
 * A draw action that shifts the render node by minus the stored width, vertically when kind is 0
 * and horizontally for any other kind. Width 20 applies (0, -20) for kind 0 and (-20, 0)
 * otherwise. invoke always returns the unit instance.
 */
package unnamed;

public final class ShiftAction implements Function1 {
    public final int kind;
    public final AbstractSink renderNode;
    public final int width;

    public ShiftAction(AbstractSink renderNode, int width, int kind) {
        this.kind = kind;
        this.renderNode = renderNode;
        this.width = width;
    }

    @Override
    public final Object invoke(Object target) {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        int width = this.width;
        AbstractSink renderNode = this.renderNode;
        DrawContext context = (DrawContext)target;
        switch (kind) {
            case 0:
                DrawContext.applyShift(context, renderNode, 0, -width);
                break;
            default:
                DrawContext.applyShift(context, renderNode, -width, 0);
        }

        return unit;
    }
}
