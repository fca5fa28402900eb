/*
 * Receives host, screen, accessibility and touch callbacks and turns them into tasks on the
 * launcher's event loop, while host state, enabling and reset go to the tagged store. Construction
 * immediately launches a task carrying the given entries and activity. Screens are registered
 * through a compare-and-set loop on the registry map, so concurrent callers never overwrite each
 * other. Touches feed one active gesture session: it is created on ACTION_DOWN, and it is handed
 * to a gesture task and cleared once it reports completion or throws.
 */
package ru.fp.sdk.corext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import app.core.TaggedHolder
import java.util.concurrent.CancellationException
import app.spay.CoroutineStateTask
import app.spay.CoroutineTask
import unnamed.AsyncLauncher

class EventDispatcher(
    loop: EventLoop,
    entries: ArrayList<ScreenEntry>,
    activity: Activity?,
    @JvmField val scope: AsyncLauncher,
    @JvmField val store: TaggedHolder,
) : EventListener {

    init {
        loop.launch(CoroutineTask(this, entries, activity, null, 6))
    }

    override fun onHostStateChanged(state: HostState) {
        val store = store
        store.hostState.value = state
        val ordinal = state.ordinal
        // Depends on enum declaration order: ordinals 1, 2 and 5 also reset the overlay to
        // OverlayState(false), and any other state only updates the stored host state, so
        // reordering HostState changes which states clear it.
        if (ordinal == 1 || ordinal == 2 || ordinal == 5) {
            val overlay = store.overlayState
            while (true) {
                val current = overlay.value
                if (overlay.compareAndSet(current, OverlayState(false))) break
            }
        }
    }

    override fun onFragmentShown(activity: Activity, fragment: Fragment) {
        val launcher = scope
        ThreadGuard.check()
        val view = ViewInfo(activity, fragment)
        launcher.eventLoop.launch(CoroutineStateTask(launcher, view, null, 20))
    }

    override fun onAccessibilityEvent(activity: Activity, event: AccessibilityEvent) {
        val launcher = scope
        ThreadGuard.check()
        // Only window-state changes that yield a screen entry launch work; every other event is
        // ignored.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            val entry = ScreenEntries.fromEvent(activity, event)
            if (entry != null) {
                launcher.eventLoop.launch(CoroutineTask(launcher, activity, entry, null, 7))
                return
            }
        }
    }

    override fun onTouchEvent(activity: Activity, event: MotionEvent) {
        val launcher = scope
        val eventLoop = launcher.eventLoop
        val activeGesture = launcher.activeGesture
        ThreadGuard.check()
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A new touch starts a new gesture session and registers the touched view.
            val view = ViewInfo(activity, event = event)
            val key = view.key
            // Any session still in progress is replaced without being handed to a gesture task.
            activeGesture.value = GestureSession(eventLoop, key, launcher.gestureConfig)
            val screens = launcher.screenRegistry.screens
            while (true) {
                val current = screens.value
                // Keyed by the view key, so a later touch with the same key replaces the earlier
                // ViewInfo.
                if (screens.compareAndSet(current, current + (key to view))) break
            }
        }
        val session = activeGesture.value
        if (session != null) {
            // Cancellation is rethrown so it still propagates; any other failure is captured and
            // logged below instead of escaping the callback.
            val result = try {
                Result.success(session.onTouch(event))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val tagBytes = byteArrayOf(
                83, -109, -56, -96, -15, 119, -43, -4, -18, 105, 69, -32, 112, 37, 22, -87, 101, -96, -45, -48,
                69, 58, -28, 46, 118, 9, 125, 40, 101, -17, -13, 110, -82, 19, -2, 50, 116, 92, -62, 26,
            )
            // Ten skip entries over forty bytes keep exactly ten bytes; the last skip brings the
            // index to 40 and ends the loop.
            val tagSkips = listOf(4, 3, 2, 3, 3, 3, 3, 2, 4, 3)
            val tagChars = ArrayList<Byte>()
            var tagIndex = 0
            var tagSkip = 0
            // Takes one byte, then skips the listed number of filler bytes.
            while (tagIndex < 40) {
                tagChars.add(tagBytes[tagIndex])
                tagIndex += 1
                if (tagSkip < tagSkips.size) {
                    tagIndex += tagSkips[tagSkip]
                    tagSkip++
                }
            }
            val tag = String(tagChars.toByteArray(), Charsets.UTF_8)
            val messageBytes = byteArrayOf(
                102, 98, 121, 97, -86, -116, 105, 91, -124, -95, -60, 108, 125, -61, 107, -95, 101, 36, -6,
                31, 100, 100, 27, 32, 81, -84, 12, -67, 116, 96, -91, -91, -49, 111, 3, -21, 126, 32, -116, 32, 97,
                -68, 75, -72, 45, 100, -122, -110, -29, -113, 100, 50, -100, 32, -65, 122, -111, 109, -44, -74, 111,
                27, 112, -59, 116, 73, 72, 105, 112, -124, 111, -80, 35, 110, 33, 58, 88, 32, 91, -60, 27, 58, 101,
                -3, -109, 42, 113, 118, 101, 110, 116,
            )
            // The 22 skips cover the first 87 positions; once they run out the index moves one at
            // a time, so the last four bytes are all kept, giving 26 bytes.
            val messageSkips = listOf(2, 2, 4, 4, 3, 2, 4, 4, 3, 2, 4, 4, 2, 3, 2, 3, 2, 2, 2, 3, 4, 4)
            val messageChars = ArrayList<Byte>()
            var messageIndex = 0
            var messageSkip = 0
            while (messageIndex < 91) {
                messageChars.add(messageBytes[messageIndex])
                messageIndex += 1
                if (messageSkip < messageSkips.size) {
                    messageIndex += messageSkips[messageSkip]
                    messageSkip++
                }
            }
            val message = String(messageChars.toByteArray(), Charsets.UTF_8)
            val error = result.exceptionOrNull()
            if (error != null) {
                Logger.log(8, tag, message, error)
            }
            // A failed touch handling ends the gesture as well.
            if (result.getOrDefault(true)) {
                eventLoop.launch(GestureTask(launcher, session, null, 2))
                activeGesture.value = null
                return
            }
        }
    }

    override fun onContextAccessibilityEvent(context: Context, event: AccessibilityEvent) {
        val launcher = scope
        // Unlike the activity overload, the thread check runs only for window-state events here.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            ThreadGuard.check()
            // Unwraps the context until an activity is found.
            var current: Context? = context
            var activity: Activity? = null
            // The walk stops at the first context that is not a wrapper, so a chain without an
            // Activity leaves activity null and the event is dropped.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            if (activity == null) {
                return
            }
            val entry = ScreenEntries.fromEvent(activity, event) ?: return
            launcher.eventLoop.launch(CoroutineTask(launcher, activity, entry, null, 7))
            return
        }
    }

    override fun setEnabled(enabled: Boolean) = store.setEnabled(enabled)

    override fun onActivityShown(activity: Activity) {
        val launcher = scope
        ThreadGuard.check()
        val screen = ScreenInfo(activity)
        launcher.eventLoop.launch(CoroutineStateTask(launcher, screen, null, 20))
    }

    override fun reset() = store.reset()

    companion object {

        // Registers every saved screen and hands its content to the launcher.
        @JvmStatic
        suspend fun restoreEntries(dispatcher: EventDispatcher, entries: ArrayList<ScreenEntry>, activity: Activity?) {
            // Nothing is restored when the list is empty or the activity is null; past this check
            // the activity is not used.
            if (entries.isEmpty() || activity == null) return
            for (entry in entries) {
                val launcher = dispatcher.scope
                val screen = entry.screen
                val content = entry.content
                val screens = launcher.screenRegistry.screens
                while (true) {
                    val current = screens.value
                    // Uses the same compare-and-set retry as touch handling, keyed by the screen's
                    // own key, and registers the screen before its content is passed on with
                    // false.
                    if (screens.compareAndSet(current, current + (screen.key to screen))) break
                }
                launcher.handleContent(content, false)
            }
        }
    }
}
