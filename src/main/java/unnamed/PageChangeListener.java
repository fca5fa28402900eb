/*
 * Callbacks for paged scrolling: progress, page selection and scroll-state changes.
 */
package unnamed;

public interface PageChangeListener {
    void onPageScrolled(int i, float f, int i2);
    void onPageSelected(int i);
    void onPageScrollStateChanged(int i);
}
