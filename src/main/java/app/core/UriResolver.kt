package app.core

import android.content.Context

/** The context that the push core's device-id and process lookups go through. */
class UriResolver(@JvmField val context: Context)
