package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import unnamed.RStyle

/**
 * Adds nothing to HeadlinePrimaryView except the default style.
 */
open class HeadlinePrimaryLinkView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = RStyle.ym_HeadlinePrimaryLink_Style
) :
        HeadlinePrimaryView(context, attrs, defStyleAttr)
