/*
 * A square placeholder card in the small shopping card style that inflates the shimmer layout and
 * uses the card tint as its background.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R
import unnamed.resolveColor

class ShopCardShimmer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    // Measures with the width for both sides, keeping the card square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    init {
        inflate(context, R.layout.view_shop_card_shimmer, this)
        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
    }
}
