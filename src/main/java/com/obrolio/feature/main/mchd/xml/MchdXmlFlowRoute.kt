/*
 * Wires the XML flow screen to its view model and the system file picker: uiState drives the
 * screen, and callbacks forward to model methods or navigation lambdas. A picked file's name and
 * bytes are read synchronously in the result callback and passed to onFileSelected. Cancelled
 * picks and unopenable streams never reach the model.
 */
package com.obrolio.feature.main.mchd.xml

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun MchdXmlFlowRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    model: MchdXmlFlowViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    val context = LocalContext.current
    // The callback gets a null URI when the user cancels the picker.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        handlePickedDocument(context, model, uri)
    }
    MchdXmlFlowScreen(
        state = state,
        onBack = onBack,
        onPickFile = { launchDocumentPicker(picker) },
        onBind = model::onLinkClick,
        onLoadAnother = model::onUploadAnother,
        onOpenProfile = onDone,
        onRetry = model::onRetryFromError,
    )
}

private fun launchDocumentPicker(picker: ActivityResultLauncher<String>) {
    // Any MIME type is accepted, so nothing here limits picks to XML.
    picker.launch("*/*")
}

private fun handlePickedDocument(context: Context, model: MchdXmlFlowViewModel, uri: Uri?) {
    if (uri == null) return
    val resolver = context.contentResolver
    val name = resolveFileName(resolver, uri) ?: "document.xml"
    // Loads the whole file into memory; a null stream returns without notifying the model.
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
    model.onFileSelected(name, bytes)
}

private fun resolveFileName(resolver: ContentResolver, uri: Uri): String? {
    resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex yields -1 when the provider lacks the column, so the result falls
            // through to the path segment.
            if (index >= 0) return cursor.getString(index)
        }
    }
    // This is also null when the URI has no path, so the caller's default name applies.
    return uri.lastPathSegment
}
