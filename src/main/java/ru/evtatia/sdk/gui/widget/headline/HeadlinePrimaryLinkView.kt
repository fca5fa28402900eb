package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R.style as RStyle

/**
 * Adds nothing to HeadlinePrimaryView except the default style.
 */
open class HeadlinePrimaryLinkView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = RStyle.ym_HeadlinePrimaryLink_Style
) :
        HeadlinePrimaryView(context, attrs, defStyleAttr)
