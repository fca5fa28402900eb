/*
 * A FrameLayout that always measures itself as a square, taking the side from the smaller nonzero
 * measure-spec size.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class __ui_layouts_SquareKeyLayout extends FrameLayout {
    public __ui_layouts_SquareKeyLayout(Context context) {
        super(context);
    }

    public __ui_layouts_SquareKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public __ui_layouts_SquareKeyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int rawWidth, int rawHeight) {
        int width = View.MeasureSpec.getSize(rawWidth);
        int height = View.MeasureSpec.getSize(rawHeight);
        // When both spec sizes are zero, for example UNSPECIFIED, the layout measures normally and
        // then crops to the smaller measured side.
        if (width == 0 && height == 0) {
            super.onMeasure(rawWidth, rawHeight);
            int smallSide = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(smallSide, smallSide);
            return;
        }
        // Otherwise 300 x 200 gives 200 and 0 x 150 gives 150, and the side is forced EXACTLY on
        // both axes.
        int side = Math.min(width, height);
        if (width == 0 || height == 0) {
            side = Math.max(width, height);
        }
        int minimalSpec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY);
        super.onMeasure(minimalSpec, minimalSpec);
    }
}
