/*
 * Stores one encrypted scan per integer file type as "<fileType>.<ext>" in the app's private
 * files. save replaces any earlier file for the type. read and has first purge files older than
 * SROK_HRANENIYA_DNEY days, then match by the name before the first dot.
 */
package com.obrolio.core.data.onboarding

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UkepScanStore @Inject constructor(
    private val context: Context,
) {

    /**
     * The directory is created only by save; until then listFiles returns null and the lookups
     * find nothing.
     */
    private val dir = File(context.filesDir, "ukep_scans")

    private fun encrypted(file: File): EncryptedFile {
        val k = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedFile.Builder(context, file, k, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
    }

    fun save(fileType: Int, bytes: ByteArray, ext: String?) {
        if (bytes.isEmpty()) return
        dir.mkdirs()
        // EncryptedFile will not write over an existing file, and a scan left with an old
        // extension could still be matched first.
        remove(fileType)
        // For example, "PNG" becomes "png", while null, "" or "." falls back to "jpg".
        val e = (ext ?: "").lowercase().filter { it.isLetterOrDigit() }.ifBlank { "jpg" }
        val out = File(dir, "$fileType.$e")
        // A failed write deletes the partial file, so has does not report it.
        runCatching { encrypted(out).openFileOutput().use { it.write(bytes) } }
            .onFailure { out.delete() }
    }

    fun read(fileType: Int): StoredScan? {
        udalitProtukhshie()
        val f = fileFor(fileType) ?: return null
        val b = runCatching { encrypted(f).openFileInput().use { it.readBytes() } }
            .getOrElse {
                // Битый/нечитаемый файл больше никогда не отдастся; удаляем.
                f.delete()
                return null
            }
        if (b.isEmpty()) return null
        return StoredScan(b, f.extension.ifBlank { "jpg" })
    }

    fun remove(fileType: Int) { fileFor(fileType)?.delete() }

    fun has(fileType: Int): Boolean {
        udalitProtukhshie()
        return fileFor(fileType) != null
    }

    /**
     * Удаляет зашифрованные сканы старше [SROK_HRANENIYA_DNEY] дней.
     */
    private fun udalitProtukhshie() {
        // A seven-day limit is 604800000 ms, and anything modified before now minus that is
        // deleted.
        val poroq = System.currentTimeMillis() - SROK_HRANENIYA_DNEY * 24L * 60 * 60 * 1000
        dir.listFiles()?.forEach {
            if (it.lastModified() < poroq) {
                it.name
                it.delete()
            }
        }
    }

    /** Удаляет все сохранённые сканы. */
    fun clear() { dir.listFiles()?.forEach { it.delete() } }

    private fun fileFor(fileType: Int): File? =
        dir.listFiles()?.firstOrNull { it.name.substringBefore(".") == fileType.toString() }

    private companion object {
        const val TAG = "UkepScanStore"
        const val SROK_HRANENIYA_DNEY = 7
    }
}
