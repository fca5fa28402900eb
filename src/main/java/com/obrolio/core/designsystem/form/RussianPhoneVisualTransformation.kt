package com.obrolio.core.designsystem.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to 10 local digits as `+7 (999) 999-99-99`, with an offset mapping for the cursor.
 * The input is expected to hold only the local digits (see [russianPhoneLocalDigits]).
 */
class RussianPhoneVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Text is used without digit filtering; the offset tables below assume one character per
        // local digit.
        val raw = text.text.take(RUSSIAN_PHONE_LOCAL_DIGITS)
        val formatted = formatRussianPhone(raw)

        val offsetMapping = object : OffsetMapping {
            // Position of cursor `offset` within the raw local digits -> position in `+7 (XXX) XXX-XX-XX`.
            override fun originalToTransformed(offset: Int): Int {
                // Adds the width of the separators before digit `off`: 4 for "+7 (", 2 more for ")
                // ", then 1 per dash. E.g. 5 digits map to 11, the length of "+7 (123) 45".
                val off = offset.coerceIn(0, raw.length)
                return when {
                    off == 0 -> 2                 // after "+7"
                    off <= 3 -> off + 4           // "+7 (" prefix
                    off <= 6 -> off + 6           // + ") "
                    off <= 8 -> off + 7           // + "-"
                    else -> off + 8               // + "-"
                }
            }

            // Inverse: position in formatted -> position in raw local digits.
            override fun transformedToOriginal(offset: Int): Int = when {
                // Offsets 3..7 span " (" and the first three digits: 7 maps to 3, and 3 clamps to
                // 0.
                offset <= 2 -> 0                  // inside "+7"
                offset <= 7 -> (offset - 4).coerceAtLeast(0)
                offset <= 12 -> offset - 6
                offset <= 15 -> offset - 7
                else -> (offset - 8).coerceAtMost(raw.length)
            }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
