/*
 * An abstract base for small shopping cards that makes the card flat and applies the small corner
 * radius, while subclasses inflate their own content.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widget.BaseCardView

abstract class ShoppingCardBaseSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    init {
        setCardElevation(0f)
        radius = context.resources.getDimension(R.dimen.shopping_card_small_corner_radius)
    }
}
