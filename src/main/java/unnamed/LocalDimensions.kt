/*
 * Provides Dimensions to Compose through a static local; without a provider, readers get a 16 dp
 * corner radius.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Dimensions shared by the SDK's Compose screens. */
class Dimensions(val cornerRadius: Dp = 16.dp)

val LocalDimensions = staticCompositionLocalOf { Dimensions() }
