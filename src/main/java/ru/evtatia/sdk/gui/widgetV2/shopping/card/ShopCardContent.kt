/*
 * A square small shopping card that shows either a vector icon or an image, configured from XML
 * attributes. Init inflates the layout, sets the card and ripple colors, then reads the styled
 * attributes. From those it builds the icon view of the requested type, adds it to the root, and
 * applies the icon and image drawables. When given a drawable, the icon and image setters each
 * hide the other view, so whichever is set last is shown. A null value hides only that setter's
 * own view.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorPrimaryView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorView
import unnamed.gone
import unnamed.loadDrawable
import unnamed.resolveColor
import unnamed.setRippleColor
import unnamed.setVisible

class ShopCardContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    /**
     * This is assigned only when the icon type matches the PRIMARY or VECTOR ordinal, so any other
     * type leaves it unset for the addView and setters that follow.
     */
    private lateinit var iconImageView: AbstractIconImageView

    // Measures with the width for both sides, keeping the card square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    var icon: Drawable? = null
        set(value) {
            field = value
            // For example, setting an icon hides the image and shows the icon view, and a later
            // non-null image reverses that.
            if (value != null) {
                iconImageView.setImage(value)
                imageImageView.gone()
                iconImageView.setVisible(true)
            } else {
                iconImageView.gone()
            }
        }

    var image: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                imageImageView.setImageDrawable(value)
                iconImageView.gone()
                imageImageView.setVisible(true)
            } else {
                imageImageView.gone()
            }
        }

    var backroundColor: Int? = null
        set(value) {
            field = value
            // Null leaves the previously applied background in place rather than clearing it.
            if (value != null) {
                root.setBackgroundColor(value)
            }
        }

    private val imageImageView: ImageView
        get() = findViewById(R.id.shopping_card_image)

    private val root: ConstraintLayout
        get() = findViewById(R.id.root)

    init {
        // Inflation has to come before the attributes are read, because building the icon view
        // adds it into root, which is looked up from this layout.
        inflate(context, R.layout.view_shop_card_content, this)
        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
        setRippleColor(ContextCompat.getColor(context, R.color.color_ripple))

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ShoppingCard, defStyleAttr, 0)
        obtainAttrs(a)
    }

    private fun inflateIconImageView(iconType: Int) {
        // The type is compared by enum ordinal, so the default of 0 passed in obtainAttrs selects
        // whichever LayerType entry has ordinal 0.
        if (iconType == unnamed.LayerType.PRIMARY.ordinal) {
            iconImageView = IconVectorPrimaryView(context)
            // A primary icon is tinted with the inverse type color so it contrasts with its layer.
            iconImageView.setImageTintColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_type_inverse
                    )
                )
            )
        } else if (iconType == unnamed.LayerType.VECTOR.ordinal) {
            iconImageView = IconVectorView(context)
        }
        root.addView(iconImageView)
        // The icon fills the root, inset by the 2XS spacing on the left and right and by the M
        // spacing on the top and bottom.
        val param = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val margin = resources.getDimensionPixelSize(R.dimen.ym_space2XS)
        val marginVertical = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        param.setMargins(margin, marginVertical, margin, marginVertical)
        iconImageView.layoutParams = param
        iconImageView.requestLayout()
    }


    private fun obtainAttrs(a: TypedArray) {
        val iconType =
            a.getInt(R.styleable.ym_ShoppingCard_ym_shopping_card_icon_type, 0)
        // The icon view must exist before the icon setter below runs, since that setter calls into
        // it.
        inflateIconImageView(iconType)

        icon = loadDrawable(R.styleable.ym_ShoppingCard_ym_shopping_card_icon, context, a)
        // The image is applied after the icon, so when both attributes are given, the image stays
        // visible and the icon is hidden.
        image = loadDrawable(R.styleable.ym_ShoppingCard_ym_shopping_card_image, context, a)
    }
}
