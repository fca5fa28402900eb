package unnamed;

/**
 * Abstract NodeBase whose constructor always passes null to the base.
 */
public abstract class NullParentBase extends NodeBase {
    protected NullParentBase() {
        super(null);
    }
}
