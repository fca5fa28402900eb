/*
 * A rounded card that holds a horizontal image pager, a dot page indicator and a bookmark toggle.
 * The constructor styles the card, inflates the layout and only then sets up the pager. Child
 * views are found by id on each access rather than kept in fields. Setting an adapter hands it to
 * the pager and rebinds the indicator. The bookmark state is the icon view's enabled flag, and a
 * click reports that flag to the listener.
 */
package ru.evtatia.sdk.gui.widgetV2.pager.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widget.BaseCardView
import ru.evtatia.sdk.gui.widget.pager.CirclePageIndicator
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorSmallView
import unnamed.ImageViewPagerAdapter
import unnamed.resolveColor
import unnamed.setVisible

class ImageViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    // The backing field is never written, so the getter always yields null.
    var adapter: ImageViewPagerAdapter? = null
        set(value) {
            viewPager.adapter = value
            // The indicator is bound after the pager already holds the new adapter, so it is
            // attached to the pager in its updated state.
            pageIndicator.setViewPager(viewPager)
        }

    var bookmarkListener: ((isEnabled: Boolean) -> Unit)? = null
        set(value) {
            // Each assignment replaces the click handler. A click only reports the current enabled
            // flag and does not toggle it, so the caller must set isBookmarkEnabled itself.
            bookmarkIconLayout.setOnClickListener {
                if (value != null) {
                    bookmarkListener?.invoke(isBookmarkEnabled)
                }
            }
            field = value
        }

    init {
        setupCardView()
        // The layout must be inflated before the next line, since viewPager is a findViewById
        // lookup that only resolves once the view exists.
        inflate(context, R.layout.view_image_view_pager, this)
        viewPager.offscreenPageLimit = 2
    }

    private fun setupCardView() {
        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
        setCardElevation(0f)
        radius = context.resources.getDimension(R.dimen.ym_spaceL)
    }

    fun setPagerIndicatorVisible(isVisible: Boolean) {
        pageIndicator.setVisible(isVisible)
    }

    var isBookmarkEnabled: Boolean
        get() = bookmarkIconView.isEnabled
        set(value) {
            // The description names the action a tap would take: an enabled bookmark reads as
            // remove from wishlist, a disabled one as add.
            if (value) {
                bookmarkIconView.contentDescription =
                    context.getString(R.string.shopping_card_medium_remove_from_wishlist)
            } else {
                bookmarkIconView.contentDescription =
                    context.getString(R.string.shopping_card_medium_add_to_wishlist)
            }
            bookmarkIconView.isEnabled = value
        }

    private val bookmarkIconLayout: View
        get() = findViewById(R.id.bookmark_icon_layout)

    private val bookmarkIconView: IconVectorSmallView
        get() = findViewById(R.id.bookmark_icon_view)


    private val pageIndicator: CirclePageIndicator
        get() = findViewById(R.id.page_indicator)

    private val viewPager: ViewPager2
        get() = findViewById(R.id.image_view_pager)
}
