/*
 * Stores a source descriptor, an enabled flag and a tag as a TypedEntry of type 7. The
 * SourceHolder is derived from the source once, at construction.
 */
package unnamed;

public final class ValueHolder extends TypedEntry {
    public final SourceDescriptor source;
    public final boolean enabled;
    public final Object tag;
    public final SourceHolder holder;

    public ValueHolder(
        SourceDescriptor source,
        boolean enabled,
        Object tag
    ) {
        super(7);
        this.source = source;
        this.enabled = enabled;
        this.tag = tag;
        // The holder is looked up from the source passed in, so it reflects that source as it was
        // when this object was built.
        SourceHolder holderOf = DrawableShape.holderFor(source);
        this.holder = holderOf;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final SourceDescriptor getSource() {
        return source;
    }
}
