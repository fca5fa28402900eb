/*
 * Runs many different suspend lambdas through one class: kind picks which body runs, and label
 * records where a suspended body picks up again. invoke builds a fresh instance through create,
 * which copies the same kind and the captured values into receiver, state, payload, extra and
 * target, usually stores the invoke argument in receiver, and then starts invokeSuspend with
 * y8b.a. Before each suspending call a body writes the values it will need afterwards into those
 * fields and raises label, so the resume can rebuild its locals from them. Several kinds wrap
 * RepeatOnLifecycleKt.repeatOnLifecycle. Others do their work between b and e(null) on an r27
 * taken from a shared object such as session.f, store.g or store.i, and they call e(null) on every
 * normal or failing exit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.RepeatOnLifecycleKt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import app.spay.Br
import app.spay.D2
import app.spay.Db
import app.spay.E3
import app.spay.G5
import app.spay.Ii
import app.spay.Mi
import app.spay.Nf
import app.spay.X3

/**
 * The slot that a constructor fills for each argument is the slot that create reads back and
 * invokeSuspend casts for the same kind. Moving an argument to another slot means changing all
 * three places together. kind is fixed at construction, while label starts at 0 and only the
 * running body changes it.
 */
class LaunchCoroutine : cfa, eo4 {
    /**
     * Resume point of the running body: 0 on first entry, and set to the next number just before
     * each suspending call. A label a body does not list is reported through bz.p.h with the
     * resume-before-invoke message, and the body then returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the branch in create and invokeSuspend. Kinds 0 to 28 each have their own branch,
     * and any other value runs the last branch, which create always rebuilds as 29.
     */
    @JvmField
    val kind: Int

    /**
     * The only slot that is a val; every constructor sets it once and no body writes it, and
     * create reads it back as captured.
     */
    @JvmField
    val target: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Holds the invoke argument for most kinds after create. Bodies that suspend more than once
     * also reuse it to keep an r27, a collector, a tracker or a pending id across the suspension.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Constructor argument for several kinds, and a spill slot for an r27, a store, an iterator or
     * a listener in bodies that resume more than once.
     */
    @JvmField
    var state: Any? = null

    /**
     * Constructor argument for most kinds, and for kind 4 the invoke argument. Bodies that guard
     * their work with an r27 also park their store or transform here before suspending.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Five-value form used by create for kinds 2, 3 and 7, whose bodies read all five slots. Here
     * receiver is a captured value, not the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: mo2?, kind: Int) : super(2, completion) {
        this.kind = kind
        receiver = first
        state = second
        payload = third
        extra = fourth
        target = fifth
    }

    /**
     * Kind 5 only. receiver is left free for the h38 that create copies in from the invoke
     * argument, and invokeSuspend hands the other four values to ta.
     */
    constructor(entries: w17?, source: fr?, callback: qn4?, motion: rm?, completion: mo2?) : super(2, completion) {
        kind = 5
        state = entries
        extra = source
        payload = callback
        target = motion
    }

    /**
     * Kind 8 only. receiver later gets the invoke argument, which the body reads as an iq2 to get
     * the Job it records in the recomposer.
     */
    constructor(recomposer: xp8?, frameClock: wp8?, parentContext: px6?, completion: mo2?) : super(2, completion) {
        kind = 8
        payload = recomposer
        extra = frameClock
        target = parentContext
    }

    /**
     * Kind 9 only. receiver holds the target state for the whole run, so create copies it across
     * instead of taking the invoke argument.
     */
    constructor(transition: eh9?, targetState: Any?, seekState: jza?, completion: mo2?) : super(2, completion) {
        kind = 9
        extra = transition
        receiver = targetState
        target = seekState
    }

    /**
     * Kind 12 only. The store is the only captured value, and the other slots serve as spill space
     * while the id is resolved.
     */
    constructor(store: com.vk.push.core.deviceid.e?, completion: mo2?) : super(2, completion) {
        kind = 12
        target = store
    }

    /**
     * Two-value form used by kinds 4, 11, 13, 14 and 15; it fills only extra and target.
     */
    constructor(first: Any?, second: Any?, completion: mo2?, kind: Int) : super(2, completion) {
        this.kind = kind
        extra = first
        target = second
    }

    /**
     * Four-value form used by kinds 0, 1, 6 and 10; it fills state, payload, extra and target, and
     * create then puts the invoke argument in receiver.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: mo2?, kind: Int) : super(2, completion) {
        this.kind = kind
        state = first
        payload = second
        extra = third
        target = fourth
    }

    /**
     * Form for kinds 27 to 29. Unlike the other constructors, completion comes first. The ng whose
     * f is locked goes in state, and the ng whose d gets updated goes in target.
     */
    constructor(
        completion: mo2?,
        session: ru.fp.sdk.corext.ng?,
        request: ru.fp.sdk.corext.u7?,
        checked: ru.fp.sdk.corext.u7?,
        owner: ru.fp.sdk.corext.ng?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        state = session
        payload = request
        extra = checked
        target = owner
    }

    /**
     * Form for kinds 16 to 26. receiver and state hold the owner and the minimum Lifecycle.State
     * given to repeatOnLifecycle, and payload, extra and target feed the block that runs inside
     * it.
     */
    constructor(
        owner: Nf?,
        minState: Lifecycle.State?,
        flow: ke4?,
        completion: mo2?,
        first: Any?,
        second: Any?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        receiver = owner
        state = minState
        payload = flow
        extra = first
        target = second
    }

    /**
     * Kind 21 body. On first entry it builds the block with npi.spay.ps and calls
     * repeatOnLifecycle. That call runs the block each time the owner reaches minState and
     * suspends until the owner's lifecycle is destroyed. label is set to 1 before the call so that
     * the resume lands in branch 1; the method then returns y8b.a. The other observe methods below
     * share this shape and differ only in their casts and the final int.
     */
    private fun observeWithActivity(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as Ii
                val minState = state as Lifecycle.State
                // The trailing 4 is passed to ps unchanged; it is not this coroutine's kind, which
                // is 21.
                val block = npi.spay.ps(payload as h10?, null, extra as Ii?, target as Context?, 4)
                label = 1
                // When repeatOnLifecycle completes without suspending, execution falls straight
                // through to the y8b.a return.
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            // Resumed after repeatOnLifecycle. Only the result goes through lyb.H, because nothing
            // else is used after this point.
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 22 body: a D2 owner, an npi.spay.nb payload, and ps with tag 5.
     */
    private fun observeWithPlugin(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as D2
                val minState = state as Lifecycle.State
                val block = npi.spay.ps(payload as npi.spay.nb?, null, extra as npi.spay.qn?, target as Context?, 5)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 23 body: uses up8 instead of ps, with tag 18, a Mi owner and an i3a payload.
     */
    private fun observeWithStorage(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as Mi
                val minState = state as Lifecycle.State
                val block = up8(payload as i3a?, null, extra as npi.spay.n7?, target as Context?, 18)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 24 body: like kind 23, but the payload is an h10 and the up8 tag is 20.
     */
    private fun observeWithSession(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as Mi
                val minState = state as Lifecycle.State
                val block = up8(payload as h10?, null, extra as npi.spay.n7?, target as Context?, 20)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 25 body: the X3 owner is also passed to up8 from extra, target is an npi.spay.ux rather
     * than a Context, and the tag is 21.
     */
    private fun observeWithConfig(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as X3
                val minState = state as Lifecycle.State
                val block = up8(payload as npi.spay.m?, null, extra as X3?, target as npi.spay.ux?, 21)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 26 body: the Br owner appears as both receiver and target, and the up8 tag is 23.
     */
    private fun observeWithReceiver(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as Br
                val minState = state as Lifecycle.State
                val block = up8(payload as h10?, null, extra as npi.spay.sw?, target as Br?, 23)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 27 body. While holding session.f's r27, it matches extra's a against Patterns.WEB_URL.
     * A miss passes the assembled warning to w0.b and yields false. A match writes oi9(request.a,
     * 2) through n6.L into target's d, calls p3.I(request) and yields true. Any throwable other
     * than cancellation becomes a zx8 outcome, which is logged and turned into a null return.
     */
    private fun validateAndReportUrl(result: Any?): Any? {
        val request = payload as ru.fp.sdk.corext.q4
        val session = state as ru.fp.sdk.corext.ng
        val suspended = jq2.COROUTINE_SUSPENDED
        // Only labels 0 and 1 exist here; any other label is reported and null is returned before
        // the r27 is touched.
        if (label != 0 && label != 1) {
            bz.p.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // On first entry the result is checked here. On a resume it is checked inside the try, so
        // anything lyb.H throws there reaches the handlers below.
        if (label == 0) {
            lyb.H(result)
        }
        val outcome: Any? = try {
            val mutex: r27
            // Label 1 means b suspended and has now resumed; the r27 is read back from receiver,
            // where it was stored before suspending.
            if (label == 1) {
                mutex = receiver as r27
                lyb.H(result)
            } else {
                // The r27 goes into receiver and label becomes 1 before b is called, because a
                // suspended b resumes this method with only the fields to go on.
                val lock = session.f
                receiver = lock
                label = 1
                if (lock.b(this) === suspended) {
                    return suspended
                }
                mutex = lock
            }
            try {
                // From here on the r27 is held; the finally below calls e(null) whether the URL
                // check returns or throws.
                val url = (extra as ru.fp.sdk.corext.q4).a
                val warningBytes = byteArrayOf(
                    116, -33, -94, -28, 97, 65, 0, 68, -24, 114, -96, -23, 103, -75, 102, 95,
                    -58, 101, -77, -79, 82, 116, -44, 97, 114, -81, 85, -48, 15, -120, -36, 114, 29,
                    84, -3, 108, 94, -22, 32, -14, 100, -59, 116, 105, -110, -69, 115, 119, 66, 32,
                    -123, 103, 110, -119, -62, 111, 21, 11, -96, 116, -91, -111, -19, 32, -121,
                    -121, 118, -77, -37, -120, 84, 97, 14, -107, 17, -18, 108, 127, 87, -32, 105,
                    26, -109, -23, 100, -17, -36, -42
                )
                // Gaps between the kept bytes. Once the 22 listed gaps run out, each later round
                // advances the index by exactly one.
                val warningSteps = jp6.S(*arrayOf<Int>(3, 4, 2, 4, 3, 4, 4, 3, 2, 4, 2, 2, 2, 2, 3, 3, 2, 4, 4, 3, 3, 3))
                val warningPicked = ArrayList<Byte>()
                var warningIndex = 0
                var warningStep = 0
                // Keeps one byte, then skips the next listed gap
                while (warningIndex < 88) {
                    // Example with the first gap of 3: index 0 is kept, the index becomes 1 and
                    // then 4, so the second kept byte sits at index 4.
                    warningPicked.add(warningBytes[warningIndex])
                    warningIndex++
                    if (warningStep < warningSteps.size) {
                        warningIndex += (warningSteps[warningStep] as Number).toInt()
                        warningStep++
                    }
                }
                // The kept bytes become the warning text through na2.z1 and f42.a. The text is
                // built on every call, even when the URL matches.
                val warning = String(na2.z1(warningPicked), f42.a)
                // Patterns.WEB_URL is Android's web-address pattern, and matches() requires the
                // whole string to fit it, not just a part of it.
                val matches = Patterns.WEB_URL.matcher(url).matches()
                if (!matches) {
                    ru.fp.sdk.corext.w0.b(warning)
                }
                // Example: when matches() is false, target's d is not touched and the outcome is
                // false.
                if (!matches) {
                    false
                } else {
                    // The URL tested came from extra, while the oi9 written here wraps request.a
                    // from payload; create fills these two slots from separate arguments.
                    ru.fp.sdk.corext.n6.L((target as ru.fp.sdk.corext.ng).d, oi9(request.a, 2))
                    ru.fp.sdk.corext.p3.I(request)
                    true
                }
            } finally {
                // Releases the r27 on both the true/false path and on any exception, before the
                // catch clauses below see it.
                mutex.e(null)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so it is neither logged nor turned into a null result.
            throw e
        } catch (e: Throwable) {
            // Every other throwable is wrapped in a zx8 and handed to ay8.a below.
            zx8(e)
        }
        // For a Boolean outcome the logging is skipped whenever ay8.a gives null.
        val failure = ay8.a(outcome)
        if (failure != null) {
            // The tag and message are assembled like the warning, except that zw1.b receives the
            // byte, the list and the index, and its return value becomes the new index.
            val tagBytes = byteArrayOf(
                73, 28, -113, -25, 110, -22, -19, -45, 116, -35, 36, 101, 121, -49, 95, 64, 110, 53, -80, -70,
                -83, 116, 106, 103, 72, -110, -52, -38, -127, 101, 93, 75, 108, -115, 0, 112, -121, 96, 40, 115,
                101, -47, 64, 1, -78, 114, 123, 87, -73, 12
            )
            // 12 gaps for the 50-byte tag table; past them, the index moves only by what zw1.b
            // returns.
            val tagSteps = jp6.S(*arrayOf<Int>(3, 3, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4))
            val tagPicked = ArrayList<Byte>()
            var tagIndex = 0
            var tagStep = 0
            while (tagIndex < 50) {
                tagIndex = zw1.b(tagBytes[tagIndex], tagPicked, tagIndex, 1)
                if (tagStep < tagSteps.size) {
                    tagIndex += (tagSteps[tagStep] as Number).toInt()
                    tagStep++
                }
            }
            val tag = String(na2.z1(tagPicked), f42.a)
            val messageBytes = byteArrayOf(
                69, 25, -66, 114, 41, 35, -50, -43, 114, -25, -112, 93, -110, 111, -35, -16, 113, 114, -120,
                69, 32, 68, 18, -59, 119, -3, 112, -74, 104, 39, -32, -92, 105, 68, 29, 1, 108, 75, -63, -9, 101,
                -72, 17, 32, -60, 13, 32, 102, 112, -73, 31, -84, 114, -48, -115, 15, 111, 119, -126, -123, 99, -19,
                -5, -69, 69, 101, 25, 91, 98, 115, 114, -117, -79, 115, -2, 15, -110, 53, 105, 16, -77, 33, -51,
                110, -88, 110, 103, -9, 44, 23, 32, 105, 110, 116, 101, 110, 116
            )
            val messageSteps = jp6.S(*arrayOf<Int>(2, 4, 4, 3, 2, 3, 3, 3, 3, 3, 2, 4, 3, 3, 3, 4, 3, 3, 4, 4, 2, 3))
            val messagePicked = ArrayList<Byte>()
            var messageIndex = 0
            var messageStep = 0
            while (messageIndex < 97) {
                messageIndex = zw1.b(messageBytes[messageIndex], messagePicked, messageIndex, 1)
                if (messageStep < messageSteps.size) {
                    messageIndex += (messageSteps[messageStep] as Number).toInt()
                    messageStep++
                }
            }
            // Passes 8, the tag, the assembled message and the failure to dc.e.
            ru.fp.sdk.corext.dc.e(8, tag, String(na2.z1(messagePicked), f42.a), failure)
        }
        // A caught failure returns null rather than false, so a caller can tell a thrown error
        // apart from a failed URL check.
        return if (outcome is zx8) null else outcome
    }

    /**
     * Kind 28 body, built like kind 27. While holding session.f's r27, it asks session.c.d about
     * extra's a and the d of the current x2 value. A false answer leaves everything unchanged. A
     * true answer writes ni9(tracking.a, 20) through n6.L and calls p3.I(tracking). Throwables
     * other than cancellation are logged with the same assembled tag and message and make it
     * return null.
     */
    private fun checkAndReportTrackingState(result: Any?): Any? {
        val tracking = payload as ru.fp.sdk.corext.tl
        // Only the holder is fetched before locking; its getValue() is called after the r27 is
        // held.
        val stateFlow = (target as ru.fp.sdk.corext.ng).d
        val session = state as ru.fp.sdk.corext.ng
        val suspended = jq2.COROUTINE_SUSPENDED
        if (label != 0 && label != 1) {
            bz.p.h("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (label == 0) {
            lyb.H(result)
        }
        val outcome: Any? = try {
            val mutex: r27
            // Resume path: receiver holds the r27 that was stored before b suspended.
            if (label == 1) {
                mutex = receiver as r27
                lyb.H(result)
            } else {
                // Stored in receiver, with label set to 1, before b, as in kind 27, so a resume
                // can find the r27.
                val lock = session.f
                receiver = lock
                label = 1
                if (lock.b(this) === suspended) {
                    return suspended
                }
                mutex = lock
            }
            try {
                // Both inputs to session.c.d are read under the r27: extra's a, and the d of the
                // value currently held in target's d.
                if (!session.c.d((extra as ru.fp.sdk.corext.tl).a, (stateFlow.getValue() as ru.fp.sdk.corext.x2).d)) {
                    false
                } else {
                    // Example: if session.c.d returns true, the holder receives ni9(tracking.a,
                    // 20), p3.I gets the same tracking payload, and the outcome is true.
                    ru.fp.sdk.corext.n6.L(stateFlow, ni9(tracking.a, 20))
                    ru.fp.sdk.corext.p3.I(tracking)
                    true
                }
            } finally {
                // Releases the r27 on every path out of the check.
                mutex.e(null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            zx8(e)
        }
        // Same failure logging as kind 27, reached whenever ay8.a(outcome) is non-null.
        val failure = ay8.a(outcome)
        if (failure != null) {
            val tagBytes = byteArrayOf(
                73, 28, -113, -25, 110, -22, -19, -45, 116, -35, 36, 101, 121, -49, 95, 64, 110, 53, -80, -70,
                -83, 116, 106, 103, 72, -110, -52, -38, -127, 101, 93, 75, 108, -115, 0, 112, -121, 96, 40, 115,
                101, -47, 64, 1, -78, 114, 123, 87, -73, 12
            )
            val tagSteps = jp6.S(*arrayOf<Int>(3, 3, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4))
            val tagPicked = ArrayList<Byte>()
            var tagIndex = 0
            var tagStep = 0
            while (tagIndex < 50) {
                tagIndex = zw1.b(tagBytes[tagIndex], tagPicked, tagIndex, 1)
                if (tagStep < tagSteps.size) {
                    tagIndex += (tagSteps[tagStep] as Number).toInt()
                    tagStep++
                }
            }
            val tag = String(na2.z1(tagPicked), f42.a)
            val messageBytes = byteArrayOf(
                69, 25, -66, 114, 41, 35, -50, -43, 114, -25, -112, 93, -110, 111, -35, -16, 113, 114, -120,
                69, 32, 68, 18, -59, 119, -3, 112, -74, 104, 39, -32, -92, 105, 68, 29, 1, 108, 75, -63, -9, 101,
                -72, 17, 32, -60, 13, 32, 102, 112, -73, 31, -84, 114, -48, -115, 15, 111, 119, -126, -123, 99, -19,
                -5, -69, 69, 101, 25, 91, 98, 115, 114, -117, -79, 115, -2, 15, -110, 53, 105, 16, -77, 33, -51,
                110, -88, 110, 103, -9, 44, 23, 32, 105, 110, 116, 101, 110, 116
            )
            val messageSteps = jp6.S(*arrayOf<Int>(2, 4, 4, 3, 2, 3, 3, 3, 3, 3, 2, 4, 3, 3, 3, 4, 3, 3, 4, 4, 2, 3))
            val messagePicked = ArrayList<Byte>()
            var messageIndex = 0
            var messageStep = 0
            while (messageIndex < 97) {
                messageIndex = zw1.b(messageBytes[messageIndex], messagePicked, messageIndex, 1)
                if (messageStep < messageSteps.size) {
                    messageIndex += (messageSteps[messageStep] as Number).toInt()
                    messageStep++
                }
            }
            ru.fp.sdk.corext.dc.e(8, tag, String(na2.z1(messagePicked), f42.a), failure)
        }
        // null on a caught failure, otherwise the Boolean from the check.
        return if (outcome is zx8) null else outcome
    }

    /**
     * Kind 11 body. It registers a z29 over a fresh channel with tracker.b for the Activity in
     * target. It then forwards each element read from that channel to the me4 collector until the
     * iterator answers false, and calls tracker.a with the same callback on the way out. Label 1
     * marks a wait in iterator.b, and label 2 marks a wait in collector.emit.
     */
    private fun collectBitmapFlow(result: Any?): Any? {
        // tracker is rebuilt from extra on every entry, so it never needs to be spilled.
        val tracker = (extra as mwa).w as enb
        val suspended = jq2.COROUTINE_SUSPENDED
        lateinit var listener: am2
        lateinit var collector: me4
        lateinit var iterator: jm0
        lateinit var channel: om0
        // Starts as the resume result, so after a label-1 resume the Boolean that iterator.b
        // produced is already in next.
        var next: Any? = result
        when (label) {
            0 -> {
                lyb.H(result)
                collector = receiver as me4
                // The channel is created once, from jy5.c with 10, 4 and fm0.DROP_OLDEST, and
                // handed to z29; the same channel is read through jm0 below.
                channel = jy5.c(10, 4, fm0.DROP_OLDEST)
                val callback = z29(channel, 3)
                listener = callback
                // Registration happens before the try, so a throw from tracker.b itself does not
                // reach tracker.a.
                tracker.b(target as Activity?, ex(1), callback)
            }
            // Both wait points restore the same three spilled values; which wait it was is decided
            // again by label inside the try.
            1, 2 -> {
                iterator = payload as jm0
                listener = state as am2
                collector = receiver as me4
            }
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            run received@{
                when (label) {
                    // The first pass creates the iterator over the channel and then falls through
                    // to ask for the first element.
                    0 -> iterator = jm0(channel)
                    // Resumed from iterator.b: its answer is already in next, so the request below
                    // is skipped.
                    1 -> {
                        lyb.H(result)
                        return@received
                    }
                    else -> lyb.H(result)
                }
                // All three values are spilled before each suspending call, because a resume
                // rebuilds them from these fields.
                receiver = collector
                state = listener
                payload = iterator
                label = 1
                // iterator.b yields either the Boolean that drives the loop below or
                // jq2.COROUTINE_SUSPENDED.
                next = iterator.b(this)
                if (next === suspended) {
                    return suspended
                }
            }
            // The loop ends when next is false, and the tracker.a call after the try then runs.
            while (next as Boolean) {
                // Each element is read with iterator.c and cast to apb before it is emitted.
                val item = iterator.c() as apb
                receiver = collector
                state = listener
                payload = iterator
                label = 2
                // A label-2 resume goes through the else branch above, which spills again and asks
                // for the next element.
                if (collector.emit(item, this) === suspended) {
                    return suspended
                }
                receiver = collector
                state = listener
                payload = iterator
                label = 1
                next = iterator.b(this)
                if (next === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // Unregisters on any throw, cancellation included, before rethrowing.
            tracker.a(listener)
            throw e
        }
        // Normal end: the same listener that was given to tracker.b is passed to tracker.a.
        tracker.a(listener)
        return y8b.a
    }

    /**
     * Kind 12 body. It returns store.f at once when ge5.L(store.f, "default_device_id") is false.
     * Otherwise, holding store.g's r27, it tries store.a.k, then store.b.f, then e.a. It saves a
     * remote or generated id with e.b, caches the chosen id in store.f and returns it. A read
     * failure is emitted to store.h as a com.vk.push.core.a and logged before the next source is
     * tried.
     */
    private fun resolveDeviceId(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        val mutex: r27
        val store: com.vk.push.core.deviceid.e
        when (label) {
            0 -> {
                lyb.H(result)
                // Fast path without the r27: any store.f for which this ge5.L call is false is
                // returned unchanged.
                val isDefault = ge5.L((target as com.vk.push.core.deviceid.e).f, "default_device_id")
                store = target as com.vk.push.core.deviceid.e
                if (!isDefault) {
                    return store.f
                }
                // The r27 and the store are spilled into state and payload before b, since labels
                // 1 to 8 restore both from there.
                val lock = store.g
                mutex = lock
                state = mutex
                payload = store
                label = 1
                if (lock.b(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                store = payload as com.vk.push.core.deviceid.e
                mutex = state as r27
                lyb.H(result)
            }
            in 2..8 -> {
                store = payload as com.vk.push.core.deviceid.e
                mutex = state as r27
            }
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // These locals carry each step's result or error; a resume sets the one its label needs
        // before jumping.
        var localResult: Any? = null
        lateinit var localError: Throwable
        var remoteResult: Any? = null
        lateinit var remoteError: Throwable
        var generated: Any? = null
        var savedId: String? = null
        val deviceId: String? = try {
            // The nested run blocks act as jump targets: returning from one continues with the
            // code right after it, so a resumed label skips straight to the step that follows its
            // suspension.
            run resolved@{
                run saveId@{
                    run storeGenerated@{
                        run generate@{
                            run remoteFailed@{
                                run remoteRead@{
                                    run readRemote@{
                                        run localFailed@{
                                            run localRead@{
                                                // Labels 0 and 1 both start the lookup; label 0 gets
                                                // here when b completed without suspending.
                                                when (label) {
                                                    0, 1 -> {
                                                        // Checked again under the r27, so a value put into
                                                        // store.f while this call waited for b is returned
                                                        // without reading any source.
                                                        if (!ge5.L(store.f, "default_device_id")) {
                                                            return@resolved store.f
                                                        }
                                                        val localSource = store.a
                                                        state = mutex
                                                        payload = store
                                                        label = 2
                                                        // Local read, label 2; on resume the value is
                                                        // unwrapped from its ay8 through w.
                                                        localResult = localSource.k(this)
                                                        if (localResult === suspended) {
                                                            return suspended
                                                        }
                                                    }
                                                    2 -> {
                                                        lyb.H(result)
                                                        localResult = (result as ay8).w
                                                    }
                                                    // Label 3 resumes after the local failure event was
                                                    // emitted. The error is restored from extra so that
                                                    // it can be logged.
                                                    3 -> {
                                                        localError = extra as Throwable
                                                        lyb.H(result)
                                                        return@localFailed
                                                    }
                                                    // Label 4 jumps to the check of the remote result.
                                                    4 -> {
                                                        lyb.H(result)
                                                        remoteResult = (result as ay8).w
                                                        return@remoteRead
                                                    }
                                                    // Labels 5 and 8 resume after e.b has saved an id;
                                                    // the id comes back from receiver and goes straight
                                                    // to caching.
                                                    5 -> {
                                                        savedId = receiver as String?
                                                        lyb.H(result)
                                                        return@saveId
                                                    }
                                                    6 -> {
                                                        remoteError = extra as Throwable
                                                        lyb.H(result)
                                                        return@remoteFailed
                                                    }
                                                    7 -> {
                                                        lyb.H(result)
                                                        generated = result
                                                        return@storeGenerated
                                                    }
                                                    8 -> {
                                                        savedId = receiver as String?
                                                        lyb.H(result)
                                                        return@saveId
                                                    }
                                                }
                                            }
                                            // A usable local id is one that is not a zx8 and for
                                            // which g9a.R is false. It is logged, cached in
                                            // store.f and returned without being saved.
                                            val localValue = localResult
                                            if (localValue !is zx8) {
                                                val localId = localValue as String?
                                                if (!g9a.R(localId)) {
                                                    store.e.info("Device id from local storage is used, value = " + localId)
                                                    store.f = localId
                                                    return@resolved localId
                                                }
                                            }
                                            // When ay8.a gives no failure, for example for a local
                                            // value where g9a.R is true, no event is emitted and
                                            // the remote source is tried next.
                                            localError = ay8.a(localValue) ?: return@readRemote
                                            // The failed local read is emitted to store.h together
                                            // with its error. extra keeps the error across the
                                            // suspension so the label-3 resume can log it.
                                            val localEvent = com.vk.push.core.a("DeviceId: failed to read from local", localError)
                                            state = mutex
                                            payload = store
                                            receiver = localValue
                                            extra = localError
                                            label = 3
                                            if (store.h.emit(localEvent, this) === suspended) {
                                                return suspended
                                            }
                                        }
                                        // Logged both after an emit that did not suspend and after
                                        // a label-3 resume.
                                        store.e.info("Failed to read device id from local, error = " + localError)
                                    }
                                    // receiver and extra are cleared before the remote read, since
                                    // nothing after it needs them.
                                    val remoteSource = store.b
                                    state = mutex
                                    payload = store
                                    receiver = null
                                    extra = null
                                    label = 4
                                    remoteResult = remoteSource.f(this)
                                    if (remoteResult === suspended) {
                                        return suspended
                                    }
                                }
                                val remoteValue = remoteResult
                                // A usable remote id is logged, saved through e.b under label 5,
                                // and then cached; unlike a local id, it is written back first.
                                if (remoteValue !is zx8) {
                                    val remoteId = remoteValue as String?
                                    if (!g9a.R(remoteId)) {
                                        store.e.info("Device id from remote is used")
                                        state = mutex
                                        payload = store
                                        receiver = remoteId
                                        label = 5
                                        if (com.vk.push.core.deviceid.e.b(store, remoteId, this) === suspended) {
                                            return suspended
                                        }
                                        savedId = remoteId
                                        return@saveId
                                    }
                                }
                                // Same no-failure shortcut as the local step: a remote value
                                // without a failure goes straight to generation, with no event.
                                remoteError = ay8.a(remoteValue) ?: return@generate
                                val remoteEvent = com.vk.push.core.a("DeviceId: failed to read from remote", remoteError)
                                state = mutex
                                payload = store
                                receiver = remoteValue
                                extra = remoteError
                                label = 6
                                if (store.h.emit(remoteEvent, this) === suspended) {
                                    return suspended
                                }
                            }
                            store.e.info("Failed to receive device id from remote providers, error = " + remoteError)
                        }
                        // Reached after a remote failure was logged, or when the remote step gave
                        // neither a usable id nor a failure.
                        store.e.info("Device id will be generated")
                        state = mutex
                        payload = store
                        receiver = null
                        extra = null
                        label = 7
                        // e.a produces the new id; label 7 resumes with it in generated.
                        generated = com.vk.push.core.deviceid.e.a(store, this)
                        if (generated === suspended) {
                            return suspended
                        }
                    }
                    // The generated id is saved with e.b under label 8 before it is cached.
                    val newId = generated as String?
                    state = mutex
                    payload = store
                    receiver = newId
                    label = 8
                    if (com.vk.push.core.deviceid.e.b(store, newId, this) === suspended) {
                        return suspended
                    }
                    savedId = newId
                }
                // Every path other than the early returns stores the chosen id in store.f, so
                // later calls take the fast path once it no longer matches "default_device_id".
                store.f = savedId
                savedId
            }
        } catch (e: Throwable) {
            // Any throw, cancellation included, releases store.g's r27 before propagating.
            mutex.e(null)
            throw e
        }
        // A normal exit also releases the r27; returning jq2.COROUTINE_SUSPENDED does not, so the
        // r27 stays held across each suspension.
        mutex.e(null)
        return deviceId
    }

    /**
     * Kind 13 body. While holding store.i's r27, it reads the current value with h.a and passes it
     * to the transform from target, giving null when the read produced a zx8. It writes a non-null
     * transform result with h.b. It returns true only when a write happened and its outcome was
     * not a zx8; a null from the transform returns false without writing.
     */
    private fun checkFileDataStore(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        var updated = false
        lateinit var mutex: r27
        lateinit var store: com.vk.push.core.filedatastore.h
        lateinit var transform: qn4
        var current: Any? = null
        var written: Any? = null
        run done@{
            run write@{
                run read@{
                    when (label) {
                        0 -> {
                            lyb.H(result)
                            store = extra as com.vk.push.core.filedatastore.h
                            val lock = store.i
                            mutex = lock
                            transform = target as yg4
                            receiver = mutex
                            state = store
                            payload = transform
                            // label 1 is set and all three values are spilled before b, because
                            // branch 1 restores them.
                            label = 1
                            if (lock.b(this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            transform = payload as qn4
                            store = state as com.vk.push.core.filedatastore.h
                            mutex = receiver as r27
                            lyb.H(result)
                        }
                        // Resume after h.a: the value is unwrapped from its ay8, and a throw here
                        // releases the r27 first.
                        2 -> {
                            transform = payload as qn4
                            store = state as com.vk.push.core.filedatastore.h
                            mutex = receiver as r27
                            try {
                                lyb.H(result)
                                current = (result as ay8).w
                            } catch (e: Throwable) {
                                mutex.e(null)
                                throw e
                            }
                            return@read
                        }
                        // Resume after h.b: only the r27 is needed, since state and payload were
                        // cleared before that call.
                        3 -> {
                            mutex = receiver as r27
                            try {
                                lyb.H(result)
                                written = (result as ay8).w
                            } catch (e: Throwable) {
                                mutex.e(null)
                                throw e
                            }
                            return@write
                        }
                        else -> {
                            bz.p.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Read under the r27, label 2; any throw from h.a releases it before
                    // propagating.
                    try {
                        receiver = mutex
                        state = store
                        payload = transform
                        label = 2
                        current = com.vk.push.core.filedatastore.h.a(store, this)
                    } catch (e: Throwable) {
                        mutex.e(null)
                        throw e
                    }
                    if (current === suspended) {
                        return suspended
                    }
                }
                try {
                    val stored = current
                    // Example: if h.a gave a zx8, the transform sees null; if the transform then
                    // returns null, nothing is written and false is returned.
                    val next = transform.invoke((if (stored is zx8) null else stored) as com.vk.push.core.filedatastore.i?)
                        as com.vk.push.core.filedatastore.i? ?: return@done
                    // state and payload are cleared because nothing after the write needs the
                    // store or the transform.
                    receiver = mutex
                    state = null
                    payload = null
                    label = 3
                    written = com.vk.push.core.filedatastore.h.b(store, next, this)
                } catch (e: Throwable) {
                    mutex.e(null)
                    throw e
                }
                if (written === suspended) {
                    return suspended
                }
            }
            // A zx8 from h.b leaves updated false even though the transform produced a value.
            if (written !is zx8) {
                updated = true
            }
        }
        // Released once on every normal path, including the early exit when the transform returns
        // null.
        mutex.e(null)
        return updated
    }

    private fun handleActivityIntent(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        val unit = y8b.a
        // Holds the latest resume value, so labels 1 to 3 find the answer to their call here.
        var value: Any? = result
        lateinit var tracker: t8c
        lateinit var extras: Bundle
        lateinit var action: String
        run skipped@{
            run checked@{
                run counted@{
                    when (label) {
                        0 -> {
                            lyb.H(result)
                            val activity = extra as Activity
                            tracker = target as t8c
                            try {
                                // A missing intent or missing extras ends the coroutine at once
                                // with y8b.a.
                                val intent = activity.intent ?: return unit
                                extras = intent.extras ?: return unit
                                val intentAction = intent.action
                                // A null action becomes "", so t8c.a always receives a String.
                                action = intentAction ?: ""
                                receiver = tracker
                                state = extras
                                payload = action
                                label = 1
                                value = os9.E0(kk6.a, e0c(extras, null, 2), this)
                                if (value === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                // Errors before the first suspension are swallowed and end the
                                // coroutine with y8b.a.
                                return unit
                            }
                        }
                        // Label 1 resumes after the first os9.E0, whose Boolean is in value, and
                        // continues with the check below.
                        1 -> {
                            action = payload as String
                            extras = state as Bundle
                            tracker = receiver as t8c
                            try {
                                lyb.H(result)
                            } catch (e: Throwable) {
                                return unit
                            }
                        }
                        // Label 2: value holds the Int? from the second os9.E0 call.
                        2 -> {
                            action = payload as String
                            extras = state as Bundle
                            tracker = receiver as t8c
                            try {
                                lyb.H(result)
                            } catch (e: Throwable) {
                                return unit
                            }
                            return@counted
                        }
                        // Label 3: value holds the Boolean from the tracker.b.a.a lookup.
                        3 -> {
                            action = payload as String
                            extras = state as Bundle
                            tracker = receiver as t8c
                            try {
                                lyb.H(result)
                            } catch (e: Throwable) {
                                return unit
                            }
                            return@checked
                        }
                        // Label 4 follows t8c.a; whether or not it threw, the coroutine ends with
                        // y8b.a.
                        4 -> {
                            try {
                                lyb.H(result)
                            } catch (e: Throwable) {
                            }
                            return unit
                        }
                        else -> {
                            bz.p.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    try {
                        // A false answer stops quietly, without the skip log.
                        if (!(value as Boolean)) {
                            return unit
                        }
                        receiver = tracker
                        state = extras
                        payload = action
                        label = 2
                        value = os9.E0(kk6.a, e0c(extras, null, 1), this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        return unit
                    }
                }
                try {
                    // A null id jumps past the remaining steps to the skip log.
                    val notificationId = value as Int? ?: return@skipped
                    val repository = tracker.b
                    receiver = tracker
                    state = extras
                    payload = action
                    label = 3
                    value = repository.a.a(notificationId, this)
                    if (value === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    return unit
                }
            }
            try {
                // Example: an id is present but the lookup gives false, so control falls out of
                // this block to the skip log; a true lookup calls t8c.a under label 4 and returns.
                if (value as Boolean) {
                    receiver = null
                    state = null
                    payload = null
                    label = 4
                    if (t8c.a(tracker, extras, action, this) === suspended) {
                        return suspended
                    }
                    return unit
                }
            } catch (e: Throwable) {
                return unit
            }
        }
        // Logged only for a null id or a false lookup; a throw from the logger is ignored.
        try {
            tracker.f.info("clickSDKNotificationEvent skipped")
        } catch (e: Throwable) {
        }
        return unit
    }

    /**
     * Kind 16 body: a G5 owner, an h10 payload, and up8 with tag 27.
     */
    private fun observeWithRecomposer(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as G5
                val minState = state as Lifecycle.State
                val block = up8(payload as h10?, null, extra as npi.spay.yy?, target as Context?, 27)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 17 body: an X3 owner, an i3a payload, an X3 target, and up8 with tag 29.
     */
    private fun observeWithLayout(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as X3
                val minState = state as Lifecycle.State
                val block = up8(payload as i3a?, null, extra as npi.spay.ux?, target as X3?, 29)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 18 body: the npi.spay.dg owner is also passed as target to ps, with tag 0.
     */
    private fun observeWithCoordinator(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as npi.spay.dg
                val minState = state as Lifecycle.State
                val block = npi.spay.ps(payload as h10?, null, extra as npi.spay.ol?, target as npi.spay.dg?, 0)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 19 body: a Db owner and target, an i3a payload, and ps with tag 3.
     */
    private fun observeWithWindow(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as Db
                val minState = state as Lifecycle.State
                val block = npi.spay.ps(payload as i3a?, null, extra as npi.spay.nl?, target as Db?, 3)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Kind 20 body: an E3 owner, a Context target, and ps with tag 2.
     */
    private fun observeWithNotification(result: Any?): Any? {
        val suspended = jq2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                lyb.H(result)
                val owner = receiver as E3
                val minState = state as Lifecycle.State
                val block = npi.spay.ps(payload as h10?, null, extra as npi.spay.d00?, target as Context?, 2)
                label = 1
                if (RepeatOnLifecycleKt.repeatOnLifecycle(owner, minState, block, this) === suspended) {
                    return suspended
                }
            }
            1 -> lyb.H(result)
            else -> {
                bz.p.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return y8b.a
    }

    /**
     * Builds the instance that actually runs: the same kind and the same captured slots, each read
     * with the cast that kind's constructor expects. For most kinds the invoke argument is then
     * written into receiver. Kind 4 puts it in payload instead, and kinds whose bodies never read
     * it drop it. Spilled values in this instance are not copied.
     */
    override fun create(value: Any?, completion: mo2): mo2 {
        val captured = target
        return when (kind) {
            0 -> {
                val copy = LaunchCoroutine(state as dl?, payload as qn4?, extra as gk?, captured as u86?, completion, 0)
                copy.receiver = value
                copy
            }
            1 -> {
                val copy = LaunchCoroutine(state as ebb?, payload as um2?, extra as al0?, captured as Job?, completion, 1)
                copy.receiver = value
                copy
            }
            // Kinds 2 and 3 take all five slots from this instance, so receiver is a captured
            // value rather than the invoke argument.
            2 -> LaunchCoroutine(receiver as d96?, state as w17?, payload as una?, extra as dna?, captured as y55?, completion, 2)
            3 -> LaunchCoroutine(receiver as uk0?, state as kna?, payload as d96?, extra as roa?, captured as ah7?, completion, 3)
            4 -> {
                // Kind 4 keeps the argument in payload, where its label-0 body reads it as the
                // starting current.
                val copy = LaunchCoroutine(extra as List<*>?, captured as ArrayList<*>?, completion, 4)
                copy.payload = value
                copy
            }
            5 -> {
                val copy = LaunchCoroutine(state as w17?, extra as fr?, payload as qn4?, captured as rm?, completion)
                copy.receiver = value
                copy
            }
            6 -> {
                val copy = LaunchCoroutine(state as zf2?, payload as w17?, extra as m07?, captured as w17?, completion, 6)
                copy.receiver = value
                copy
            }
            7 -> LaunchCoroutine(receiver as i55?, state as xo8?, payload as qt9?, extra as r04?, captured as Bitmap?, completion, 7)
            8 -> {
                val copy = LaunchCoroutine(payload as xp8?, extra as wp8?, captured as px6?, completion)
                copy.receiver = value
                copy
            }
            // Kind 9 keeps the target state from receiver, and the invoke argument is dropped.
            9 -> LaunchCoroutine(extra as eh9?, receiver, captured as jza?, completion)
            10 -> {
                val copy = LaunchCoroutine(state as h38?, payload as oma?, extra as vb?, captured as e78?, completion, 10)
                copy.receiver = value
                copy
            }
            11 -> {
                val copy = LaunchCoroutine(extra as mwa?, captured as Activity?, completion, 11)
                copy.receiver = value
                copy
            }
            // Kinds 12 to 14 need only their captured slots.
            12 -> LaunchCoroutine(captured as com.vk.push.core.deviceid.e?, completion)
            13 -> LaunchCoroutine(extra as com.vk.push.core.filedatastore.h?, captured as yg4?, completion, 13)
            14 -> LaunchCoroutine(
                extra as com.vk.push.core.filedatastore.h?,
                captured as com.vk.push.core.filedatastore.i?,
                completion,
                14
            )
            15 -> {
                val copy = LaunchCoroutine(extra as Activity?, captured as t8c?, completion, 15)
                copy.receiver = value
                copy
            }
            // Kinds 16 to 26 copy the owner, the minimum state and the block inputs; the int at
            // the end is the kind.
            16 -> LaunchCoroutine(
                receiver as G5?, state as Lifecycle.State?, payload as h10?, completion,
                extra as npi.spay.yy?, captured as Context?, 16
            )
            17 -> LaunchCoroutine(
                receiver as X3?, state as Lifecycle.State?, payload as i3a?, completion,
                extra as npi.spay.ux?, captured as X3?, 17
            )
            18 -> LaunchCoroutine(
                receiver as npi.spay.dg?, state as Lifecycle.State?, payload as h10?, completion,
                extra as npi.spay.ol?, captured as npi.spay.dg?, 18
            )
            19 -> LaunchCoroutine(
                receiver as Db?, state as Lifecycle.State?, payload as i3a?, completion,
                extra as npi.spay.nl?, captured as Db?, 19
            )
            20 -> LaunchCoroutine(
                receiver as E3?, state as Lifecycle.State?, payload as h10?, completion,
                extra as npi.spay.d00?, captured as Context?, 20
            )
            21 -> LaunchCoroutine(
                receiver as Ii?, state as Lifecycle.State?, payload as h10?, completion,
                extra as Ii?, captured as Context?, 21
            )
            22 -> LaunchCoroutine(
                receiver as D2?, state as Lifecycle.State?, payload as npi.spay.nb?, completion,
                extra as npi.spay.qn?, captured as Context?, 22
            )
            23 -> LaunchCoroutine(
                receiver as Mi?, state as Lifecycle.State?, payload as i3a?, completion,
                extra as npi.spay.n7?, captured as Context?, 23
            )
            24 -> LaunchCoroutine(
                receiver as Mi?, state as Lifecycle.State?, payload as h10?, completion,
                extra as npi.spay.n7?, captured as Context?, 24
            )
            25 -> LaunchCoroutine(
                receiver as X3?, state as Lifecycle.State?, payload as npi.spay.m?, completion,
                extra as X3?, captured as npi.spay.ux?, 25
            )
            26 -> LaunchCoroutine(
                receiver as Br?, state as Lifecycle.State?, payload as h10?, completion,
                extra as npi.spay.sw?, captured as Br?, 26
            )
            // Kinds 27 to 29 use the completion-first constructor. receiver takes the argument,
            // but the body overwrites it with the r27 before it is ever read.
            27 -> {
                val copy = LaunchCoroutine(
                    completion, state as ru.fp.sdk.corext.ng?, payload as ru.fp.sdk.corext.q4?,
                    extra as ru.fp.sdk.corext.q4?, captured as ru.fp.sdk.corext.ng?, 27
                )
                copy.receiver = value
                copy
            }
            28 -> {
                val copy = LaunchCoroutine(
                    completion, state as ru.fp.sdk.corext.ng?, payload as ru.fp.sdk.corext.tl?,
                    extra as ru.fp.sdk.corext.tl?, captured as ru.fp.sdk.corext.ng?, 28
                )
                copy.receiver = value
                copy
            }
            else -> {
                // Any kind not matched above is rebuilt as kind 29.
                val copy = LaunchCoroutine(
                    completion, state as ru.fp.sdk.corext.ng?, payload as ru.fp.sdk.corext.i0?,
                    extra as ru.fp.sdk.corext.i0?, captured as ru.fp.sdk.corext.ng?, 29
                )
                copy.receiver = value
                copy
            }
        }
    }

    /**
     * Casts the scope argument to the type each kind expects, so a wrong type fails here. It then
     * runs the fresh instance from create, with y8b.a as its first result; this instance never
     * runs a body itself.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = y8b.a
        return when (kind) {
            1 -> (create(scope as je9?, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
            4 -> (create(scope, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
            5 -> (create(scope as h38?, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
            6 -> (create(scope as ke4?, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
            11 -> (create(scope as me4?, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
            else -> (create(scope as iq2?, completion as mo2) as LaunchCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Dispatches on kind. Kinds 11 to 13 and 15 to 28 run in the private methods above, and the
     * others run inline.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            // Kind 0: creates a value with f96 from layout.w, dk over target and a d95 handle.
            // When raa.a is true it passes p1 to os9.f0, then hands the value to payload's
            // callback and keeps it in host.c while layout.a runs. The branch never returns
            // normally: after layout.a it clears host.c and throws an f82.
            0 -> {
                val host = extra as gk
                val layout = state as dl
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val scope = receiver as iq2
                        val viewHandle = d95(layout.w)
                        val created = f96(layout.w, dk(target as u86?), viewHandle)
                        if (raa.a) {
                            os9.f0(scope, null, null, p1(host, viewHandle, null, 2), 3)
                        }
                        val onCreated = payload as qn4?
                        if (onCreated != null) {
                            onCreated.invoke(created)
                        }
                        // host.c is set before the suspension and cleared on every exit below, so
                        // it is non-null only while layout.a is in progress.
                        host.c = created
                        try {
                            label = 1
                            if (layout.a(created, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A throw during layout.a clears host.c before it is rethrown, on both
                            // the first pass and a resume.
                            host.c = null
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            lyb.H(result)
                        } catch (e: Throwable) {
                            host.c = null
                            throw e
                        }
                    }
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Completion also clears host.c and then throws f82.
                val end = f82()
                host.c = null
                throw end
            }
            // Kind 1: stores um2.s0(scope, callbacks) in holder.e. It then suspends in holder.a
            // with an ea0, built from the producer and target's Job, and a yb built from
            // callbacks, and returns y8b.a when holder.a finishes.
            1 -> {
                val callbacks = extra as al0
                val scope = payload as um2
                val holder = state as ebb
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val producer = receiver as je9
                        // holder.e is set before holder.a, so it is in place for the whole call.
                        holder.e = um2.s0(scope, callbacks)
                        val job = target as Job?
                        val onEach = ea0(scope, holder, job, producer)
                        val onDone = yb(scope, holder, callbacks, 5)
                        label = 1
                        if (holder.a(onEach, onDone, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> lyb.H(result)
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                y8b.a
            }
            // Kind 2: collects the flow that androidx.compose.runtime.b.m builds over km(state, 8)
            // into a z22 made from field and the other captures. It calls tr2.A(field) when
            // collection ends or throws.
            2 -> {
                val field = receiver as d96
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        try {
                            val source = androidx.compose.runtime.b.m(km(state as w17?, 8))
                            val collector = z22(field, payload as una?, extra as dna?, target as y55?, 1)
                            label = 1
                            if (source.collect(collector, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // tr2.A runs here on a failure and below on normal completion, never
                            // both for one run.
                            tr2.A(field)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            lyb.H(result)
                        } catch (e: Throwable) {
                            tr2.A(field)
                            throw e
                        }
                    }
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                tr2.A(field)
                y8b.a
            }
            // Kind 3: maps fpa.e(fieldValue.b) through mapping.originalToTransformed, picks a bq8
            // from the layout result for that offset, and passes it to requester.a.
            3 -> {
                val unit = y8b.a
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val requester = receiver as uk0
                        val fieldValue = state as kna
                        val layoutInput = (payload as d96).a
                        val layoutResult = (extra as roa).a
                        val mapping = target as ah7
                        // label is set before the bq8 is computed; nothing suspends until
                        // requester.a.
                        label = 1
                        var offset = mapping.originalToTransformed(fpa.e(fieldValue.b))
                        val rect: bq8
                        // Example: with a text length of 5, offset 3 uses b(3); offset 5 is past
                        // the end and uses b(4); offset 0 on empty text uses the fallback below.
                        if (offset < layoutResult.a.a.x.length) {
                            rect = layoutResult.b(offset)
                        } else if (offset != 0) {
                            offset--
                            rect = layoutResult.b(offset)
                        } else {
                            // The fallback bq8 gets 0, 0, 1 and the low 32 bits of the Long from
                            // zla.b, converted to Float.
                            val lineHeight = zla.b(layoutInput.b, layoutInput.g, layoutInput.h)
                            rect = bq8(0.0f, 0.0f, 1.0f, (lineHeight and 0xffffffffL).toInt().toFloat())
                        }
                        if (requester.a(rect, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> lyb.H(result)
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                unit
            }
            4 -> {
                val results: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                when (label) {
                    // Label 0 starts with the invoke argument from payload as current, the items
                    // from extra and the results list from target.
                    0 -> {
                        lyb.H(result)
                        current = payload
                        val items = extra as List<*>
                        @Suppress("UNCHECKED_CAST")
                        results = target as ArrayList<Any?>
                        iterator = items.iterator()
                    }
                    1 -> {
                        current = receiver
                        iterator = state as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        results = payload as MutableList<Any?>
                        lyb.H(result)
                        if (result as Boolean) {
                            results.add(zw(1, null, 1))
                            payload = results
                            state = iterator
                            receiver = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                    2 -> {
                        iterator = state as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        results = payload as MutableList<Any?>
                        lyb.H(result)
                        current = result
                    }
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // When the iterator has no more elements, current is returned as the result.
                if (!iterator.hasNext()) {
                    return current
                }
                if (iterator.next() == null) {
                    payload = results
                    state = iterator
                    receiver = current
                    label = 1
                    throw NullPointerException()
                }
                bz.p.k()
                null
            }
            // Kind 5: builds a ta from the four captures and hands it, together with the h38 from
            // receiver, to ija.d; it returns y8b.a once that call ends.
            5 -> {
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val pointer = receiver as h38
                        val entries = state as w17?
                        val source = extra as fr?
                        val callback = payload as qn4?
                        val motion = target as rm?
                        val task = ta(entries, source, callback, motion, 3)
                        label = 1
                        if (ija.d(pointer, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> lyb.H(result)
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                y8b.a
            }
            // Kind 6: when entries holds more than one element, it sets offset to 0 and passes
            // na2.e1 of the list and then the second-to-last entry to controller.b().g. It then
            // collects gestures into a bp. After collection it sets dragging to false and calls
            // controller.i with the saved entry. Cancellation during or after collection skips
            // controller.i.
            6 -> {
                val offset = extra as m07
                val dragging = target as w17
                val controller = state as zf2
                val entries = payload as w17
                val suspended = jq2.COROUTINE_SUSPENDED
                run cancelled@{
                    val entry: x37?
                    when (label) {
                        0 -> {
                            lyb.H(result)
                            val gestures = receiver as ke4
                            // With one entry or none, entry stays null and only the collect runs.
                            if ((entries.getValue() as List<*>).size > 1) {
                                offset.setFloatValue(0.0f)
                                entry = na2.e1(entries.getValue() as List<*>) as x37
                                controller.b().g(entry)
                                val previous = (entries.getValue() as List<*>)[(entries.getValue() as List<*>).size - 2] as x37
                                controller.b().g(previous)
                            } else {
                                entry = null
                            }
                            try {
                                val collector = bp(entries, dragging, offset)
                                // entry is spilled into receiver so the label-1 resume can pass it
                                // to controller.i.
                                receiver = entry
                                label = 1
                                if (gestures.collect(collector, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: CancellationException) {
                                return@cancelled
                            }
                        }
                        1 -> {
                            entry = receiver as x37?
                            try {
                                lyb.H(result)
                            } catch (e: CancellationException) {
                                return@cancelled
                            }
                        }
                        else -> {
                            bz.p.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    try {
                        // The size test is repeated on the value read now, not on the one read at
                        // the start.
                        if ((entries.getValue() as List<*>).size > 1) {
                            dragging.setValue(false)
                            controller.i(entry!!, false)
                        }
                        return y8b.a
                    } catch (e: CancellationException) {
                        return@cancelled
                    }
                }
                // A cancelled gesture still ends the drag
                if ((entries.getValue() as List<*>).size > 1) {
                    dragging.setValue(false)
                }
                y8b.a
            }
            // Kind 7: builds a ty1 from the scope, state's f_2, the two captures, and whether
            // target holds a Bitmap. It returns what task.l produces, either directly or on the
            // label-1 resume.
            7 -> {
                var outcome: Any? = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val scope = receiver as i55
                        val task = ty1(
                            scope, (state as xo8).f_2, 0, scope, payload as qt9?, extra as r04?,
                            (target as Bitmap?) != null
                        )
                        label = 1
                        val value = task.l(scope, this)
                        // outcome starts as jq2.COROUTINE_SUSPENDED, so a suspending task.l is
                        // returned as is.
                        if (value !== outcome) {
                            outcome = value
                        }
                    }
                    1 -> {
                        lyb.H(result)
                        outcome = result
                    }
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                outcome
            }
            // Kind 8: records this Job in the recomposer and adds an rk observer to fx9.h. It
            // folds startInfo into xp8.y, calls s on each composer from z, and then runs up8 over
            // the frame clock and context through wz2.s. Whether that ends normally or by
            // throwing, it calls registration.a, clears the Job, folds stopInfo into xp8.y, and
            // then rethrows any failure.
            8 -> {
                val suspended = jq2.COROUTINE_SUSPENDED
                val job: Job
                val registration: ml4
                var failure: Throwable? = null
                if (label == 0) {
                    lyb.H(result)
                    job = os9.Q((receiver as iq2).getCoroutineContext())
                    val recomposer = payload as xp8
                    // Under recomposer.b, a stored d is thrown, and a state at or before
                    // tp8.ShuttingDown by compareTo, or an already set c, is an error; otherwise c
                    // becomes this Job. These throws happen before any registration, so there is
                    // nothing to undo.
                    synchronized(recomposer.b) {
                        val closeCause = recomposer.d
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.t.getValue() as tp8).compareTo(tp8.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.c != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.c = job
                        recomposer.w()
                    }
                    val observer = rk(payload as xp8, 16)
                    fx9.f(fx9.a)
                    // fx9.h is reassigned under fx9.c to na2.n1 of its old value and the observer.
                    synchronized(fx9.c) {
                        fx9.h = na2.n1(fx9.h as Collection<*>, observer)
                    }
                    registration = ml4(observer)
                    val startInfo = (payload as xp8).x
                    // Repeats, reading xp8.y again each time, while current.a(startInfo) gives a
                    // different object and running.g(current, updated) returns false.
                    do {
                        val running = xp8.y
                        val current = running.getValue() as sz7
                        val updated = current.a(startInfo)
                    } while (current !== updated && !running.g(current, updated))
                    try {
                        val known = payload as xp8
                        val composers = synchronized(known.b) {
                            known.z()
                        }
                        // composers is taken once under known.b and then walked outside that
                        // monitor.
                        val size = (composers as Collection<*>).size
                        for (i in 0 until size) {
                            (composers[i] as ai2).s()
                        }
                        val runner = up8(extra as wp8?, target as px6?, null, 0)
                        // job and registration are spilled so the label-1 resume can undo them.
                        receiver = job
                        state = registration
                        label = 1
                        if (wz2.s(runner, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A throw from the run is kept in failure, so the cleanup still happens
                        // before it is rethrown.
                        failure = e
                    }
                } else {
                    if (label != 1) {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    registration = state as ml4
                    job = receiver as Job
                    try {
                        lyb.H(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup runs after both labels and whether or not a failure was captured.
                registration.a()
                val stopped = payload as xp8
                synchronized(stopped.b) {
                    // c is cleared only if it still holds this Job, so a later claim by another
                    // Job is left alone.
                    if (stopped.c === job) {
                        stopped.c = null
                    }
                    stopped.w()
                }
                val stopInfo = (payload as xp8).x
                // Same retry loop as at the start, now with current.c(stopInfo).
                do {
                    val running = xp8.y
                    val current = running.getValue() as sz7
                    val updated = current.c(stopInfo)
                } while (current !== updated && !running.g(current, updated))
                if (failure != null) {
                    throw failure
                }
                y8b.a
            }
            // Kind 9: moves the transition toward key. Under transition.M's t27 it reads D; unless
            // D already equals key, it waits for a frame or for C0, and then for B0. Unless C
            // already equals key, it may refresh transition.U from the current progress. It then
            // awaits z0, calls v0(key), awaits A0 and resets H0 to 0.
            9 -> {
                val fallbackInitial = eh9.b0
                val unit = y8b.a
                val seekState = target as jza
                var velocity = eh9.a0
                val key = receiver
                val transition = extra as eh9
                val suspended = jq2.COROUTINE_SUSPENDED
                run settled@{
                    run seeked@{
                        run animated@{
                            val lock: t27
                            val owner: eh9
                            when (label) {
                                0 -> {
                                    lyb.H(result)
                                    val current = transition.A.getValue()
                                    // Example: A holds X and key is Y. y0 runs, H0 gets 0,
                                    // seekState gets q(Y) and o(0L), v0 receives X, and A becomes
                                    // Y. When key already equals A, none of this runs.
                                    if (key != current) {
                                        eh9.y0(transition)
                                        transition.H0(0.0f)
                                        seekState.q(key)
                                        seekState.o(0L)
                                        transition.v0(current)
                                        transition.A.setValue(key)
                                    }
                                    // The t27 and the transition are spilled before b so the
                                    // label-1 resume can read D and release.
                                    lock = transition.M
                                    state = lock
                                    payload = transition
                                    label = 1
                                    if (lock.b(this) === suspended) {
                                        return suspended
                                    }
                                    owner = transition
                                }
                                1 -> {
                                    owner = payload as eh9
                                    lock = state as t27
                                    lyb.H(result)
                                }
                                2 -> {
                                    lyb.H(result)
                                    return@animated
                                }
                                3 -> {
                                    lyb.H(result)
                                    return@seeked
                                }
                                4 -> {
                                    lyb.H(result)
                                    return@settled
                                }
                                5 -> {
                                    lyb.H(result)
                                    transition.H0(0.0f)
                                    return unit
                                }
                                else -> {
                                    bz.p.h("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                            }
                            // D is read while M is held, and e(null) runs even if that read
                            // throws.
                            val seekTarget = try {
                                owner.D
                            } finally {
                                lock.e(null)
                            }
                            // When D already equals key, the frame wait and B0 are skipped.
                            if (key == seekTarget) {
                                return@seeked
                            }
                            state = null
                            payload = null
                            label = 2
                            // A P of Long.MIN_VALUE chooses the frame wait through
                            // jp6.L(getContext()).g0 with V, and any other P waits in C0. A result
                            // that did not suspend is replaced by y8b.a in either case.
                            var waited: Any?
                            if (transition.P == Long.MIN_VALUE) {
                                val frame = transition.V
                                waited = jp6.L(getContext()).g0(frame, this)
                                if (waited !== suspended) {
                                    waited = unit
                                }
                            } else {
                                waited = transition.C0(this)
                                if (waited !== suspended) {
                                    waited = unit
                                }
                            }
                            if (waited === suspended) {
                                return suspended
                            }
                        }
                        label = 3
                        if (eh9.B0(transition, this) === suspended) {
                            return suspended
                        }
                    }
                    val currentState = transition.C
                    val progress = transition.J
                    // Already at key: the coroutine ends without z0, v0 or A0.
                    if (ge5.L(currentState.getValue(), key)) {
                        return unit
                    }
                    // A progress of 1 or more leaves U alone.
                    if (progress.getFloatValue() < 1.0f) {
                        val previous = transition.U
                        if (previous == null || !ge5.L(null, previous.b)) {
                            if (previous != null && previous.b != null) {
                                val spec = previous.b
                                val start = previous.a
                                val startVelocity = previous.e
                                val lastVelocity = previous.f
                                // With a spec in previous.b, velocity comes from spec.f over the
                                // start, the start velocity, eh9.b0, and the last velocity, or
                                // eh9.a0 when the last velocity is null.
                                velocity = spec.f(start, startVelocity, fallbackInitial, lastVelocity ?: velocity) as aq
                            } else if (previous != null && previous.a != 0L) {
                                val duration = previous.g
                                // Example: g of 500000000 gives 0.5 and a velocity of aq(2.0).
                                // When g is Long.MIN_VALUE, H is used instead, and a result of 0
                                // or less keeps the current velocity.
                                val seconds = (if (duration == Long.MIN_VALUE) transition.H else duration) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    velocity = aq(1.0f / seconds)
                                }
                            }
                            val animation = previous ?: xg9()
                            val initialVelocity = animation.e
                            animation.b = null
                            animation.c = false
                            animation.d = progress.getFloatValue()
                            initialVelocity.e(progress.getFloatValue(), 0)
                            val total = transition.H
                            animation.g = total
                            animation.a = 0L
                            animation.f = velocity
                            // Example: progress 0.25 and H of 400 give h from 300.0 through
                            // jp6.p0, the part of H still remaining.
                            animation.h = jp6.p0((1.0 - progress.getFloatValue()) * total)
                            transition.U = animation
                        }
                    }
                    state = null
                    payload = null
                    label = 4
                    if (eh9.z0(transition, this) === suspended) {
                        return suspended
                    }
                }
                // v0 gets key before A0 is awaited, and H0 is reset to 0 after it, both here and
                // on a label-5 resume.
                transition.v0(key)
                label = 5
                if (eh9.A0(transition, this) === suspended) {
                    return suspended
                }
                transition.H0(0.0f)
                unit
            }
            // Kind 10: builds a dja from the scope and three captures and hands it, together with
            // the h38 from state, to p5b.l; it returns y8b.a once that call ends.
            10 -> {
                val suspended = jq2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        lyb.H(result)
                        val scope = receiver as iq2
                        val pointer = state as h38
                        val handler = dja(scope, payload as oma?, extra as vb?, target as e78?, null)
                        label = 1
                        if (p5b.l(pointer, handler, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> lyb.H(result)
                    else -> {
                        bz.p.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                y8b.a
            }
            11 -> collectBitmapFlow(result)
            12 -> resolveDeviceId(result)
            13 -> checkFileDataStore(result)
            // Kind 14: writes target's value with h.b while holding store.i's r27 and returns
            // whether the outcome was not a zx8. When store.e is true, the value is also put into
            // store.j first.
            14 -> {
                val suspended = jq2.COROUTINE_SUSPENDED
                val mutex: r27
                val written: Any?
                if (label == 2) {
                    mutex = receiver as r27
                    written = try {
                        lyb.H(result)
                        (result as ay8).w
                    } catch (e: Throwable) {
                        mutex.e(null)
                        throw e
                    }
                } else {
                    val store: com.vk.push.core.filedatastore.h
                    val data: com.vk.push.core.filedatastore.i?
                    when (label) {
                        0 -> {
                            lyb.H(result)
                            store = extra as com.vk.push.core.filedatastore.h
                            val lock = store.i
                            mutex = lock
                            data = target as com.vk.push.core.filedatastore.i?
                            receiver = mutex
                            state = store
                            payload = data
                            label = 1
                            if (lock.b(this) === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            data = payload as com.vk.push.core.filedatastore.i?
                            store = state as com.vk.push.core.filedatastore.h
                            mutex = receiver as r27
                            lyb.H(result)
                        }
                        else -> {
                            bz.p.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    written = try {
                        // store.j is set before the write, so it changes even when h.b later gives
                        // a zx8 or throws.
                        if (store.e) {
                            store.j = data
                        }
                        receiver = mutex
                        state = null
                        payload = null
                        label = 2
                        com.vk.push.core.filedatastore.h.b(store, data, this)
                    } catch (e: Throwable) {
                        mutex.e(null)
                        throw e
                    }
                    if (written === suspended) {
                        return suspended
                    }
                }
                val saved = written !is zx8
                mutex.e(null)
                saved
            }
            15 -> handleActivityIntent(result)
            16 -> observeWithRecomposer(result)
            17 -> observeWithLayout(result)
            18 -> observeWithCoordinator(result)
            19 -> observeWithWindow(result)
            20 -> observeWithNotification(result)
            21 -> observeWithActivity(result)
            22 -> observeWithPlugin(result)
            23 -> observeWithStorage(result)
            24 -> observeWithSession(result)
            25 -> observeWithConfig(result)
            26 -> observeWithReceiver(result)
            27 -> validateAndReportUrl(result)
            28 -> checkAndReportTrackingState(result)
            else -> {
                // Any kind not listed above, which create always builds as 29. While holding
                // session.f's r27, it passes extra's a.y to w0.e. A true result builds an mh from
                // the y, x and z of payload's a, writes ni9(info, 27) through n6.L into target's
                // d, calls p3.I(consent) and yields true; otherwise it yields false. Failures are
                // logged as in kind 27 and give null.
                val consent = payload as ru.fp.sdk.corext.i0
                val session = state as ru.fp.sdk.corext.ng
                val suspended = jq2.COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    bz.p.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    lyb.H(result)
                }
                val outcome: Any? = try {
                    val mutex: r27
                    if (label == 1) {
                        mutex = receiver as r27
                        lyb.H(result)
                    } else {
                        val lock = session.f
                        receiver = lock
                        label = 1
                        if (lock.b(this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                    }
                    try {
                        // The check reads extra, while the written info comes from payload; create
                        // fills these from separate arguments.
                        val candidate = (extra as ru.fp.sdk.corext.i0).a.y as String?
                        if (ru.fp.sdk.corext.w0.e(candidate)) {
                            val source = consent.a
                            val info = ru.fp.sdk.corext.mh(source.y as String?, source.x as String?, source.z as Set<*>?)
                            ru.fp.sdk.corext.n6.L((target as ru.fp.sdk.corext.ng).d, ni9(info, 27))
                            ru.fp.sdk.corext.p3.I(consent)
                            true
                        } else {
                            false
                        }
                    } finally {
                        // The r27 is released before the catch clauses run, on success and on
                        // throw alike.
                        mutex.e(null)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    zx8(e)
                }
                val failure = ay8.a(outcome)
                if (failure != null) {
                    val tagBytes = byteArrayOf(
                        73, 28, -113, -25, 110, -22, -19, -45, 116, -35, 36, 101, 121, -49, 95, 64,
                        110, 53, -80, -70, -83, 116, 106, 103, 72, -110, -52, -38, -127, 101, 93, 75, 108,
                        -115, 0, 112, -121, 96, 40, 115, 101, -47, 64, 1, -78, 114, 123, 87, -73, 12
                    )
                    val tagSteps = jp6.S(*arrayOf<Int>(3, 3, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4))
                    val tagPicked = ArrayList<Byte>()
                    var tagIndex = 0
                    var tagStep = 0
                    while (tagIndex < 50) {
                        tagIndex = zw1.b(tagBytes[tagIndex], tagPicked, tagIndex, 1)
                        if (tagStep < tagSteps.size) {
                            tagIndex += (tagSteps[tagStep] as Number).toInt()
                            tagStep++
                        }
                    }
                    val tag = String(na2.z1(tagPicked), f42.a)
                    val messageBytes = byteArrayOf(
                        69, 25, -66, 114, 41, 35, -50, -43, 114, -25, -112, 93, -110, 111, -35, -16,
                        113, 114, -120, 69, 32, 68, 18, -59, 119, -3, 112, -74, 104, 39, -32, -92, 105, 68,
                        29, 1, 108, 75, -63, -9, 101, -72, 17, 32, -60, 13, 32, 102, 112, -73, 31, -84, 114,
                        -48, -115, 15, 111, 119, -126, -123, 99, -19, -5, -69, 69, 101, 25, 91, 98, 115,
                        114, -117, -79, 115, -2, 15, -110, 53, 105, 16, -77, 33, -51, 110, -88, 110, 103,
                        -9, 44, 23, 32, 105, 110, 116, 101, 110, 116
                    )
                    val messageSteps = jp6.S(*arrayOf<Int>(2, 4, 4, 3, 2, 3, 3, 3, 3, 3, 2, 4, 3, 3, 3, 4, 3, 3, 4, 4, 2, 3))
                    val messagePicked = ArrayList<Byte>()
                    var messageIndex = 0
                    var messageStep = 0
                    while (messageIndex < 97) {
                        messageIndex = zw1.b(messageBytes[messageIndex], messagePicked, messageIndex, 1)
                        if (messageStep < messageSteps.size) {
                            messageIndex += (messageSteps[messageStep] as Number).toInt()
                            messageStep++
                        }
                    }
                    ru.fp.sdk.corext.dc.e(8, tag, String(na2.z1(messagePicked), f42.a), failure)
                }
                // null marks a caught failure, as distinct from false for a rejected candidate.
                if (outcome is zx8) null else outcome
            }
        }
    }
}
