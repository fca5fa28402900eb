/*
 * Runs the app start as a program rather than a check: it launches MainActivity with native
 * graphics, prints the first screen's texts and tries to render the decor view into a PNG. Nothing
 * is asserted, and a failed screenshot only prints a line.
 */
package com.obrolio

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (run on its own with -Dtest=StartAppRun): launches the app in Robolectric,
 * prints the texts of the first screen and saves a screenshot to app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrnApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    companion object {
        @BeforeClass
        @JvmStatic
        fun keystore() = installDeviceKeystore()
    }

    @After
    fun stop() = stopApp()

    @Test
    fun start() {
        val activity = launchApp().get()
        val root = activity.window.decorView
        println("First screen: " + screenTexts(root).joinToString(" | "))
        val shot = File("target/start-screen.png")
        runCatching {
            // The bitmap takes the laid-out decor view's size; a zero size or missing native
            // graphics throws here and lands in onFailure instead of failing the run.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${shot.absolutePath}")
        }.onFailure { println("No screenshot (native graphics unavailable here): $it") }
    }
}
