package ru.evtatia.sdk.guiCompose.theme.style

import java.io.Serializable

/** The look that the SDK's Compose screens take; it travels inside the screens' parcelable configs. */
class ComposeStyle(val darkTheme: Boolean = false) : Serializable
