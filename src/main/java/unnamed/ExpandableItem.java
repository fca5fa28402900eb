/*
 * Display item that can also be expanded, or shown only while expanded.
 */
package unnamed;

public interface ExpandableItem extends DisplayItem {
    void setExpanded(boolean expanded);
    void setOnlyShowWhenExpanded(boolean showOnlyExpanded);
}
