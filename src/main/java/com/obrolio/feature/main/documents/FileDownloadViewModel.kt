/*
 * Exposes document file downloads to the UI by forwarding each DocumentFile to the injected
 * DocumentFileDownloader and returning its enqueue result unchanged.
 */
package com.obrolio.feature.main.documents

import androidx.lifecycle.ViewModel
import com.obrolio.core.data.documents.DocumentFileDownloader
import com.obrolio.core.data.documents.model.DocumentFile
import javax.inject.Inject

class FileDownloadViewModel @Inject constructor(
    private val downloader: DocumentFileDownloader,
) : ViewModel() {

    /**
     * Ставит файл документа в очередь загрузки.
     */
    fun download(file: DocumentFile): Boolean = downloader.enqueue(file)
}
