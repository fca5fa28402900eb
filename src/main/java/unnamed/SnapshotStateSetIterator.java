/*
 * Iterates a snapshot state set through an underlying iterator and guards against outside changes.
 * It records the set's modification count when created and checks it before each next and remove.
 * It reads one element ahead, so hasNext only looks at the prefetched value. remove deletes
 * through the set itself and then takes the new count, so the iterator's own removals pass the
 * check.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Iterator;

public final class SnapshotStateSetIterator implements Iterator, MutableIteratorMarker {

    public final SnapshotStateSet stateSet;
    public final Iterator sourceIterator;

    /**
     * Версия состояния набора.
     */
    public int expectedVersion;

    /**
     * Предыдущий элемент который мы вернули, или
     * null если находимся в начале коллекции.
     */
    public Object currentValue;

    /**
     * Следующее значение или null, если нет никаких следующих элементов.
     */
    public Object nextValue;

    /**
     * Конструктор
     * @param stateSet - набор, чье состояние мы сохраняем для чтения
     * @param sourceIterator - нижележащий читаемый источник итератора
     */
    public SnapshotStateSetIterator(SnapshotStateSet stateSet, Iterator sourceIterator) {
        super();
        this.stateSet = stateSet;
        this.sourceIterator = sourceIterator;
        StateRecord first = stateSet.getFirstStateRecord();
        StateSetRecord latest = ((StateSetRecord) SnapshotReads.current((StateSetRecord) first));
        this.expectedVersion = latest.modification;
        Object value = this.nextValue;
        this.currentValue = value;
        // Prefetches the first element. currentValue starts as null because nextValue is still
        // unset at that point, so a remove before any next reaches the illegal-state path.
        this.nextValue = sourceIterator.hasNext() ? sourceIterator.next() : null;
    }

    @Override
    public final boolean hasNext() {
        // True exactly while a non-null value is prefetched; a null from the source reads as the
        // end.
        return (this.nextValue != null);
    }

    @Override
    public final Object next() {
        StateRecord head = this.stateSet.getFirstStateRecord();

        StateSetRecord set = ((StateSetRecord) head);

        StateSetRecord recordSet = ((StateSetRecord) SnapshotReads.current(set));

        int version = recordSet.modification;

        // A count different from the recorded one means the set changed other than through this
        // iterator's remove, so ConcurrentModificationException is thrown.
        boolean stateEqual = version == this.expectedVersion;

        if (!stateEqual) {
            AnalyticsTracker.reportConcurrentModification();
            throw new java.util.ConcurrentModificationException();
        }

        this.currentValue = this.nextValue;

        Iterator wrapped = this.sourceIterator;

        // Advances the lookahead before returning, so hasNext already reflects the element after
        // the one being returned.
        nextValue = wrapped.hasNext() ? wrapped.next() : null;

        if (this.currentValue != null) {
            return this.currentValue;
        }

        StateChecks.illegalState();

        return null;
    }

    @Override
    public final void remove() {
        SnapshotStateSet stateSet = this.stateSet;

        StateRecord first = stateSet.getFirstStateRecord();

        StateSetRecord firstRecord = ((StateSetRecord) first);

        StateSetRecord firstStateRecord = ((StateSetRecord) SnapshotReads.current(firstRecord));

        int variableVersion = firstStateRecord.modification;

        int expectedVersion = this.expectedVersion;

        boolean versionChanged = variableVersion != expectedVersion;

        if (versionChanged) {
            AnalyticsTracker.reportConcurrentModification();
            throw new java.util.ConcurrentModificationException();
        }

        // currentValue is cleared after each removal, so a second remove with no next in between
        // reaches the illegal-state path.
        if (this.currentValue == null) {
            StateChecks.illegalState();
            return;
        }

        Object current = this.currentValue;
        stateSet.remove(current);

        this.currentValue = null;

        first = stateSet.getFirstStateRecord();

        firstRecord = ((StateSetRecord) first);

        firstStateRecord = ((StateSetRecord) SnapshotReads.current(firstRecord));

        // Taking the count again after the set's own remove keeps later calls from treating this
        // change as concurrent.
        this.expectedVersion = firstStateRecord.modification;
    }
}
