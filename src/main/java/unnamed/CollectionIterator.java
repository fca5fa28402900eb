/*
 * Iterates exactly once over the single value held by a SingleValueHolder. The holder's mod count
 * is captured at construction, and next and remove throw ConcurrentModificationException when it
 * has changed since then.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class CollectionIterator implements Iterator {
    public boolean consumed;
    public final SingleValueHolder collection;
    public final int expectedModCount;

    public CollectionIterator(SingleValueHolder collection) {
        this.collection = collection;
        this.expectedModCount = SingleValueHolder.initialModCount(collection);
    }

    public final void checkForComodification() {
        if (SingleValueHolder.currentModCount(this.collection) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + SingleValueHolder.reportedModCount(this.collection) + "; expected: " + this.expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        // The flag is set before the check, so a failed check still ends the iteration, and a
        // second call reaches the no-such-element report.
        if (!this.consumed) {
            this.consumed = true;
            checkForComodification();
            return this.collection.value;
        }
        Logger2.reporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        checkForComodification();
        // Removing clears the whole holder, because its one value is the only element.
        this.collection.clear();
    }
}
