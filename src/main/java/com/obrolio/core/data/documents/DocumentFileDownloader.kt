/*
 * Turns a DocumentFile's link into a DownloadManager request. enqueue resolves the link against
 * the configured base address and derives a file name. It attaches the stored access token only
 * when isOwnHost confirms that the target shares the base's scheme, host, port and path prefix.
 * The system service then performs the transfer and shows the completion notification, so nothing
 * here observes the outcome.
 */
package com.obrolio.core.data.documents

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.obrolio.core.data.documents.model.DocumentFile
import com.obrolio.core.network.auth.TokenStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Скачивает файл документа через системный [DownloadManager] в общую папку «Загрузки».
 * Относительные ссылки дополняются [baseUrl]; Authorization-заголовок добавляется только для нашего хоста.
 */
@Singleton
class DocumentFileDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tokenStorage: TokenStorage,
    @Named("authBaseUrl") private val baseUrl: String,
) {
    /** true — скачивание поставлено в очередь; false — нет URL. */
    fun enqueue(file: DocumentFile): Boolean {
        // Null or blank links stop here with false, before any URL parsing or system call.
        val raw = file.downloadUrl?.takeIf { it.isNotBlank() } ?: return false
        val base = baseUrl.trimEnd('/')
        // Relative links are joined with exactly one slash: a base ending in '/' and a raw value
        // '/files/7' both lose their edge slash, giving base + '/files/7'. The scheme test is a
        // case-sensitive prefix check.
        val url = if (raw.startsWith("http://") || raw.startsWith("https://")) raw
        else base + "/" + raw.trimStart('/')
        // Falls back to 'etrn-' plus the document id when the filename gives no usable last
        // segment.
        val name = fileNameOf(file.filename) ?: "etrn-${file.id}"
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        // Bearer только нашему хосту.
        if (isOwnHost(Uri.parse(url), Uri.parse(base))) tokenStorage.accessToken?.let {
            // The token is read at enqueue time; if storage holds none, the request goes out
            // without the header.
            request.addRequestHeader("Authorization", "Bearer $it")
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // True means only that DownloadManager accepted the request, not that the file arrived.
        return true
    }

    /**
     * Keeps the text after the last '/' or '\', so 'a/b\c.pdf' becomes 'c.pdf', and rejects empty,
     * '.' and '..' so the name cannot point at or above the Downloads folder itself.
     */
    private fun fileNameOf(raw: String?): String? =
        raw?.substringAfterLast('/')?.substringAfterLast('\\')?.trim()
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }

    /**
     * Android Uri reports -1 for an absent port, so an explicit default port and an omitted one
     * count as different hosts; an empty base path accepts any target path.
     */
    private fun isOwnHost(target: Uri, base: Uri): Boolean =
        target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.host != null && target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port &&
            (target.path ?: "").startsWith(base.path ?: "")
}
