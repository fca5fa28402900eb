/*
 * Keeps a TabLayout in step with a paged view. Scroll state changes are stored as a current and a
 * previous value. Those two values decide whether scroll offsets move the tab text and indicator,
 * and whether selecting a page updates the indicator. The layout is held weakly, and each callback
 * does nothing once it is gone.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeListener {
    public int scrollState;
    public int previousState;

    public final WeakReference layoutRef;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The shift must come before storing the new state, so previousState always holds the
        // state that preceded this change.
        previousState = scrollState;
        scrollState = state;
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.updateViewPagerScrollState(scrollState);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null) {
            // While state is 2, the text follows only if the previous state was 1, and the
            // indicator only if the previous state was not 0; for example, 0 then 2 updates
            // neither.
            boolean updateText = scrollState != 2 || previousState == 1;
            boolean updateIndicator = scrollState != 2 || previousState != 0;
            tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator, false);
        }

    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        // Skips reselecting the tab already shown and ignores positions at or beyond the tab
        // count.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            boolean updateIndicator = scrollState == 0 || scrollState == 2 && previousState == 0;
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
        }

    }
}
