/*
 * A loading placeholder for the medium card: it only inflates the shimmer layout over the card
 * tint background and exposes no data properties.
 */
package ru.evtatia.sdk.gui.widgetV2.shopping.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.evtatia.sdk.gui.R
import unnamed.resolveColor

class ShoppingCardShimmerMedium @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ShoppingCardBaseMedium(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_shopping_card_shimmer_medium, this)

        setCardBackgroundColor(context.resolveColor(R.attr.colorCardTint))
    }
}
