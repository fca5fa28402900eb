/*
 * Contract for adding a descriptor's entries to a given list and for dispatching collector events.
 */
package unnamed;

import java.util.ArrayList;

public interface EntryCollector {
    IndexedCallback DefaultFactory = new IndexedCallback(19);

    void addEntries(DescriptorBase descriptor, ArrayList collectedEntries);

    void dispatch(CollectorEvent event);
}
