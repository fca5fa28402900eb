/*
 * Material chip whose default style attribute points at the library's chip icon style and adds no
 * behaviour.
 */
package ru.evtatia.sdk.gui.widget.chip

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import ru.evtatia.sdk.gui.R.style as RStyle

class ChipIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = RStyle.ym_ChipIconView_Style
) : Chip(context, attrs, defStyleAttr)
