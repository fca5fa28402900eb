/*
 * Image views for the gui widgets, all built on one base class. The base exposes the drawable as
 * image, sets it through setImage and applies a tint list through ImageViewCompat. The six open
 * subclasses add no behaviour, so they act exactly like the base and differ only by type.
 */
package ru.evtatia.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

/** An icon of the gui widgets: shows [image], tinted when a tint is set. */
abstract class AbstractIconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reads the view's current drawable, so it also reflects drawables set by other means; it is
     * null when none is set.
     */
    val image: Drawable?
        get() = drawable

    /**
     * Delegates to setImageDrawable, so passing null clears the image.
     */
    fun setImage(value: Drawable?) = setImageDrawable(value)

    /**
     * Goes through ImageViewCompat so the tint also reaches image views on older platform
     * versions; a ColorStateList lets the colour follow the view's state.
     */
    fun setImageTintColor(tint: ColorStateList) = ImageViewCompat.setImageTintList(this, tint)
}

open class IconImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)

open class IconVectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)

open class IconVectorPrimaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)

open class IconVectorSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)

open class IconVectorFadeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)

open class IconVectorFadeInverseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractIconImageView(context, attrs, defStyleAttr)
