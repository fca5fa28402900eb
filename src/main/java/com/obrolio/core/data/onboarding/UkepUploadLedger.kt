/*
 * Records uploads as empty marker files named "<applicationId>.<fileType>", where only a file's
 * existence matters. A blank id is never marked and always reads as not uploaded.
 */
package com.obrolio.core.data.onboarding

import android.content.Context
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UkepUploadLedger @Inject constructor(
    context: Context,
) {
    private val dir = File(context.filesDir, "ukep_uploads")

    fun has(applicationId: String, fileType: Int): Boolean =
        applicationId.isNotBlank() && File(dir, "$applicationId.$fileType").exists()

    fun mark(applicationId: String, fileType: Int) {
        if (applicationId.isBlank()) return
        dir.mkdirs()
        // Marking the same pair twice just rewrites the empty file.
        File(dir, "$applicationId.$fileType").writeBytes(ByteArray(0))
    }

    fun clear() { dir.listFiles()?.forEach { it.delete() } }
}
