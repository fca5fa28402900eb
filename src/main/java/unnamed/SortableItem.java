package unnamed;

/**
 * Immutable holder of an owner, a source and two flags. Ordering looks only at the integer order,
 * so items with equal order compare as equal whatever their other fields hold.
 */
public final class SortableItem implements Comparable<SortableItem> {
    public SortableItem(ListingOwner owner, int order, ItemSource source, boolean autoStart, boolean detached) {
        this.owner = owner;
        this.order = order;
        this.source = source;
        this.autoStart = autoStart;
        this.detached = detached;
    }

    public final ListingOwner owner;
    public final int order;
    public final ItemSource source;
    public final boolean autoStart;
    public final boolean detached;

    @Override
    public final int compareTo(SortableItem other) {
        // The sign of the difference gives the ordering; for example, orders 3 and 5 give -2, so
        // the first item sorts earlier.
        return this.order - other.order;
    }
}
