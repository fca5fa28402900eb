package com.obrolio.feature.main.settings

import java.security.MessageDigest

/**
 * Читает манифест целостности и считает его SHA-256-отпечаток.
 */
object IntegrityManifestReader {

    /**
     * Берёт байты из первого источника, отдавшего их без ошибки; если ни один не отдал — null.
     */
    fun read(
        rawBytes: () -> ByteArray?,
        assetBytes: () -> ByteArray?,
    ): IntegrityManifest? {
        // A source that throws is treated like one that returned null, so the next source is
        // tried.
        val bytes = runCatching { rawBytes() }.getOrNull()
            ?: runCatching { assetBytes() }.getOrNull()
            ?: return null
        val lines = bytes.toString(Charsets.UTF_8).lines()
        // Only lines that contain both '=' and ".dex" are counted.
        val dexCount = lines.count { '=' in it && ".dex" in it }
        // The fingerprint is the first and last four hex digits of the digest, or "—" when no dex
        // lines are found.
        val fingerprint = MessageDigest.getInstance("SHA-256").digest(bytes)
            .joinToString("") { byte ->
                "%02x".format(byte)
            }
            .let { hex -> if (dexCount == 0) "—" else "${hex.take(4)}…${hex.takeLast(4)}" }
        return IntegrityManifest(dexCount, fingerprint)
    }
}
