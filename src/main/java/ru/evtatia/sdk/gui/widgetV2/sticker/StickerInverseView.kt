/*
 * Shows an inverse sticker image picked from the sticker type attribute and the language of the
 * device's first locale. The image is chosen once, in the constructor.
 */
package ru.evtatia.sdk.gui.widgetV2.sticker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.evtatia.sdk.gui.R
import unnamed.StickerType

class StickerInverseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_StickerView,
            defStyleAttr,
            0
        ).apply {

            // A missing type attribute reads as 0. It is compared against StickerType ordinals, so
            // the enum's declaration order decides which sticker is the default.
            setImageResource(getLocaledImageResForStickerType(getInt(R.styleable.ym_StickerView_ym_sticker_type, 0)))
        }
    }

    private fun getLocaledImageResForStickerType(stickerType: Int): Int {
        // Only the first locale in the configuration's list counts. For example, "de" matches
        // neither branch, so the English drawable is used.
        val currentLocale = (getResources().getConfiguration().getLocales()).get(0).getLanguage()
        return if (stickerType == StickerType.CASHBACK.ordinal) {
            when (currentLocale) {
                "en" -> R.drawable.ic_sticker_cashback_inverse_en
                "ru" -> R.drawable.ic_sticker_cashback_inverse_ru
                else -> R.drawable.ic_sticker_cashback_inverse_en
            }
        } else if (stickerType == StickerType.OFFER.ordinal) {
            when (currentLocale) {
                "en" -> R.drawable.ic_sticker_offer_inverse_en
                "ru" -> R.drawable.ic_sticker_offer_inverse_ru
                else -> R.drawable.ic_sticker_offer_inverse_en
            }
        } else if (stickerType == StickerType.CREDIT.ordinal) {
            // Credit and percent stickers have one drawable for every language.
            R.drawable.ic_sticker_credit_inverse
        } else if (stickerType == StickerType.PERCENT.ordinal) {
            R.drawable.ic_sticker_percent_inverse
        } else {
            // Type values with no matching branch fall back to the English cashback drawable.
            R.drawable.ic_sticker_cashback_inverse_en
        }
    }

}
