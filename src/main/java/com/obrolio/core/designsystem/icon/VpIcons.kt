package com.obrolio.core.designsystem.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.ui.graphics.vector.ImageVector

/** Pictograms of the signature flow, from the Material icon set. */
object VpIcons {
    val Signature: ImageVector get() = Icons.Filled.Draw
    val ShieldCheck: ImageVector get() = Icons.Filled.VerifiedUser
    val Key: ImageVector get() = Icons.Filled.Key
}
