/*
 * Fills the tip's two icon containers with image views and binds their drawables from XML.
 * Overridable factories create the image views in onViewInflated. The base constructor calls that
 * before reading attributes, so the views are ready when obtainAttrs sets the icons. Each
 * container is visible only while it has a drawable, and the enabled state is forwarded to both
 * images.
 */
package ru.evtatia.sdk.gui.widgetV2.tip

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconImageView
import unnamed.visible

open class TipDoubleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_TipImageView_Style
) : AbstractTipDoubleImageView(context, attrs, defStyleAttr) {

    /**
     * These are assigned in onViewInflated, which the base constructor runs before anything else
     * reads them.
     */
    private lateinit var leftImageView: AbstractIconImageView
    private lateinit var rightImageView: AbstractIconImageView

    open fun createLeftImageView(): AbstractIconImageView = IconImageView(context)

    open fun createRightImageView(): AbstractIconImageView = IconImageView(context)

    val leftIcon: Drawable?
        get() = leftImageView.image

    val rightIcon: Drawable?
        get() = rightImageView.image

    override fun obtainAttrs(a: TypedArray) = a.run {
        setLeftIcon(getDrawable(R.styleable.ym_TipView_ym_tip_left_icon))
        setRightIcon(getDrawable(R.styleable.ym_TipView_ym_tip_right_icon))
        // The icons are set before the base attributes are read. The isEnabled assignment there
        // therefore also reaches the image views.
        super.obtainAttrs(a)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        leftImageView = createLeftImageView()
        rightImageView = createRightImageView()
        leftIconContainer.addView(leftImageView)
        rightIconContainer.addView(rightImageView)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftImageView.isEnabled = enabled
        rightImageView.isEnabled = enabled
    }

    fun setLeftIcon(value: Drawable?) {
        // A null drawable hides the whole container. For example, with no ym_tip_left_icon
        // attribute the left side stays hidden.
        leftIconContainer.visible(value != null)
        leftImageView.setImage(value)
    }

    fun setRightIcon(value: Drawable?) {
        rightIconContainer.visible(value != null)
        rightImageView.setImage(value)
    }
}
