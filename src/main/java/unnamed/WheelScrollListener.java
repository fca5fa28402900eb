package unnamed;

/**
 * Receives scroll, scroll-state and selection callbacks, each identifying the wheel item by index.
 */
public interface WheelScrollListener {

    /**
     * Called to notify a scroll event.
     *
     * @param index index of item
     * @param delta scroll delta
     */
    void onItemScrolled(int index, float delta);

    /**
     * Called to notify a scroll state changed.
     *
     * @param state the new item scrolling state
     */
    void onItemScrollStateChanged(int state);

    /**
     * Called to notify about the items state.
     *
     * @param index index of item
     */
    void onItemSelected(int index);
}
