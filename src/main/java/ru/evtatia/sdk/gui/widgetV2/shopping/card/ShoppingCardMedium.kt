/*
 * A medium shopping card that inflates its own layout, applies the card tint and ripple colours,
 * then reads title, value and image from XML attributes by assigning them through its own setters.
 * Each public property setter writes straight into child views, which are looked up by id on every
 * read, so nothing works before init has inflated the layout. Which of the photo and placeholder
 * is visible depends on both image and isLink, so the order in which those two are set matters.
 * Disabling the card dims it and also assigns the inherited isBookmarkVisible.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widget.text.TextCaption1View
import ru.evtatia.sdk.gui.widget.text.TextCaption2View
import ru.evtatia.sdk.gui.widgetV2.sticker.StickerView
import unnamed.hide
import unnamed.loadDrawable
import unnamed.resolveColor
import unnamed.setRippleColor
import unnamed.setVisible
import unnamed.show

class ShoppingCardMedium @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ShoppingCardBaseMedium(context, attrs, defStyleAttr) {

    /**
     * The click listener is reattached on every assignment, even of null. It checks the value
     * captured at that assignment and then calls whatever listener is current, so after assigning
     * null a click does nothing.
     */
    var advertisingListener: (() -> Unit)? = null
        set(value) {
            advertisingTextView.apply {
                isClickable = true
                setOnClickListener {
                    if (value != null) advertisingListener?.invoke()
                }
            }
            field = value
        }

    var advertisingText: String? = null
        set(value) {
            field = value
            advertisingTextView.text = value
        }

    /**
     * Uses the same pattern as advertisingListener. A click passes isBookmarkEnabled as it is at
     * click time, and the view never toggles it itself.
     */
    var bookmarkListener: ((isBookmarked: Boolean) -> Unit)? = null
        set(value) {
            bookmarkLayout.setOnClickListener {
                if (value != null) bookmarkListener?.invoke(isBookmarkEnabled)
            }
            field = value
        }

    /**
     * A non-null image shows the photo and hides the placeholder. Null hides the photo and shows
     * the camera icon in the placeholder instead. Setting this while isLink is true makes the
     * photo visible again.
     */
    var image: Drawable? = null
        set(value) {
            field = value
            photoImageView.setImageDrawable(field)
            if (value != null) {
                photoImageView.show()
                photoPlaceholderImageView.hide()
            } else {
                photoImageView.hide()
                photoPlaceholderImageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        photoPlaceholderImageView.context,
                        R.drawable.ic_camera_l
                    )
                )
                photoPlaceholderImageView.setVisible(true)
            }
        }

    var title: String? = null
        set(value) {
            field = value
            titleTextView.text = value
        }

    var value: String? = null
        set(value) {
            field = value
            valueTextView.text = value
        }

    /**
     * None of these getters cache their view. Each read calls findViewById, and it only resolves
     * once the layout is inflated in init.
     */
    private val advertisingTextView: TextCaption2View
        get() = findViewById(R.id.advertisingTextView)

    private val bookmarkImageView: AppCompatImageView
        get() = findViewById(R.id.bookmarkImageView)

    private val creditStickerView: StickerView
        get() = findViewById(R.id.creditStickerView)

    private val offerStickerView: StickerView
        get() = findViewById(R.id.offerStickerView)

    private val percentStickerView: StickerView
        get() = findViewById(R.id.percentStickerView)

    private val photoImageView: AppCompatImageView
        get() = findViewById(R.id.photoImageView)

    private val photoPlaceholderImageView: AppCompatImageView
        get() = findViewById(R.id.photoPlaceholderImageView)

    private val titleTextView: TextCaption1View
        get() = findViewById(R.id.titleTextView)

    private val valueTextView: TextCaption1View
        get() = findViewById(R.id.valueTextView)

    /**
     * There is no backing field: the enabled state of the bookmark icon is the stored value.
     * Enabled means bookmarked, so the content description offers removal, and disabled offers
     * adding.
     */
    var isBookmarkEnabled: Boolean
        get() {
            return bookmarkImageView.isEnabled
        }
        set(value) {
            bookmarkImageView.contentDescription = context.getString(
                if (value) R.string.shopping_card_medium_remove_from_wishlist
                else R.string.shopping_card_medium_add_to_wishlist
            )
            bookmarkImageView.isEnabled = value
        }

    var isCreditVisible: Boolean = false
        set(value) {
            field = value
            if (value) creditStickerView.show()
            else creditStickerView.hide()
        }

    /**
     * Link mode hides the photo, shows the link icon tinted with colorAccent and colours the value
     * text the same. Turning it off restores the primary text colour and clears the tint. With an
     * image set, the placeholder is hidden; otherwise it gets the camera icon back.
     */
    var isLink: Boolean = false
        set(value) {
            field = value
            if (isLink) {
                photoImageView.hide()

                valueTextView.setTextColor(context.resolveColor(R.attr.colorAccent))
                photoPlaceholderImageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        photoPlaceholderImageView.context,
                        R.drawable.ic_link
                    )
                )
                photoPlaceholderImageView.setColorFilter(
                    photoPlaceholderImageView.context.resolveColor(R.attr.colorAccent)
                )
                photoPlaceholderImageView.setVisible(true)
            } else {
                photoImageView.show()

                valueTextView.setTextColor(ContextCompat.getColor(context, R.color.color_type_primary))
                photoPlaceholderImageView.clearColorFilter()
                if (image != null) {
                    photoPlaceholderImageView.visibility = View.GONE
                } else {
                    photoPlaceholderImageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            photoPlaceholderImageView.context,
                            R.drawable.ic_camera_l
                        )
                    )
                }
            }
        }

    var isOfferVisible: Boolean = false
        set(value) {
            field = value
            if (value) offerStickerView.show()
            else offerStickerView.hide()
        }

    var isPercentVisible: Boolean = false
        set(value) {
            field = value
            if (value) percentStickerView.show()
            else percentStickerView.hide()
        }

    /**
     * Inflation must come first, because obtainAttrs goes through setters that look up child views
     * in this layout.
     */
    init {
        View.inflate(context, R.layout.view_shopping_card_medium, this)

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
     * A disabled card is drawn at 0.3 alpha, and isBookmarkVisible follows the enabled flag.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        isBookmarkVisible = isEnabled
        alpha = if (isEnabled) 1.0f else 0.3f
    }

    /**
     * An attribute missing from XML gives a null string, which clears the text. A null drawable
     * goes through the image setter and shows the camera placeholder.
     */
    private fun obtainAttrs(a: TypedArray) {
        title = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_title)
        value = a.getString(R.styleable.ym_ShoppingCard_ym_shopping_card_value)
        image = loadDrawable(R.styleable.ym_ShoppingCard_ym_shopping_card_image, context, a)
    }
}
