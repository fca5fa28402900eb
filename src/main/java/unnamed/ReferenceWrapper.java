/*
 * Reference that only carries one target fixed at construction.
 */
package unnamed;

public final class ReferenceWrapper extends BaseReference {
    public final ReferenceTarget target;

    public ReferenceWrapper(ReferenceTarget referenceTarget) {
        this.target = referenceTarget;
    }
}
