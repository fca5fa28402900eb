/*
 * Shows digit-only field input through a `#` pattern while the stored text stays raw digits. The
 * pattern is scanned once into prefix lengths. filter caps the digits and formats them with
 * formatDigitMask. It maps cursor offsets forward through those lengths and backward by counting
 * digits.
 */
package com.obrolio.core.designsystem.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DigitMaskVisualTransformation(private val pattern: String) : VisualTransformation {

    /**
     * Equals the number of `#` in the pattern, for DATE 8.
     */
    val maxDigits: Int
        get() = prefixLengths.size - 1

    // Offset in `formatted` after the n-th digit is typed (index = digit count, 0..maxDigits).
    private val prefixLengths: IntArray = IntArray(pattern.count { it == '#' } + 1).also { lengths ->
        var digit = 0
        pattern.forEachIndexed { index, c ->
            if (c == '#') {
                digit += 1
                // For "##.##.####" the entries become 0,1,2,4,5,7,8,9,10, so after three digits
                // the cursor sits past the dot at 4.
                lengths[digit] = index + 1
            }
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text.filter { it.isDigit() }
        val capped = raw.take(maxDigits)
        val formatted = formatDigitMask(capped, pattern)

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                prefixLengths[offset.coerceIn(0, capped.length)]

            // The count of digits left of the cursor is its index in the raw text.
            override fun transformedToOriginal(offset: Int): Int =
                formatted.take(offset.coerceIn(0, formatted.length)).count { it.isDigit() }
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
