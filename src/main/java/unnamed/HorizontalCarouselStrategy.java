/*
 * Places and clips carousel children for a CarouselLayoutManager. Every child is laid out in one
 * column that starts at the left padding, and children move and are clipped along the vertical
 * axis. The mask methods change their RectF arguments in place, so callers must pass rectangles
 * they are willing to have modified.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalCarouselStrategy extends OrientationHelperBase {
   public final CarouselLayoutManager layoutManager;

   public HorizontalCarouselStrategy(CarouselLayoutManager layoutManager) {
      super(1);
      this.layoutManager = layoutManager;
   }

   /**
    * Trims the mask and the child rectangle by the same amount wherever the child sticks out past
    * the top or bottom of the bounds. Example: child.top -10, bounds.top 0 and child.bottom 50
    * raise mask.top by 10 and set child.top to 0. The Math.max calls stop the bottom edge from
    * moving above the top, so neither rectangle is inverted.
    */
   @Override
   public final void clampMaskToBounds(RectF mask, RectF child, RectF bounds) {
      float childTop = child.top;
      float boundsTop = bounds.top;
      float newTop;
      if (childTop < boundsTop && child.bottom > boundsTop) {
         newTop = mask.top + (boundsTop - childTop);
         mask.top = newTop;
         child.top += boundsTop - childTop;
      }

      float childBottom = child.bottom;
      float boundsBottom = bounds.bottom;
      if (childBottom > boundsBottom && child.top < boundsBottom) {
         float newBottom = mask.bottom;
         newBottom = Math.max(newBottom - (childBottom - boundsBottom), mask.top);
         mask.bottom = newBottom;
         child.bottom = Math.max(child.bottom - (childBottom - boundsBottom), child.top);
      }

   }

   /**
    * The extra argument is not used. The mask spans the full width and is inset by the same amount
    * at the top and the bottom.
    */
   @Override
   public final RectF getMaskRect(float fullHeight, float width, float inset, float extra) {
      return new RectF(0.0F, inset, width, fullHeight - inset);
   }

   @Override
   public final int getParentBottom() {
      return this.layoutManager.getHeight();
   }

   @Override
   public final int getParentLeft() {
      return this.layoutManager.getPaddingLeft();
   }

   @Override
   public final int getParentRight() {
      RecyclerView.LayoutManager manager = this.layoutManager;
      return manager.getWidth() - manager.getPaddingRight();
   }

   @Override
   public final int getParentTop() {
      return 0;
   }

   @Override
   public final int getParentStart() {
      return 0;
   }

   /**
    * The left edge is always the left padding, and the right edge adds the decorated width and
    * both horizontal margins to it. Top and bottom come from the caller, which controls vertical
    * placement.
    */
   @Override
   public final void layoutChild(View child, int top, int bottom) {
      RecyclerView.LayoutManager manager = this.layoutManager;
      int paddingLeft = manager.getPaddingLeft();
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
      int right = manager.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin + paddingLeft;
      manager.layoutDecoratedWithMargins(child, paddingLeft, top, right, bottom);
   }

   /**
    * A child lying entirely above the bounds gets its mask bottom floored and reduced by one, and
    * the top is then pulled down so it is no higher than the bottom. Example: a bottom of 20.4
    * becomes 19. A child entirely below the bounds is handled the same way from the top edge,
    * using ceil and plus one.
    */
   @Override
   public final void moveMaskOutsideBounds(RectF mask, RectF child, RectF bounds) {
      if (child.bottom <= bounds.top) {
         mask.bottom = (float)Math.floor((double)mask.bottom) - 1.0F;
         float maskTop = mask.top;
         mask.top = Math.min(maskTop, mask.bottom);
      }

      if (child.top >= bounds.bottom) {
         mask.top = (float)Math.ceil((double)mask.top) + 1.0F;
         mask.bottom = Math.max(mask.top, mask.bottom);
      }

   }

   /**
    * Moves the child vertically so that rect.top plus shift lands on target. Example: rect.top
    * 100, shift 20 and target 150 give an offset of 30. The cast truncates any fraction.
    */
   @Override
   public final void offsetChild(View child, Rect rect, float shift, float target) {
      int offset = (int)(target - (rect.top + shift));
      child.offsetTopAndBottom(offset);
   }
}
