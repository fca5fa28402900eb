/*
 * Presents four kinds of source as an Iterable, with kind deciding how the stored source is cast
 * and turned into an iterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class IterableAdapter implements Iterable, KotlinMarker {
    public final int kind;
    public final Object source;

    public IterableAdapter(final Object source, final int kind) {
        this.kind = kind; this.source = source;
    }

    @Override
    public final Iterator iterator() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            case 0: {
                return ArrayIterators.of((Object[]) source);
            }
            case 1: {
                // The function is invoked on every iterator() call, so each iteration gets a fresh
                // iterator rather than sharing one.
                return new IteratorWrapper((Iterator) ((Function0) source).invoke());
            }
            case 2: {
                return ((IterableSource) source).iterator();
            }
            default: {
                return new ElementIterator((ElementContainer) source);
            }
        }
    }
}
