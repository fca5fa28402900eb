/*
 * Lists the tones that InfoBanner can map to a background and content color pair.
 */
package com.obrolio.core.designsystem.component

public enum class InfoBannerTone {
    Neutral,
    Info,
    Warning,
    Success,
    Danger,
}
