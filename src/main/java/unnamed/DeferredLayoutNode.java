/*
 * A node that schedules a task through ResultUtils both when it is attached and when its observed
 * reads change. The kind fixed at construction picks the task: 0 schedules a PrimaryTask, and any
 * other value a SecondaryTask, each built from this node and 0. Scope, visibility, elevation and
 * shape are fixed at construction, while layoutState is mutable and starts null.
 */
package unnamed;

public final class DeferredLayoutNode extends AttachableNode
        implements NodeTrait, ObservingNode {
    public final int m$kind;
    public final NodeScope scope;
    public final boolean isVisible;
    public final float elevation;
    public final ShapeSource shape;
    public PushSession layoutState;

    public DeferredLayoutNode(NodeScope scope, boolean isVisible, float elevation,
                              ShapeSource shape, int kind) {
        super();
        this.m$kind = kind;
        this.scope = scope;
        this.isVisible = isVisible;
        this.elevation = elevation;
        this.shape = shape;
    }

    @Override
    public final void onReadsChanged() {
        // Uses the same dispatch as onAttach, so a change in reads reschedules the same kind of
        // task.
        switch (this.m$kind) {
            case 0: {
                ResultUtils.schedule(this, new PrimaryTask(this, 0));
                break;
            }
            default: {
                ResultUtils.schedule(this, new SecondaryTask(this, 0));
                break;
            }
        }
    }

    @Override
    public final void onAttach() {
        switch (this.m$kind) {
            case 0: {
                ResultUtils.schedule(this, new PrimaryTask(this, 0));
                break;
            }
            default: {
                ResultUtils.schedule(this, new SecondaryTask(this, 0));
                break;
            }
        }
    }
}
