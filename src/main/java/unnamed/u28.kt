/*
 * Turns an ARGB colour packed in a Long into a Compose Color.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/** Adapter for the u28.d(...) colour calls of theme/Color.kt: Compose's Color(Long). */
object u28 {
    fun d(color: Long): Color = Color(color)
}
