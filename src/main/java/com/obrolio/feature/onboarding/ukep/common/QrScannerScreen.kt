/*
 * Runs a full-screen in-app QR scanner. The public composable tracks camera permission and asks
 * for it once on entry. It then shows either the live camera stage or a no-access panel, with a
 * top bar drawn over both. The camera stage binds a CameraX preview and an image-analysis use case
 * to the current lifecycle owner. Frames are decoded one at a time on a single background thread.
 * The first decoded string is posted to the main thread, where the caller's callback runs after a
 * haptic confirm call. A canvas overlay darkens everything outside a square window, and small
 * Context helpers read the permission state and open the app's settings page.
 */
package com.obrolio.feature.onboarding.ukep.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Size
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.rememberHaptics
import com.obrolio.core.designsystem.theme.White
import java.nio.Buffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@Composable
private fun qrCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Закрыть",
        tint = White,
    )
}

/**
 * The RowScope receiver means this can only be called inside a Row scope, such as a button's
 * content slot; the icon, 8 dp gap and label then lie side by side.
 */
@Composable
private fun RowScope.takePhotoFallbackContent() {
    Icon(
        imageVector = Icons.Outlined.PhotoCamera,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = White,
    )
    Spacer(modifier = Modifier.size(8.dp))
    Text(
        text = "Не сканируется — сфотографировать",
        color = White,
    )
}

@Composable
private fun RowScope.takePhotoInsteadContent() {
    Text(
        text = "Сфотографировать QR вместо сканирования",
        color = White,
    )
}

@Composable
private fun RowScope.openAppSettingsContent() {
    Text(
        text = "Открыть настройки приложения",
        color = White,
    )
}

/**
 * In-app QR scanner: shows the back camera behind a viewfinder, decodes QR codes from the
 * analysis frames and hands the first decoded payload to [onScanned].
 *
 * Frames are only read in memory; every [ImageProxy] is closed right after reading it.
 *
 * States:
 *  - permission not granted yet ⇒ requests `CAMERA` on first entry;
 *  - permission denied ⇒ explains why and offers a button that opens the app settings;
 *  - camera error (binding failure) ⇒ inline message, never a crash.
 */
@Composable
fun QrScannerScreen(
    /** Text shown under the viewfinder. */
    title: String,
    onBack: () -> Unit,
    onScanned: (String) -> Unit,
    modifier: Modifier = Modifier,
    topBarTitle: String = "Сканирование QR-кода",
    /** Optional secondary action; its button is hidden when null. */
    onSkip: (() -> Unit)? = null,
) {
    // `granted` is seeded from the real permission check only on first composition, because
    // `remember` has no keys; after that only the launcher result changes it.
    val context = LocalContext.current
    val haptics = rememberHaptics()
    var granted by remember { mutableStateOf(context.hasCameraPermission()) }
    var permissionDenied by remember { mutableStateOf(false) }

    // Every permission result sets both flags together: true gives granted and not denied, false
    // gives not granted and denied. `permissionDenied` therefore becomes true after any refusal,
    // not only a permanent one.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        granted = result
        permissionDenied = !result
    }
    // Asks for the camera once when the screen opens without the permission.
    LaunchedEffect(Unit) {
        // When permission was already granted nothing is launched, and the camera stage is
        // composed straight away.
        if (!granted) launcher.launch(Manifest.permission.CAMERA)
    }

    // The wrapper gives the camera stage one callback that fires the haptic confirm call before
    // handing the value to the caller.
    val confirmScan: (String) -> Unit = { value ->
        haptics.confirm()
        onScanned(value)
    }

    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        // Once the launcher reports a grant, `granted` flips and ScannerCamera enters composition,
        // which is what starts binding the camera.
        if (granted) {
            ScannerCamera(title = title, onResult = confirmScan, onSkip = onSkip)
        } else {
            NoCameraAccess(
                deniedPermanently = permissionDenied,
                onRequest = { launcher.launch(Manifest.permission.CAMERA) },
                onOpenSettings = { context.openAppSettings() },
                onSkip = onSkip,
            )
        }
        // The top bar is composed last in the Box, so it is drawn over the camera preview or the
        // no-access panel.
        ScannerTopBar(title = topBarTitle, onBack = onBack)
    }
}

@Composable
private fun ScannerCamera(title: String, onResult: (String) -> Unit, onSkip: (() -> Unit)?) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The analyzer lambda is created once inside the effect. Reading `currentOnResult` there means
    // it always calls the latest `onResult`, even if the caller passes a new lambda on
    // recomposition.
    val currentOnResult by rememberUpdatedState(onResult)
    var cameraError by remember { mutableStateOf<String?>(null) }
    // The camera stays null until binding succeeds. Setting it then triggers a recomposition that
    // can reveal the torch button; after a binding error it stays null.
    var camera by remember { mutableStateOf<Camera?>(null) }
    var torchOn by remember { mutableStateOf(false) }

    // The same PreviewView instance is kept across recompositions and handed to AndroidView.
    // FILL_CENTER crops the stream to fill the screen, and COMPATIBLE renders it through a
    // TextureView.
    val previewView = remember {
        PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }
    // A single thread means frames are analysed strictly one after another; onDispose shuts this
    // executor down.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    // Set once a QR code decodes so that onResult is delivered at most once, even though
    // analysis keeps running on its own executor.
    val handedOff = remember { AtomicBoolean(false) }

    // The effect is keyed on the lifecycle owner. The camera is bound when the composable enters
    // composition and released in onDispose.
    DisposableEffect(lifecycleOwner) {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider future may complete after the composable has left. The listener runs on the
        // main executor, the same thread as onDispose, so checking this flag keeps a late
        // completion from binding a camera nobody releases.
        var disposed = false
        // Remembered so onDispose can unbind; it is still null if disposal happens before the
        // future completes, and then there is nothing to unbind.
        var provider: ProcessCameraProvider? = null
        cameraProviderFuture.addListener(
            {
                if (!disposed) {
                    try {
                        val cameraProvider = cameraProviderFuture.get()
                        provider = cameraProvider
                        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                        // Analysis asks for about 1280×720 and falls back to the closest larger
                        // size, then smaller. KEEP_ONLY_LATEST drops frames that arrive while one
                        // is still being analysed, so work never queues up behind a slow decode.
                        val analysis = ImageAnalysis.Builder()
                            .setResolutionSelector(
                                ResolutionSelector.Builder()
                                    .setResolutionStrategy(
                                        ResolutionStrategy(
                                            Size(1280, 720),
                                            ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                                        ),
                                    )
                                    .build(),
                            )
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                        // readQrCode always closes the proxy, which CameraX needs before it
                        // delivers the next frame. compareAndSet lets only the first decoded value
                        // through, even if several frames decode. The flag is never reset, so a
                        // later decode is ignored for as long as this stage stays composed.
                        analysis.setAnalyzer(analysisExecutor) { imageProxy ->
                            val decoded = imageProxy.readQrCode()
                            if (decoded != null && handedOff.compareAndSet(false, true)) {
                                mainExecutor.execute { currentOnResult(decoded) }
                            }
                        }
                        // Clears use cases from any earlier binding on the shared provider before
                        // binding preview and analysis to this owner.
                        cameraProvider.unbindAll()
                        camera = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            preview,
                            analysis,
                        )
                    } catch (t: Throwable) {
                        // Any failure, from the future's get() through binding, becomes an inline
                        // message. A null exception message falls back to a fixed phrase.
                        cameraError = "Не удалось включить камеру: ${t.message ?: "устройство её не отдало"}."
                    }
                }
            },
            mainExecutor,
        )
        // Runs on the main thread. Setting `disposed` first stops a listener that has not run yet
        // from binding afterwards.
        onDispose {
            disposed = true
            try {
                provider?.unbindAll()
            } catch (_: Throwable) {
                // Nothing to release if unbinding fails.
            }
            // shutdown lets a frame already being analysed finish but accepts no further analyzer
            // tasks.
            analysisExecutor.shutdown()
        }
    }

    AndroidView(
        factory = { previewView },
        modifier = Modifier.fillMaxSize(),
    )
    // Composed after the preview and before the Column, so the scrim covers the video and the
    // texts and buttons sit above the scrim.
    ViewfinderScrim()
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When binding failed, the error box is placed above the title at the bottom of the
        // screen.
        cameraError?.let { message ->
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xCCB91C1C))
                    .padding(12.dp),
                color = White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(
            text = title,
            color = White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The torch control only appears when the bound camera has a flash unit.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            // The toggle flips `torchOn` first and then reads it, so enableTorch receives the new
            // value. The icon follows this local flag, not a reading of the torch state.
            TorchButton(
                isOn = torchOn,
                onToggle = {
                    torchOn = !torchOn
                    camera?.cameraControl?.enableTorch(torchOn)
                },
            )
        }
        // The skip button is shown only when the caller supplied an action.
        if (onSkip != null) {
            TextButton(onClick = onSkip) {
                Text(text = "Пропустить", color = White)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun ViewfinderScrim() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The window side is 72% of the shorter canvas side, centred horizontally and raised by 6%
        // of the height. For a 1080×1920 px canvas: window = 777.6, left = (1080 − 777.6)/2 =
        // 151.2, top = (1920 − 777.6)/2 − 115.2 = 456.
        val window = size.minDimension * 0.72f
        val left = (size.width - window) / 2f
        val top = (size.height - window) / 2f - size.height * 0.06f
        val scrim = Color.Black.copy(alpha = 0.55f)
        // Darken everything around the square window: above, below, left and right of it.
        drawRect(color = scrim, size = androidx.compose.ui.geometry.Size(size.width, top))
        // The bottom band starts at the window's lower edge and fills the rest of the height; in
        // the 1080×1920 example that is 1920 − 456 − 777.6 = 686.4 px.
        drawRect(
            color = scrim,
            topLeft = Offset(0f, top + window),
            size = androidx.compose.ui.geometry.Size(size.width, (size.height - top - window).coerceAtLeast(0f)),
        )
        // The side bands cover only the window's height, so they meet the top and bottom bands
        // without overlapping them.
        drawRect(
            color = scrim,
            topLeft = Offset(0f, top),
            size = androidx.compose.ui.geometry.Size(left, window),
        )
        // The right band reuses `left` as its width, because centring leaves equal margins on both
        // sides.
        drawRect(
            color = scrim,
            topLeft = Offset(left + window, top),
            size = androidx.compose.ui.geometry.Size(left, window),
        )
        drawWindowFrame(left, top, window)
    }
}

/**
 * A Stroke is centred on the shape's outline, so half of the 3 dp line falls inside the window and
 * half over the scrim.
 */
private fun DrawScope.drawWindowFrame(left: Float, top: Float, side: Float) {
    drawRoundRect(
        color = White.copy(alpha = 0.9f),
        topLeft = Offset(left, top),
        size = androidx.compose.ui.geometry.Size(side, side),
        cornerRadius = CornerRadius(20.dp.toPx(), 20.dp.toPx()),
        style = Stroke(width = 3.dp.toPx()),
    )
}

/**
 * The button holds no state of its own; the caller owns `isOn` and flips it in `onToggle`, and
 * both the icon and its description follow that value.
 */
@Composable
private fun TorchButton(isOn: Boolean, onToggle: () -> Unit) {
    IconButton(
        onClick = onToggle,
        modifier = Modifier.size(52.dp).background(Color.White.copy(alpha = 0.16f), CircleShape),
    ) {
        Icon(
            imageVector = if (isOn) Icons.Filled.FlashOn else Icons.Filled.FlashOff,
            contentDescription = if (isOn) "Выключить подсветку" else "Включить подсветку",
            tint = White,
        )
    }
}

@Composable
private fun ScannerTopBar(title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 28.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = White)
        }
        Text(
            text = title,
            color = White,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * The primary button launches the permission request again. The settings button appears only after
 * a refusal has been reported, and the skip button only when a skip action exists.
 */
@Composable
private fun NoCameraAccess(
    deniedPermanently: Boolean,
    onRequest: () -> Unit,
    onOpenSettings: () -> Unit,
    onSkip: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Нужен доступ к камере",
            color = White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Без камеры QR-код сотрудника не считать. Фотографии и запись мы не " +
                "сохраняем — кадры разбираются на устройстве и сразу выбрасываются.",
            color = White.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(20.dp))
        PrimaryButton(text = "Разрешить доступ", onClick = onRequest)
        if (deniedPermanently) {
            TextButton(onClick = onOpenSettings) {
                Text(text = "Открыть настройки", color = White)
            }
        }
        if (onSkip != null) {
            TextButton(onClick = onSkip) {
                Text(text = "Пропустить", color = White)
            }
        }
    }
}

/**
 * The proxy is closed in `finally` on every path: null planes, success or exception. Any exception
 * is treated the same as a frame with no readable code and returns null.
 */
private fun ImageProxy.readQrCode(): String? =
    try {
        // Only the first plane is read; its row stride goes along because a row in the buffer can
        // be longer than the image width.
        planes.firstOrNull()?.let { plane ->
            val buffer = plane.buffer
            (buffer as Buffer).rewind()
            // After the rewind, `remaining()` covers the buffer from position 0 to its limit, so
            // the whole plane is copied even if the buffer was read before.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            QrFrameDecoder.fromCameraPlane(
                data = bytes,
                rowStride = plane.rowStride,
                width = width,
                height = height,
            )
        }
    } catch (e: Exception) {
        null
    } finally {
        close()
    }

/**
 * Returns true only when the CAMERA permission is currently granted to this app.
 */
private fun Context.hasCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * Opens the system details page for this app's own package. FLAG_ACTIVITY_NEW_TASK allows the call
 * from a Context that is not an Activity.
 */
private fun Context.openAppSettings() {
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
