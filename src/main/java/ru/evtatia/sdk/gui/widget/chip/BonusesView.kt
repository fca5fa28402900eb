/*
 * Shows a bonus count beside an icon in an inflated layout, set from XML attributes at
 * construction or later through its properties. Assigning value formats the text and hides the
 * icon whenever the result equals emptyValue, while assigning a null icon hides the whole widget.
 */
package ru.evtatia.sdk.gui.widget.chip

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import ru.evtatia.sdk.gui.R.drawable as RDrawable
import ru.evtatia.sdk.gui.R.id as RId
import ru.evtatia.sdk.gui.R.layout as RLayout
import ru.evtatia.sdk.gui.R.styleable as RStyleable
import unnamed.hide
import unnamed.loadDrawable
import unnamed.show

class BonusesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var value: String? = null
        set(value) {
            field = value

            (if (value != emptyValue) value.checkValue() else value)
                .also {
                    if (it == emptyValue) getBonusesIconView().hide() else getBonusesIconView().show()
                }
                ?.run { getBonusesCountText().text = this }
        }

    /**
     * The initializer writes the backing field without running the setter, so the image keeps the
     * layout's drawable until icon is assigned.
     */
    var icon: Drawable? = AppCompatResources.getDrawable(context, RDrawable.ic_bonuses)
        set(value) {
            field = value

            (value)?.also {
                getBonusesIconView().setImageDrawable(it)
            } ?: run {
                visibility = GONE
            }
        }

    var emptyValue: String? = null

    init {
        View.inflate(context, RLayout.ym_bonuses, this)

        val ta = context.theme.obtainStyledAttributes(attrs, RStyleable.ym_Bonuses, defStyleAttr, 0)

        obtainAttrs(ta)
    }

    // Groups the digits by three from the right, e.g. "12345" -> "12 345"
    private fun String?.checkValue(): String? =
        if (isNullOrBlank() || this == BigDecimal.ZERO.toString()) {
            emptyValue
        } else {
            // Only strings over three characters are grouped: "1234567" reversed is "7654321",
            // chunked into "765", "432", "1", then joined and reversed to "1 234 567".
            length.takeIf { it > 3 }?.run {
                reversed()
                    .chunked(3)
                    .joinToString(" ")
                    .reversed()
            } ?: this
        }

    private fun getBonusesCountText(): AppCompatTextView = findViewById(RId.ym_bonuses_value)

    private fun getBonusesIconView(): ImageView = findViewById(RId.ym_bonuses_icon)

    private fun obtainAttrs(a: TypedArray) {
        // Read before the value attribute so the value setter compares against the configured
        // empty text.
        a.getString(RStyleable.ym_Bonuses_ym_bonuses_empty_value)?.run {
            emptyValue = this
        }

        loadDrawable(RStyleable.ym_Bonuses_ym_bonuses_icon, context, a)?.run {
            icon = this
        }

        a.getString(RStyleable.ym_Bonuses_ym_bonuses_value)?.run {
            value = this

            val isEmpty = (if (this != emptyValue) this.checkValue() else this) == emptyValue

            val view = getBonusesIconView()

            if (isEmpty) view.hide() else view.show()
        }
    }
}
