/*
 * Subclass of HeadlinePrimaryLinkView that only swaps the default style attribute for the large
 * variant and adds no behaviour.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R.style as RStyle

open class HeadlinePrimaryLinkLargeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = RStyle.ym_HeadlinePrimaryLinkLarge_Style
) :
        HeadlinePrimaryLinkView(context, attrs, defStyleAttr)
