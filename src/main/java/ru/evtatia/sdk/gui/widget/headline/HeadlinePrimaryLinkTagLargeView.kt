/*
 * Subclass of HeadlinePrimaryLinkTagView that changes only the default style attribute to the
 * large variant, inheriting its layout and behaviour.
 */
package ru.evtatia.sdk.gui.widget.headline

import android.content.Context
import android.util.AttributeSet
import ru.evtatia.sdk.gui.R.style as RStyle

open class HeadlinePrimaryLinkTagLargeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = RStyle.ym_HeadlinePrimaryLinkTagLarge_Style
) : HeadlinePrimaryLinkTagView(context, attrs, defStyleAttr)
