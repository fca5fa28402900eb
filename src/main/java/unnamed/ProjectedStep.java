/*
 * Evaluates the inner setter on each call and pairs its result with the fixed index in a new
 * SlotGroupIdentity.
 */
package unnamed;

public final class ProjectedStep extends ComposeNodeSetter {
    public final ComposeNodeSetter inner;
    public final int index;

    public ProjectedStep(
        ComposeNodeSetter inner,
        int index
    ) {
        this.inner = inner;
        this.index = index;
    }

    @Override
    public final Object evaluate(EvaluationContext context) {
        Object object = inner.evaluate(context);
        return new SlotGroupIdentity(object, index);
    }
}
