/*
 * Supplies horizontal geometry for a Material CarouselLayoutManager. Edges and content bounds come
 * from the manager's size and padding, and children are laid out at a fixed top and shifted along
 * x. Mask rectangles are built, clipped and snapped against a bounds rectangle. Vertical values
 * come only from padding and measured height, and horizontal positions come from the caller.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselArrangement extends CarouselOrientation {
    public final CarouselLayoutManager manager;

    public CarouselArrangement(final CarouselLayoutManager manager) {
        super(0); this.manager = manager;
    }

    /**
     * When the second rectangle straddles the bounds' left edge, both left edges move right by the
     * overlap; e.g. a left of -10 against a bound of 0 shifts both by 10. On the right side the
     * right edges shrink instead, clamped so that neither rectangle gets a negative width.
     */
    @Override
    public final void clipToBounds(final RectF rect, final RectF rect2, final RectF rect3) {
        final float n = rect2.left;
        final float n2 = rect3.left;
        if (n < n2 && rect2.right > n2) {
            final float delta = n2 - n;
            rect.left += delta;
            rect2.left += delta;
        }
        final float right = rect2.right;
        final float right2 = rect3.right;
        if (right > right2 && rect2.left < right2) {
            final float delta = right - right2;
            rect.right = Math.max(rect.right - delta, rect.left);
            rect2.right = Math.max(rect2.right - delta, rect2.left);
        }
    }

    @Override
    public final RectF createMaskRect(final float n, final float n2, final float n3, final float left) {
        // The rectangle is inset by left on both sides and spans the full height n; e.g. n2 200
        // and left 30 give x from 30 to 170.
        return new RectF(left, 0.0f, n2 - left, n);
    }

    @Override
    public final int getContentBottom() {
        return this.manager.getHeight() - this.manager.getPaddingBottom();
    }

    @Override
    public final int getLeftEdge() {
        return 0;
    }

    @Override
    public final int getRightEdge() {
        return this.manager.getWidth();
    }

    @Override
    public final int getStartEdge() {
        final boolean b = this.manager.q();
        final CarouselLayoutManager manager = this.manager;
        final int n = 0;
        if (b) {
            return manager.getWidth();
        }
        return n;
    }

    @Override
    public final int getContentTop() {
        return this.manager.getPaddingTop();
    }

    @Override
    public final void layoutChild(final View view, final int n, final int n2) {
        final int paddingTop = this.manager.getPaddingTop();
        final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top is pinned to the top padding, and the bottom adds the decorated height and both
        // vertical margins, while n and n2 give the horizontal span.
        this.manager.layoutDecoratedWithMargins(view, n, paddingTop, n2, paddingTop + (this.manager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin));
    }

    @Override
    public final void snapMaskOutsideBounds(final RectF rectF, final RectF rectF2, final RectF rectF3) {
        final float right = rectF2.right;
        final float left = rectF3.left;
        // A mask whose rectangle lies wholly left of the bounds collapses to zero width just left
        // of a whole pixel; one wholly to the right collapses just right of one.
        if (right <= left) {
            rectF.right = (float) Math.floor(rectF.right) - 1.0f;
            rectF.left = Math.min(rectF.left, rectF.right);
        }
        if (rectF2.left >= rectF3.right) {
            rectF.left = (float) Math.ceil(rectF.left) + 1.0f;
            rectF.right = Math.max(rectF.left, rectF.right);
        }
    }

    @Override
    public final void offsetChild(final View view, final Rect rect, final float n, final float n2) {
        // Moves the view so that n plus rect.left lands on n2; e.g. 100 + 20 against 150 shifts it
        // by 30 pixels.
        view.offsetLeftAndRight((int) (n2 - (n + rect.left)));
    }
}
