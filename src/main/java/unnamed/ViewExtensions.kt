/*
 * View and theme helpers: show and hide set VISIBLE or GONE, so a hidden view takes no layout
 * space, and the other view names forward to these two. Colour lookups resolve a theme attribute,
 * loadDrawable reads a resource id from styled attributes, and ripple helpers set one colour.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.visible(isVisible: Boolean) = if (isVisible) show() else hide()

fun View.setVisible(isVisible: Boolean) = visible(isVisible)

/** The theme's colour for [attr]; transparent when the theme does not set it. */
fun Context.resolveColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, 0)

fun Context.fetchColor(@AttrRes attr: Int): Int = resolveColor(attr)

/** The drawable that the attribute at [index] of [a] names, or null when it is unset. */
fun loadDrawable(index: Int, context: Context, a: TypedArray): Drawable? =
    a.getResourceId(index, -1).takeIf { it != -1 }?.let { AppCompatResources.getDrawable(context, it) }

fun MaterialCardView.setRippleColor(color: Int) {
    // ColorStateList.valueOf gives the same colour for every state.
    rippleColor = ColorStateList.valueOf(color)
}

fun MaterialCardView.applyRippleColor(color: Int) = setRippleColor(color)
