/*
 * Holds a cache source, a required annotation map and a value computed lazily by a factory that is
 * bound to this holder.
 */
package unnamed;

public final class CachedValueHolder {

    public final CacheSource source;
    public final AnnotationMap annotations;
    public final LazyValue lazyValue;

    public CachedValueHolder(CacheSource source, AnnotationMap annotations) {

        super();
        this.source = source;

        // A null map fails here at construction, so later reads of annotations need no null check.
        if (annotations == null) {
            throw new NullPointerException();
        }

        this.annotations = annotations;

        ValueFactory2 factory = new ValueFactory2(this, 19);
        lazyValue = new LazyValue(factory);
    }

}
