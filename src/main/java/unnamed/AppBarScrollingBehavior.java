/*
 * Sizes and places a scrolling child of a CoordinatorLayout relative to the AppBarLayout found
 * among its dependencies. The measure method `i` gives the child the parent height plus the bar's
 * total scroll range, so the child can fill the screen once the bar scrolls away. `onLayoutChild`
 * then puts the child just below the bar's bottom edge, pulled up by `computeOverlapOffset`, and
 * stores the resulting `verticalOffset`. `childRect` and `outRect` are scratch rectangles reused
 * on every layout, and `overlapHeight` of 0 turns the overlap shift off.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

public abstract class AppBarScrollingBehavior extends OffsetBehavior {
    /**
     * Largest number of pixels the child may be pulled up over the app bar; at 0,
     * `computeOverlapOffset` returns 0 at once.
     */
    public int overlapHeight;
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Gap between the bar's bottom and the child's top after gravity is applied, before the
     * overlap shift; it is reset to 0 when no app bar is found.
     */
    public int verticalOffset = 0;

    public AppBarScrollingBehavior() {}

    @Override
    public final boolean i(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int height = child.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled here; a fixed height
        // returns false, leaving measurement to the parent's default.
        if (height != -1 && height != -2) {
            return false;
        }
        AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(parent.getDependencies(child));
        if (appBarLayout == null) {
            return false;
        }
        int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (size > 0) {
            // When the bar fits system windows, both insets are added back, e.g. 2000 + 80 top +
            // 48 bottom = 2128.
            if (appBarLayout.getFitsSystemWindows()) {
                SystemInsets lastWindowInsets = parent.getLastWindowInsets();
                if (lastWindowInsets != null) {
                    int top = lastWindowInsets.getTopInset();
                    size += lastWindowInsets.getBottomInset() + top;
                }
            }
        } else {
            // A spec size of 0 carries no height, so the parent's current height is used instead.
            size = parent.getHeight();
        }
        // Example: size 2000, scroll range 300, bar height 400 gives 2300, then 1900 after the
        // subtraction in the non-search branch.
        int availableHeight = appBarLayout.getTotalScrollRange() + size;
        int measuredHeight = appBarLayout.getMeasuredHeight();
        if (this instanceof SearchBar.ScrollingViewBehavior) {
            // The search-bar variant is lifted by the bar's full height so it sits over the bar,
            // and it keeps the full available height.
            child.setTranslationY(-measuredHeight);
        } else {
            child.setTranslationY(0.0f);
            availableHeight -= measuredHeight;
        }
        // MATCH_PARENT measures exactly, WRAP_CONTENT at most
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(availableHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE), 0);
        return true;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(parent.getDependencies(child));
        if (appBarLayout == null) {
            parent.onLayoutChild(child, layoutDirection);
            this.verticalOffset = 0;
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The frame spans the parent's inner width less margins and starts below the bar. It
        // reaches one parent height past the bar's bottom, less bottom padding and margin.
        int paddingLeft = parent.getPaddingLeft() + layoutParams.leftMargin;
        int bottom = appBarLayout.getBottom() + layoutParams.topMargin;
        int width = (parent.getWidth() - parent.getPaddingRight()) - layoutParams.rightMargin;
        int height = parent.getHeight();
        Rect rect = this.childRect;
        rect.set(paddingLeft, bottom, width, ((appBarLayout.getBottom() + height) - parent.getPaddingBottom()) - layoutParams.bottomMargin);
        SystemInsets lastWindowInsets = parent.getLastWindowInsets();
        // Side insets shrink the frame only when the parent applies insets and the child does not
        // handle them itself.
        if (lastWindowInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            rect.left += lastWindowInsets.getLeftInset();
            rect.right -= lastWindowInsets.getRightInset();
        }
        int gravity = layoutParams.gravity;
        if (gravity == 0) {
            // A gravity of 0 means none was set, so a fixed default is used.
            gravity = 8388659;
        }
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        Rect rect2 = this.outRect;
        Gravity.apply(gravity, measuredWidth, measuredHeight, rect, rect2, layoutDirection);
        int overlapOffset = computeOverlapOffset(appBarLayout);
        // Top and bottom both move by the overlap, so the child's height is unchanged.
        child.layout(rect2.left, rect2.top - overlapOffset, rect2.right, rect2.bottom - overlapOffset);
        // `rect2.top` is taken before the overlap shift, so the stored offset ignores the overlap.
        this.verticalOffset = rect2.top - appBarLayout.getBottom();
    }

    /**
     * Scales `overlapHeight` by how far the bar's behavior offset lies within the scroll range
     * beyond the pre-scroll range. Example: range 300, pre-scroll 0, offset -150 gives fraction
     * -0.5 + 1 = 0.5, and with `overlapHeight` 100 the result is 50. The result is clamped to
     * 0..`overlapHeight`.
     */
    public final int computeOverlapOffset(View dependency) {
        if (this.overlapHeight == 0) {
            return 0;
        }
        float fraction = 0.0f;
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            androidx.coordinatorlayout.widget.a behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            int offset;
            if (behavior instanceof AppBarLayout.BaseBehavior) {
                offset = ((AppBarLayout.BaseBehavior) behavior).u();
            } else {
                offset = 0;
            }
            // The fraction is computed only when there is no down pre-scroll range or the offset
            // has moved the bar past it; otherwise it stays 0.
            if (downNestedPreScrollRange == 0 || totalScrollRange + offset > downNestedPreScrollRange) {
                int range = totalScrollRange - downNestedPreScrollRange;
                // An empty range leaves the fraction at 0 and avoids a division by zero.
                if (range != 0) {
                    fraction = (float) offset / range + 1.0f;
                }
            }
        }
        int overlap = this.overlapHeight;
        return ItemTreeBuilder.clampInt((int) (fraction * overlap), 0, overlap);
    }

    /**
     * The argument is ignored, and 0 is always passed to the superclass.
     */
    public AppBarScrollingBehavior(int i) {
        super(0);
    }
}
