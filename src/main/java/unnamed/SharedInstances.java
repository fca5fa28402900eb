/*
 * Holds shared singletons: its own INSTANCE and a default BoundsComparator.
 */
package unnamed;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();

    public static final BoundsComparator DEFAULT_INSTANCE = new BoundsComparator();
}
