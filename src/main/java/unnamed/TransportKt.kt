/*
 * Transport helpers: ByteBuffer hex dumps through HexFormatter, a duplicate sharing the buffer's
 * content, throwing helpers typed Nothing so callers need no code after them, an ActivityOptions
 * setting and a callback interface.
 */
package unnamed

import android.app.ActivityOptions
import java.nio.ByteBuffer
import ru.ralvitor.rtcore.spi.SpiSendReceiveException

fun ByteBuffer.toHexString(): String = HexFormatter.format(this)

fun ByteBuffer.dup(): ByteBuffer = duplicate()

/**
 * Only the cause's message is carried over, after a colon, not the cause itself.
 */
fun rethrowSpiSendReceiveException(message: String, cause: Throwable): Nothing =
    throw SpiSendReceiveException("$message: ${cause.message}")

/**
 * Appends to the caller's builder before throwing; e.g. prefix "bad ", suffix "length ", size 3
 * give "bad length 3".
 */
fun reportInfoLength(prefix: StringBuilder, size: Int, suffix: String): Nothing =
    throw IllegalArgumentException(prefix.append(suffix).append(size).toString())

fun throwUnknownType(type: Any, prefix: String): Nothing = throw IllegalArgumentException(prefix + type)

/** Lets a PendingIntent started from these options bring its activity to the front (API 34+). */
object ActivityOptionsHelper {
    fun wrap(options: ActivityOptions): ActivityOptions =
        options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}

/** The owner of a [ru.ralvitor.shared.utility.ValueUpdateTimer]. */
interface DelayedObservable {
    fun safeUpdateValue()
}
