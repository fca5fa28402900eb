/*
 * A loading placeholder for the small card that inflates the shimmer layout over the card tint
 * background. Like ShoppingCardSmall, it measures with the width spec for both dimensions.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.evtatia.sdk.gui.R
import unnamed.resolveColor

class ShoppingCardShimmerSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ShoppingCardBaseSmall(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_shopping_card_shimmer_small, this)

        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
    }

    // Height follows the width, keeping the card square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
