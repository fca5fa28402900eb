/*
 * Lets a composable start a camera shot or a gallery pick for a numbered slot and hands the image
 * bytes, slot id and a file name to a callback. Each entry point first stores the slot, then
 * launches an activity-result contract. The camera path checks the CAMERA permission, may go
 * through a permission request, then creates a cache-file URI and takes the picture into it. Every
 * result handler either delivers through a shared helper that clears the slot, or clears the slot
 * itself on cancel or denial. File names come from the provider's display name, with an extension
 * from the MIME type added when it has none.
 */
package com.obrolio.feature.onboarding.ukep.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/**
 * Remembers camera and gallery capture for numbered slots; the picked image's
 * bytes are handed to [onCaptured] together with the slot id and a file name.
 */
@Composable
fun rememberDocScanCapture(onCaptured: (slotId: Int, bytes: ByteArray, originalFileName: String?) -> Unit): DocScanCapture {
    val context = LocalContext.current
    // Wrapped so that the launcher callbacks, registered once, still call the newest onCaptured
    // passed on recomposition.
    val onCapturedState = rememberUpdatedState(onCaptured)
    // Holds the slot id and camera URI for the camera/picker flow in progress. Both are saved with
    // the activity's state, so a result that arrives after the activity was recreated still lands.
    val activeSlot = rememberSaveable { arrayOfNulls<Int>(1) }
    var activeCameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // The slot is read and cleared before the callback, so a second result cannot reuse it, and a
    // result with no pending slot or with empty bytes is dropped.
    fun deliver(bytes: ByteArray, fileName: String?) {
        val slot = activeSlot[0]
        activeSlot[0] = null
        if (slot != null && bytes.isNotEmpty()) onCapturedState.value(slot, bytes, fileName)
    }

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri: Uri? ->
        if (uri != null) {
            // An unreadable stream becomes empty bytes, which deliver then drops while still
            // clearing the slot.
            val bytes = context.contentResolver.openInputStream(uri)?.use(InputStream::readBytes) ?: byteArrayOf()
            deliver(bytes, scanFileName(context, uri))
        } else {
            activeSlot[0] = null
        }
    }

    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { ok ->
        val uri = activeCameraUri
        if (ok && uri != null) {
            val bytes = context.contentResolver.openInputStream(uri)?.use(InputStream::readBytes) ?: byteArrayOf()
            deliver(bytes, "camera.jpg")
        } else {
            activeSlot[0] = null
        }
    }

    // Each shot gets a fresh URI, stored before launching so the camera result handler can read
    // the file back.
    fun launchCameraForCurrentSlot() {
        val uri = createScanImageUri(context)
        activeCameraUri = uri
        cameraLauncher.launch(uri)
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) launchCameraForCurrentSlot() else activeSlot[0] = null
    }

    // Built once; the lambdas reach the shared state through the saved array and the launchers, so
    // they need no rebuild.
    return remember {
        DocScanCapture(
            camera = { slotId ->
                activeSlot[0] = slotId
                val hasPermission = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED
                if (hasPermission) launchCameraForCurrentSlot()
                else permissionLauncher.launch(Manifest.permission.CAMERA)
            },
            gallery = { slotId ->
                activeSlot[0] = slotId
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
        )
    }
}

private fun createScanImageUri(context: Context): Uri {
    // The FileProvider authority must be declared as packageName.fileprovider, or getUriForFile
    // throws.
    val file = File.createTempFile("scan_", ".jpg", context.cacheDir)
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}

/**
 * Display name for [uri]; when it has no extension, one derived from the
 * MIME type is appended.
 */
fun scanFileName(context: Context, uri: Uri): String? {
    val queried = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        ?.takeIf(String::isNotBlank)
    // A name containing a dot counts as already having an extension, so photo.png is returned
    // unchanged.
    if (queried?.contains('.') == true) return queried

    val ext = MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(context.contentResolver.getType(uri) ?: "")
    // Example: name doc with type image/jpeg gives doc.jpg, no name gives scan.jpg, and an unknown
    // type returns doc or null.
    return ext?.let { "${queried ?: "scan"}.$it" } ?: queried
}
