package com.obrolio.feature.main.settings

/** Число dex-записей манифеста целостности и укороченный SHA-256-отпечаток манифеста. */
data class IntegrityManifest(val dexCount: Int, val fingerprint: String)
