/*
 * A small square card that shows a title plus either a full image or a small icon in the
 * bottom-end corner. The icon view is not part of the layout: init reads the icon type attribute,
 * builds a primary or vector icon view and adds it to the root, and only then applies the icon and
 * image. Showing a non-null icon hides the image, and showing a non-null image hides the icon.
 * Because obtainAttrs sets image after icon, an image from XML wins when both are given.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorPrimaryView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorView
import unnamed.ObservableDelegate
import unnamed.hide
import unnamed.loadDrawable
import unnamed.resolveColor
import unnamed.setRippleColor
import unnamed.setVisible

class ShoppingCardSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    /**
     * Null only hides the icon view; it does not bring the image back.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                iconImageView.setImage(value)
                imageImageView.hide()
                iconImageView.setVisible(true)
            } else {
                iconImageView.hide()
            }
        }

    var image: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                imageImageView.setImageDrawable(value)
                iconImageView.hide()
                imageImageView.setVisible(true)
            } else {
                imageImageView.hide()
            }
        }

    /**
     * The block given to ObservableDelegate writes each assigned title into titleTextView.
     */
    var title: CharSequence? by ObservableDelegate<CharSequence?> {
        titleTextView.text = it
    }

    /**
     * Public so callers can style the title directly. It is looked up on every read, like the
     * private views below.
     */
    val titleTextView: TextView
        get() = findViewById(R.id.shopping_card_title)

    private val root: ConstraintLayout
        get() = findViewById(R.id.root)

    private val imageImageView: ImageView
        get() = findViewById(R.id.shopping_card_image)

    /**
     * Assigned only in inflateIconImageView during init; icon must not be set before that.
     */
    private lateinit var iconImageView: AbstractIconImageView

    init {
        View.inflate(context, R.layout.view_shopping_card_small, this)

        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
        setRippleColor(ContextCompat.getColor(context, R.color.color_ripple))

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ShoppingCard,
            defStyleAttr,
            0
        ).apply { obtainAttrs(this) }
    }

    /**
     * typeOrdinal must be the ordinal of PRIMARY or VECTOR. Otherwise the lateinit field is read
     * uninitialised at addView and throws. The primary variant is tinted with color_type_inverse.
     */
    private fun inflateIconImageView(typeOrdinal: Int) {
        when (typeOrdinal) {
            unnamed.LayerType.PRIMARY.ordinal -> {
                iconImageView = IconVectorPrimaryView(context)
                iconImageView.setImageTintColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_type_inverse
                        )
                    )
                )
            }
            unnamed.LayerType.VECTOR.ordinal -> {
                iconImageView = IconVectorView(context)
            }
        }

        root.addView(iconImageView)

        // The icon is image_size square, inset by the small card padding on all sides and pinned
        // to the root's bottom and end.
        val lp = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.image_size),
            resources.getDimensionPixelSize(R.dimen.image_size)
        )

        val margin = resources.getDimensionPixelSize(R.dimen.shopping_card_small_padding)

        lp.setMargins(margin, margin, margin, margin)
        lp.bottomToBottom = root.id
        lp.endToEnd = root.id

        iconImageView.apply {
            layoutParams = lp
            requestLayout()
        }
    }

    private fun obtainAttrs(a: TypedArray) {
        // The icon view has to exist before the icon setter calls setImage on it, so it is
        // inflated first.
        inflateIconImageView(a.getInt(R.styleable.ym_ShoppingCard_ym_shopping_card_icon_type, 0))

        title = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_title)
        icon = loadDrawable(R.styleable.ym_ShoppingCard_ym_shopping_card_icon, context, a)
        image = loadDrawable(R.styleable.ym_ShoppingCard_ym_shopping_card_image, context, a)
    }

    // Height follows the width, keeping the card square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
