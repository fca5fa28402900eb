/*
 * An open base for medium shopping cards. It is flat with the medium corner radius, its height is
 * derived from its width, and it exposes a bookmark area whose visibility can be read and set.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widget.BaseCardView
import unnamed.setVisible

open class ShoppingCardBaseMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    init {
        setCardElevation(0f)
        radius = context.resources.getDimension(R.dimen.shopping_card_medium_corner_radius)
    }

    var isBookmarkVisible: Boolean
        get() = bookmarkLayout.visibility == View.VISIBLE
        set(value) {
            bookmarkLayout.setVisible(value)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is the width size times 1.72, truncated, and reuses the width's mode.
        // For example, an exact width of 150 gives an exact height of 258, while a width size of 0
        // gives a height of 0.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                (MeasureSpec.getSize(widthMeasureSpec) * SHOPPING_CARD_MEDIUM_HEIGHT_COEF).toInt(),
                MeasureSpec.getMode(widthMeasureSpec)
            )
        )
    }

    /**
     * This is looked up on each access, so the subclass layout must contain a FrameLayout with
     * this id before the bookmark property is used.
     */
    val bookmarkLayout: FrameLayout
        get() = findViewById<FrameLayout>(R.id.bookmarkLayout)

    companion object {
        const val SHOPPING_CARD_MEDIUM_DISABLED_ALPHA = 0.3f
        const val SHOPPING_CARD_MEDIUM_ENABLED_ALPHA = 1f
        const val SHOPPING_CARD_MEDIUM_HEIGHT_COEF = 1.72
    }
}
