/*
 * Collects the String objects passed to add into a shared list, and on finish hands them as one
 * array to the subclass's consumeStrings. The other ChildCollectorApi callbacks do nothing, and
 * lookup answers null, so a subclass overrides only what it needs. containsSource is a separate
 * recursive search over a SourceInfo tree and uses none of the collector's state.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractChildCollector implements ChildCollectorApi {
    /**
     * Raw list that add fills and finish reads; add puts only Strings in it, but the field is
     * public, so other code can also change it.
     */
    public final ArrayList items;

    public AbstractChildCollector(int variant) {
        switch (variant) {
            case 1:
                this.items = new ArrayList<>();
                return;
            default:
                this.items = new ArrayList<>();
                return;
        }
    }

    @Override
    public void add(Object obj) {
        // Any object that is not a String is dropped silently, with no error.
        if (obj instanceof String) {
            this.items.add((String) obj);
        }
    }

    public abstract void consumeStrings(String[] strArr);

    @Override
    public void finish() {
        String[] strArr = new String[0];
        // A zero-length array makes toArray allocate one sized to the list, so three collected
        // items give a String[3] in list order.
        String[] strArr2 = (String[]) this.items.toArray(strArr);
        consumeStrings(strArr2);
    }

    @Override
    public ChildResult lookup(NamePair key) {
        return null;
    }

    @Override
    public void onChild(ChildEntry entry) {
    }

    // searches the source info tree for the given anchor; a node without children counts as a match
    public boolean containsSource(SourceInfo info, Object target) {
        ArrayList children = info.children;
        // A null child list counts as a match, so a leaf node returns true for any target.
        if (children == null) {
            return true;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Object child = children.get(i);
            if (child instanceof SourceAnchor) {
                // Anchors match by identity (!=), not by equals.
                if (child != target) {
                    continue;
                }
            } else {
                if (!(child instanceof SourceInfo)) {
                    // A child of any other type is reported and ends the whole search with false,
                    // even if a later sibling would have matched.
                    ErrorReporter.report(child, "Unexpected child source info ");
                    return false;
                }
                // A nested SourceInfo is searched recursively, and a match anywhere below it
                // counts as a match here.
                if (!containsSource((SourceInfo) child, target)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    public void onChildSource(SourceInfo info, Object obj) {
    }

    @Override
    public void onEntry(NamePair key, Name name) {
    }
}
