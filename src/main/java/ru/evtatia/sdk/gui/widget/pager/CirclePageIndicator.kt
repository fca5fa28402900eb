/*
 * Draws a page indicator for a ViewPager2, with one dot per adapter item. setViewPager binds the
 * pager and registers a callback whose only job is to redraw. onMeasure sizes the view from the
 * page count, and onDraw reads the pager's current item on every draw.
 */
package ru.evtatia.sdk.gui.widget.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A row of dots, one per page of the bound pager, with the current page's dot opaque. */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The dot radius is 3 dp in pixels; each dot takes a cell four radii wide.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var pager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    /**
     * This is zero until a pager with an adapter is bound, so the view is zero wide and nothing is
     * drawn.
     */
    private val count: Int
        get() = pager?.adapter?.itemCount ?: 0

    fun setViewPager(viewPager: ViewPager2) {
        // Detaches the callback from the previous pager so that pager no longer triggers redraws
        // here.
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager.also { it.registerOnPageChangeCallback(callback) }
        requestLayout()
        invalidate()
    }

    /**
     * For example, 5 pages at density 2 give radius 6, so the view asks for 120 by 12 pixels
     * before resolveSize applies the parent's limits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        resolveSize((count * 4 * radius).toInt(), widthMeasureSpec),
        resolveSize((2 * radius).toInt(), heightMeasureSpec),
    )

    override fun onDraw(canvas: Canvas) {
        val current = pager?.currentItem ?: return
        for (page in 0 until count) {
            paint.alpha = if (page == current) 255 else 96
            // Each centre sits in the middle of its cell, at 2r, 6r, 10r and so on, and is centred
            // vertically.
            canvas.drawCircle(radius * (2 + 4 * page), height / 2f, radius, paint)
        }
    }
}
