/*
 * Runnable that picks one of many small tasks by kind and casts target to the type that task
 * expects, so a mismatched pair fails with ClassCastException when run. Most kinds forward a
 * single call. Kind 3 steps every spring animation of a frame scheduler by one frame and keeps
 * posting the scheduler's frame runnable while any animation remains. Kind 27 loads emoji fonts
 * and reports the result to a listener. Any Throwable from a task, checked or not, leaves run
 * unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import androidx.activity.ComponentDialog;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.journeyapps.barcodescanner.CameraPreview;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import ru.cytatix.ckey.sdk.v1.CKey;
import ru.cytatix.ckey.sdk.v1.utils.InitCallback;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the case in run: values 0 to 28 have their own cases, and any other value falls to
     * the default.
     */
    public final int kind;
    /**
     * Receiver of the task; the type it must have depends on kind.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fetches one font, builds a Typeface and its emoji metadata from it, and hands the result to
     * the loader's listener, touching the listener only under loader.lock. If no listener is set
     * at the start, the method returns without calling finish. Past that check, both success and
     * any Throwable end in loader.finish(), with onLoaded or onFailed called only if a listener is
     * present at that moment.
     */
    private final void loadFontsAndNotify() {
        EmojiLoader loader = (EmojiLoader) this.target;
        synchronized (loader.lock) {
            if (loader.listener == null) {
                return;
            }
        }
        try {
            FontFetchResult fontResult = loader.fetchFonts();
            int statusCode = fontResult.statusCode;
            if (statusCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any non-zero status becomes an exception that the outer catch passes to onFailed;
            // status 1, for example, gives the message "fetchFonts result is not OK. (1)".
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            EmojiMetadata metadata;
            try {
                Method method = ReflectionHelper.METHOD;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                TypefaceCreator typefaceCreator = loader.typefaceCreator;
                Context context = loader.context;
                typefaceCreator.getClass();
                FontFetchResult[] fonts = new FontFetchResult[]{fontResult};
                TypefaceHolder typefaceHolder = TypefaceCompatHolder.INSTANCE;
                Trace.beginSection(Strings.traceName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = typefaceHolder.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FileUtils.openFile(loader.context, fontResult.uri);
                // A file that cannot be mapped or a null typeface fails the load in the same way,
                // through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataParser.parse(buffer));
                } catch (Throwable createError) {
                    Method method2 = ReflectionHelper.METHOD;
                    Trace.endSection();
                    throw createError;
                }
                Trace.endSection();
            } catch (Throwable buildError) {
                Method method3 = ReflectionHelper.METHOD;
                Trace.endSection();
                throw buildError;
            }
            Trace.endSection();
            // The listener is read again under the lock, so a listener cleared after the first
            // check gets no call.
            synchronized (loader.lock) {
                LoaderCallback loaderCallback = loader.listener;
                if (loaderCallback != null) {
                    loaderCallback.onLoaded(metadata);
                }
            }
            loader.finish();
        } catch (Throwable th) {
            synchronized (loader.lock) {
                LoaderCallback loaderCallback2 = loader.listener;
                if (loaderCallback2 != null) {
                    loaderCallback2.onFailed(th);
                }
            }
            loader.finish();
        }
    }

    @Override
    public final void run() {
        // The try wraps every case, so sneakyThrow can pass checked exceptions out of run, which
        // cannot declare them.
        try {
            int i = this.kind;
            switch (i) {
                case 0:
                    AndroidComposeView.c((AndroidComposeView) this.target);
                    break;
                case 1:
                    ComposeRoot composeRoot = (ComposeRoot) this.target;
                    // Layout runs before the semantics check, each in its own trace section;
                    // needsSemantics is cleared only after both return, so an exception leaves it
                    // set.
                    Trace.beginSection("measureAndLayout");
                    try {
                        composeRoot.ownerView.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        composeRoot.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    composeRoot.needsSemantics = false;
                    break;
                case 2:
                    AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.target);
                    break;
                case 3:
                    // The scheduler is reached through the owner of its own frame callback. Both
                    // clock reads are uptime in milliseconds: now is stamped into each animation,
                    // and frameTime gates start delays.
                    FrameScheduler frameScheduler = (FrameScheduler) ((FrameScheduler) this.target).frameCallback.owner;
                    long now = SystemClock.uptimeMillis();
                    ArrayList arrayList = frameScheduler.animations;
                    long frameTime = SystemClock.uptimeMillis();
                    // The loop goes by index and re-reads size each time. Finished animations are
                    // set to null instead of removed, so positions stay stable while the list is
                    // walked.
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        Animation animation = (Animation) arrayList.get(i2);
                        if (animation != null) {
                            StartDelayMap timeMap = frameScheduler.timeMap;
                            Long delayedUntil = (Long) timeMap.get(animation);
                            // An animation with a start-delay entry is skipped until that time is
                            // strictly before this frame: an entry of 1000 is skipped at frameTime
                            // 1000 and stepped at 1001, when the entry is removed.
                            if (delayedUntil != null) {
                                if (delayedUntil >= frameTime) {
                                    continue;
                                }
                                timeMap.remove(animation);
                            }
                            long lastFrameTime = animation.startTime;
                            // A startTime of 0 marks the first frame, which only records the time
                            // and applies the current value without stepping the spring.
                            if (lastFrameTime == 0) {
                                animation.startTime = now;
                                animation.setPropertyValue(animation.value);
                            } else {
                                animation.startTime = now;
                                float durationScale = Animation.getScheduler().durationScale;
                                // Elapsed time is divided by the duration scale, so 16 ms at scale
                                // 0.5 becomes 32 ms; a scale of 0 steps with Integer.MAX_VALUE ms
                                // instead of dividing by zero.
                                long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((now - lastFrameTime) / durationScale);
                                boolean finished;
                                // Float.MAX_VALUE in target means no new target is pending.
                                float pendingTarget = animation.target;
                                // A reset moves the spring to any pending target, takes the spring
                                // position as the value, zeroes the velocity and finishes in this
                                // frame.
                                if (animation.reset) {
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        animation.spring.position = (double) pendingTarget;
                                        animation.target = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.position;
                                    animation.velocity = 0.0f;
                                    animation.reset = false;
                                    finished = true;
                                } else {
                                    Spring spring = animation.spring;
                                    float startValue = animation.value;
                                    float startVelocity = animation.velocity;
                                    // With a new target pending, the step is split. The first half
                                    // runs toward the old position, then the spring position is
                                    // switched and the second half continues from the midway
                                    // state. Integer division drops an odd millisecond, so 33 ms
                                    // gives two 16 ms halves.
                                    if (pendingTarget != Float.MAX_VALUE) {
                                        long halfDelta = deltaTime / 2;
                                        SpringState firstHalf = spring.update(startValue, startVelocity, halfDelta);
                                        Spring spring2 = animation.spring;
                                        spring2.position = animation.target;
                                        animation.target = Float.MAX_VALUE;
                                        SpringState secondHalf = spring2.update(firstHalf.value, firstHalf.velocity, halfDelta);
                                        animation.value = secondHalf.value;
                                        animation.velocity = secondHalf.velocity;
                                    } else {
                                        SpringState fullStep = spring.update(startValue, startVelocity, deltaTime);
                                        animation.value = fullStep.value;
                                        animation.velocity = fullStep.velocity;
                                    }
                                    // The value is clamped into [min, max] before the settle test,
                                    // so the distance is measured from the clamped value.
                                    animation.value = Math.max(animation.value, animation.min);
                                    animation.value = Math.min(animation.value, animation.max);
                                    float velocity = animation.velocity;
                                    Spring spring3 = animation.spring;
                                    // The animation settles only when both speed and distance to
                                    // the spring position are under their thresholds, and the
                                    // value then snaps exactly to that position.
                                    if (Math.abs(velocity) < spring3.velocityThreshold && Math.abs(animation.value - (float) spring3.position) < spring3.valueThreshold) {
                                        animation.value = (float) animation.spring.position;
                                        animation.velocity = 0.0f;
                                        finished = true;
                                    } else {
                                        finished = false;
                                    }
                                }
                                // Clamped again because the reset branch and the snap can both set
                                // a value outside [min, max].
                                animation.value = Math.min(animation.value, animation.max);
                                animation.value = Math.max(animation.value, animation.min);
                                animation.setPropertyValue(animation.value);
                                // Finishing deactivates the animation, drops its start-delay entry
                                // and nulls its slot in the scheduler list, marking the list dirty
                                // for compaction after the loop. startTime goes back to 0, so a
                                // restart begins as a first frame.
                                if (finished) {
                                    ArrayList callbacks = animation.callbacks;
                                    animation.active = false;
                                    FrameScheduler scheduler = Animation.getScheduler();
                                    scheduler.timeMap.remove(animation);
                                    ArrayList schedulerAnimations = scheduler.animations;
                                    int index = schedulerAnimations.indexOf(animation);
                                    if (index >= 0) {
                                        schedulerAnimations.set(index, null);
                                        scheduler.dirty = true;
                                    }
                                    animation.startTime = 0L;
                                    animation.flag = false;
                                    for (int i3 = 0; i3 < callbacks.size(); i3++) {
                                        if (callbacks.get(i3) != null) {
                                            AnimationCallback animationCallback = (AnimationCallback) callbacks.get(i3);
                                            float endValue = animation.value;
                                            TransitionHolder transitionHolder = ((TransitionWrapper) animationCallback).holder;
                                            TransitionEvent event = TransitionEvent.END;
                                            TransitionSetImpl transitionSetImpl = transitionHolder.transition;
                                            // Each non-null callback branches on the final value:
                                            // below 1.0 takes the first branch, and 1.0 or more
                                            // takes the else branch with the END event.
                                            if (endValue < 1.0f) {
                                                long seekTime = transitionSetImpl.f0;
                                                androidx.transition.f firstChild = transitionSetImpl.S(0);
                                                androidx.transition.f previous = firstChild.a0;
                                                firstChild.a0 = null;
                                                transitionSetImpl.I(-1L, transitionHolder.seekTime);
                                                transitionSetImpl.I(seekTime, -1L);
                                                transitionHolder.seekTime = seekTime;
                                                ResetAction resetAction = transitionHolder.resetAction;
                                                if (resetAction != null) {
                                                    resetAction.run();
                                                }
                                                transitionSetImpl.c0.clear();
                                                if (previous != null) {
                                                    previous.B(previous, event, true);
                                                }
                                            } else {
                                                transitionSetImpl.B(transitionSetImpl, event, false);
                                            }
                                        }
                                    }
                                    // Null callbacks are removed only after all of them have been
                                    // notified, walking backwards so that removals do not shift
                                    // the indices still to be visited.
                                    for (int size = callbacks.size() - 1; size >= 0; size--) {
                                        if (callbacks.get(size) == null) {
                                            callbacks.remove(size);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Compaction runs only in a frame where some slot was nulled, and it walks
                    // backwards for the same reason.
                    if (frameScheduler.dirty) {
                        for (int size = arrayList.size() - 1; size >= 0; size--) {
                            if (arrayList.get(size) == null) {
                                arrayList.remove(size);
                            }
                        }
                        // With no animations left on API 33 or later, the duration-scale listener
                        // is unregistered and its reference dropped; that ValueAnimator method
                        // exists only from API 33.
                        if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            Holder2 holder2 = frameScheduler.durationScaleHolder;
                            ValueAnimator.unregisterDurationScaleChangeListener((Listener) holder2.listener);
                            holder2.listener = null;
                        }
                        frameScheduler.dirty = false;
                    }
                    // While any animation remains, the scheduler's frame runnable is posted to the
                    // Choreographer for the next frame; an empty list stops the frame loop.
                    if (arrayList.size() > 0) {
                        Choreo choreo = frameScheduler.choreo;
                        DispatchRunnable dispatchRunnable = frameScheduler.frameRunnable;
                        Choreographer choreographer = (Choreographer) choreo.choreographer;
                        choreographer.postFrameCallback(new FrameCallbackAdapter(dispatchRunnable, 0));
                        break;
                    }
                    break;
                case 4:
                    CKey.g0((InitCallback) this.target);
                    break;
                case 5:
                    // Completes the pending completer with null and then clears it, so a second
                    // run finds nothing and does nothing.
                    CompleterHolder completerHolder = (CompleterHolder) this.target;
                    ResultCompleter resultCompleter = (ResultCompleter) completerHolder.completer;
                    if (resultCompleter != null) {
                        resultCompleter.set(null);
                        completerHolder.completer = null;
                        break;
                    }
                    break;
                case 6:
                    ((CameraDevice) this.target).close();
                    break;
                case 7:
                    // getAndSet lets the close work be submitted at most once per request, however
                    // many times this task runs.
                    CloseRequest closeRequest = (CloseRequest) this.target;
                    if (!((AtomicBoolean) closeRequest.closed).getAndSet(true)) {
                        ((androidx.camera.camera2.internal.h) ((MultiRoleAdapter) closeRequest.adapter).secondary).y.execute(new androidx.camera.camera2.internal.e(closeRequest, 0));
                        break;
                    }
                    break;
                case 8:
                    // Sets the running thread's priority to -3 before running the wrapped task,
                    // and does not restore it afterwards.
                    Runnable runnable = (Runnable) this.target;
                    android.os.Process.setThreadPriority(-3);
                    runnable.run();
                    break;
                case 9:
                    Camera camera = ((CameraTask) this.target).cameraHolder.camera;
                    if (camera != null) {
                        try {
                            camera.getParameters();
                            throw null;
                        } catch (RuntimeException ignored) {
                        }
                    }
                    break;
                case 10:
                    ((CameraPreview) ((PreviewHolder) this.target).preview).rotationChanged();
                    break;
                case 11:
                    ((CameraOpenCallback) this.target).onOpenAvailable();
                    break;
                case 12:
                    CameraCheck cameraCheck = (CameraCheck) this.target;
                    if (((androidx.camera.camera2.internal.h) cameraCheck.camera).A == CameraState.OPENED) {
                        ((androidx.camera.camera2.internal.h) cameraCheck.camera).E();
                        break;
                    }
                    break;
                case 13:
                    androidx.camera.camera2.internal.m pendingRequests = (androidx.camera.camera2.internal.m) this.target;
                    synchronized (pendingRequests.a) {
                        if (!pendingRequests.b.isEmpty()) {
                            try {
                                pendingRequests.i(pendingRequests.b);
                            } finally {
                                pendingRequests.b.clear();
                            }
                        }
                    }
                    break;
                case 14:
                    ((CarouselLayoutManager) this.target).u();
                    break;
                case 15:
                    ((com.google.android.material.textfield.a) this.target).s(true);
                    break;
                case 16:
                    ComponentDialog.a((ComponentDialog) this.target);
                    break;
                case 17:
                    // The callback is optional; when it is null this case does nothing.
                    Function0 function0 = ((StateHolder) this.target).callback;
                    if (function0 != null) {
                        function0.invoke();
                        break;
                    }
                    break;
                case 18:
                    ViewVisibilityUtils.setVisibility(4, (ArrayList) this.target);
                    break;
                case 19:
                    androidx.fragment.app.f effectsController = (androidx.fragment.app.f) this.target;
                    androidx.fragment.app.p.K(2);
                    Iterator iterator = effectsController.c.iterator();
                    while (iterator.hasNext()) {
                        ((EffectEntry) iterator.next()).listener.onComplete(effectsController);
                    }
                    break;
                case 20:
                    DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.target);
                    break;
                case 21:
                    ((CloseableSession) this.target).close();
                    break;
                case 22:
                    ((CancellableFuture) this.target).cancel(true);
                    break;
                case 23:
                    com.google.android.material.textfield.c dropdownDelegate = (com.google.android.material.textfield.c) this.target;
                    boolean popupShowing = dropdownDelegate.h.isPopupShowing();
                    dropdownDelegate.s(popupShowing);
                    dropdownDelegate.m = popupShowing;
                    break;
                case 24:
                    DualSurfaceProcessor.d((DualSurfaceProcessor) this.target);
                    break;
                case 25:
                    // Releases every cache entry when the map exists; the map itself keeps its
                    // entries.
                    EntryMap entryMap = (EntryMap) ((CacheOwner) this.target).entries;
                    if (entryMap != null) {
                        Iterator entryIterator = entryMap.values().iterator();
                        while (entryIterator.hasNext()) {
                            ((CacheEntry) entryIterator.next()).release();
                        }
                        break;
                    }
                    break;
                case 26:
                    ((ThreadLocal) this.target).remove();
                    break;
                case 27:
                    loadFontsAndNotify();
                    break;
                case 28:
                    Fragment.a((Fragment) this.target);
                    break;
                default:
                    Iterator listenerIterator = ((androidx.fragment.app.p) this.target).o.iterator();
                    while (listenerIterator.hasNext()) {
                        ((FragmentListener) listenerIterator.next()).getClass();
                    }
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the dispatched work without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
