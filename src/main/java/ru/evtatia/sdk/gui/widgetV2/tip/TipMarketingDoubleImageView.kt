/*
 * A marketing variant of the double-image tip that changes only which icon views are built: a
 * fade-inverse vector view on the left and a fade vector view on the right. It uses its own
 * default style attribute.
 */
package ru.evtatia.sdk.gui.widgetV2.tip

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R
import ru.evtatia.sdk.gui.widgetV2.image.AbstractIconImageView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorFadeInverseView
import ru.evtatia.sdk.gui.widgetV2.image.IconVectorFadeView

class TipMarketingDoubleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_TipMarketingView_Style
) : TipDoubleImageView(context, attrs, defStyleAttr) {

    /**
     * Called during base construction, so it must not depend on state initialized in this class.
     */
    override fun createLeftImageView(): AbstractIconImageView = IconVectorFadeInverseView(context)

    override fun createRightImageView(): AbstractIconImageView = IconVectorFadeView(context)
}
