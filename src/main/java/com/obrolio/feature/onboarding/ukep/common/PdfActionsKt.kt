/*
 * Binds a PdfActions to the current Android Context and implements its open action. The bytes go
 * into a cache file, which is exposed through a FileProvider URI and handed to a PDF viewer. When
 * no viewer is installed, a share chooser is offered instead.
 */
@file:JvmName("PdfActionsKt")

package com.obrolio.feature.onboarding.ukep.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider

import java.io.File

@Composable
fun rememberPdfActions(): PdfActions {
    val context = LocalContext.current
    // remember has no keys, so the context captured on the first composition stays in use for as
    // long as this call site remains in composition.
    return remember {
        PdfActions(open = { bytes, fileName -> openPdf(context, bytes, fileName) })
    }
}

/**
 * Кладём PDF в cache и отдаём на просмотр системе через FileProvider;
 * если просмотрщика нет — предлагаем поделиться файлом.
 */
private fun openPdf(context: Context, bytes: ByteArray, fileName: String) {
    // A cache file with the same name is overwritten.
    val file = File(context.cacheDir, fileName).apply { writeBytes(bytes) }
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val view = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        context.startActivity(view)
    } catch (e: ActivityNotFoundException) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(share, fileName))
    }
}
