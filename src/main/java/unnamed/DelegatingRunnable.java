/*
 * Packs many small deferred actions into one Runnable type. The constructor stores a case number
 * and two untyped arguments, and run casts them to the types that case needs and performs that one
 * action. Most cases forward to a single method; the others close camera capture sessions, clear
 * pending view state, stamp or clear view tags, release an image writer, show the soft keyboard,
 * retry a service bind or refresh stored config. Case 14 can create and submit a case 13 instance,
 * so the two cooperate after a failed bind. Arguments that do not match their case fail with
 * ClassCastException only when run is called, not at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.ImageWriter;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.appmetrica.analytics.impl.Dg;
import io.appmetrica.analytics.impl.U;
import io.appmetrica.analytics.impl.Wb;

import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.spay.A4;

import ru.cytatix.ckey.sdk.v1.__ui_fragments_CreatePasswordFragment;
import ru.cytatix.ckey.sdk.v1.__ui_viewmodels_ViewModelWithUser;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.gui.widget.TextInputView;

public final class DelegatingRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 21 are specific actions, and any other value goes to the
     * default branch.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;

    public DelegatingRunnable(int caseId, Object firstArg, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Loop counter, reused by case 8 when clearing tags.
        int i = 0;
        switch (this.caseId) {
            case 0:
                ((ResultConsumer) this.firstArg).accept((ResultEvent) this.secondArg);
                return;
            case 1:
                // Closing order matters. The session first leaves repository.c and repository.d
                // under the repository.b monitor, then finishClose runs, and only then is onClosed
                // reported. If sessionCompat is null, no callback fires and only a log-level check
                // is made. requireNonNull makes a missing stateCallback fail with
                // NullPointerException.
                SyncCaptureSessionBase closingSession = (SyncCaptureSessionBase) this.firstArg;
                SyncCaptureSession closedSession = (SyncCaptureSession) this.secondArg;
                androidx.camera.camera2.internal.o repository = closingSession.repository;
                synchronized (repository.b) {
                    repository.c.remove(closingSession);
                    repository.d.remove(closingSession);
                }
                closingSession.finishClose(closedSession);
                if (closingSession.sessionCompat != null) {
                    Objects.requireNonNull(closingSession.stateCallback);
                    closingSession.stateCallback.onClosed(closedSession);
                    return;
                }
                LogUtil.isLoggable(5, "SyncCaptureSessionBase");
                return;
            case 2:
                SyncCaptureSession session = (SyncCaptureSession) this.firstArg;
                SyncCaptureSession targetSession = (SyncCaptureSession) this.secondArg;
                Objects.requireNonNull(session.stateCallback);
                session.stateCallback.onSessionFinished(targetSession);
                return;
            case 3:
                TextInputView.d((TextInputView) this.firstArg, (ColorStateList) this.secondArg);
                return;
            case 4:
                androidx.camera.view.h viewImplementation = (androidx.camera.view.h) this.firstArg;
                PendingRequest request = (PendingRequest) this.secondArg;
                // Clears h and g only when h is the very request this task carries (same
                // reference); a newer request left in h is kept. l is then run through b() and
                // cleared whether or not the request matched.
                if (!(viewImplementation.h == null || viewImplementation.h != request)) {
                    viewImplementation.h = null;
                    viewImplementation.g = null;
                }
                androidx.camera.view.b pendingListener = viewImplementation.l;
                if (pendingListener != null) {
                    pendingListener.b();
                    viewImplementation.l = null;
                    return;
                }
                return;
            case 5:
                SideSheetAnimationTask sideSheetAnimationTask = (SideSheetAnimationTask) this.firstArg;
                CountDownLatch countDownLatch = (CountDownLatch) this.secondArg;
                // The finally block counts the latch down even if the task throws, so a thread
                // waiting on the latch is released in either case.
                try {
                    sideSheetAnimationTask.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 6:
                ItemViewHolder viewHolder = (ItemViewHolder) this.firstArg;
                ListItem item = (ListItem) this.secondArg;
                ((ItemListener) viewHolder.listener).onItemAction(item, 3);
                return;
            case 7:
                Runnable runnable = (Runnable) this.firstArg;
                TaskTracker tracker = (TaskTracker) this.secondArg;
                // markFinished runs in finally, so the tracker is updated even when the wrapped
                // runnable throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    tracker.markFinished();
                }
            case 8:
                androidx.constraintlayout.motion.widget.c viewTransition = (androidx.constraintlayout.motion.widget.c) this.firstArg;
                View[] viewArr = (View[]) this.secondArg;
                // A tag id of -1 turns that step off. When p is set, every view is stamped with
                // the current System.nanoTime; when q is set, that tag is cleared on every view.
                if (viewTransition.p != -1) {
                    for (View tag : viewArr) {
                        tag.setTag(viewTransition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTransition.q != -1) {
                    int length = viewArr.length;
                    while (i < length) {
                        viewArr[i].setTag(viewTransition.q, null);
                        i++;
                    }
                    return;
                }
                return;
            case 9:
                Wb.a((Wb) this.firstArg, (U) this.secondArg);
                return;
            case 10:
                RunnableTarget runnableTarget = (RunnableTarget) this.firstArg;
                ImageWriterHolder writerHolder = (ImageWriterHolder) this.secondArg;
                // Stops the target before marking the holder inactive and closing its writer; a
                // null writer is skipped.
                runnableTarget.stop();
                writerHolder.active.set(false);
                ImageWriter imageWriter = writerHolder.imageWriter;
                if (imageWriter != null) {
                    imageWriter.close();
                    return;
                }
                return;
            case 11:
                __ui_fragments_CreatePasswordFragment.h((__ui_fragments_CreatePasswordFragment) this.firstArg, (String) this.secondArg);
                return;
            case 12:
                __ui_viewmodels_ViewModelWithUser.b((__ui_viewmodels_ViewModelWithUser) this.firstArg, (Runnable) this.secondArg);
                return;
            case 13:
                com.vk.push.core.ipc.g ipcClient = (com.vk.push.core.ipc.g) this.firstArg;
                Function1 action = (Function1) this.secondArg;
                Set set = ipcClient.j;
                set.getClass();
                // Runs action on every entry of j and then empties it, all while holding the set's
                // monitor, so code that also locks the set cannot slip an entry in between the
                // loop and clear.
                synchronized (set) {
                    Set set2 = ipcClient.j;
                    set2.getClass();
                    for (Object invoke : set2) {
                        action.invoke(invoke);
                    }
                    ipcClient.j.clear();
                }
                return;
            case 14:
                com.vk.push.core.ipc.g ipcClient2 = (com.vk.push.core.ipc.g) this.firstArg;
                com.vk.push.core.data.source.a bindRequest = (com.vk.push.core.data.source.a) this.secondArg;
                ipcClient2.getClass();
                bindRequest.getClass();
                // Blocks the current thread for one second before the single retry, so this case
                // should run only on a thread that can afford to wait.
                ipcClient2.f().info("Sleeping 1000 ms before next bind attempt");
                SystemClock.sleep(1000);
                com.vk.push.common.a target = (com.vk.push.common.a) bindRequest.x;
                // The bind counts as successful only when the result equals ipc.b.c; the outcome
                // is logged either way.
                boolean equals = ipcClient2.a(target, (ComponentName) bindRequest.y).equals(com.vk.push.core.ipc.b.c);
                ipcClient2.f().info("bindService to " + target.a + " result: " + equals);
                // On failure there is no further bind attempt. If j still holds entries, a case 13
                // task is submitted to i so that each entry is handed to a new d(ipcClient2, 1).
                if (!equals) {
                    ipcClient2.f().warn("Failed to bind again. Giving up.");
                    com.vk.push.core.ipc.d retryAction = new com.vk.push.core.ipc.d(ipcClient2, 1);
                    Set set3 = ipcClient2.j;
                    set3.getClass();
                    if (!set3.isEmpty()) {
                        ipcClient2.i.submit(new DelegatingRunnable(13, ipcClient2, retryAction));
                        return;
                    }
                    return;
                }
                return;
            case 15:
                com.vk.push.core.remote.config.omicron.i remoteConfig = (com.vk.push.core.remote.config.omicron.i) this.firstArg;
                com.vk.push.core.remote.config.omicron.retriever.a retrieveRequest = (com.vk.push.core.remote.config.omicron.retriever.a) this.secondArg;
                Logger2.CompositeHolder holder = remoteConfig.h;
                com.vk.push.core.feature.h featureRepository = (com.vk.push.core.feature.h) holder.third;
                Logger2.CompositeHolder retriever = (Logger2.CompositeHolder) holder.second;
                com.vk.push.core.remote.config.omicron.b configLogger = (com.vk.push.core.remote.config.omicron.b) remoteConfig.d;
                com.vk.push.core.remote.config.omicron.e configState = (com.vk.push.core.remote.config.omicron.e) remoteConfig.c;
                // Refreshes only when featureRepository.N returns true for this logger and
                // configState.d.
                if (featureRepository.N(configLogger, configState.d)) {
                    com.vk.push.core.remote.config.omicron.retriever.b status = retriever.retrieve(configLogger, retrieveRequest);
                    switch (status) {
                        // SUCCESS with data stores it, publishes it through the atomic reference
                        // and calls configState.c.E, then breaks out of the switch to record the
                        // time; SUCCESS without data throws through throwIllegalState.
                        // NOT_MODIFIED only records the time, and every other status returns
                        // without recording it.
                        case SUCCESS:
                            com.vk.push.core.remote.config.omicron.storage.a storage = (com.vk.push.core.remote.config.omicron.storage.a) holder.first;
                            com.vk.push.core.remote.config.omicron.a retrieved = (com.vk.push.core.remote.config.omicron.a) retriever.fourth;
                            if (retrieved != null) {
                                storage.c(configLogger, retrieved);
                                com.vk.push.core.remote.config.omicron.a configData = (com.vk.push.core.remote.config.omicron.a) retriever.fourth;
                                if (configData != null) {
                                    ((AtomicReference) remoteConfig.a).set(configData);
                                    configState.c.E(configLogger);
                                    break;
                                }
                                Logger2.ListenerErrorHelper.throwIllegalState("Cannot get data if retrieve status is not SUCCESS");
                                return;
                            }
                            Logger2.ListenerErrorHelper.throwIllegalState("Cannot get data if retrieve status is not SUCCESS");
                            return;
                        case NOT_MODIFIED:
                            break;
                        default:
                            return;
                    }
                    ((Logger2.PolicyParser) holder.fourth).getClass();
                    // The current wall-clock time in milliseconds is stored under the key from h.C
                    // for this logger, and apply writes it asynchronously.
                    Date date = new Date();
                    ((SharedPreferences) featureRepository.x).edit().putLong(com.vk.push.core.feature.h.C(configLogger), date.getTime()).apply();
                    return;
                }
                return;
            case 16:
                A4.a((npi.spay.iy) this.firstArg, (A4) this.secondArg);
                return;
            case 17:
                A4.a((A4) this.firstArg, (ScreenState) this.secondArg);
                return;
            case 18:
                View view = (View) this.firstArg;
                View view2 = (View) this.secondArg;
                view2.getClass();
                Context context = view.getContext();
                context.getClass();
                // The keyboard is requested only if the second view actually takes focus; flag 1
                // is InputMethodManager.SHOW_IMPLICIT. The input method service comes from the
                // first view's context.
                if (view2.requestFocus()) {
                    Object systemService = context.getSystemService("input_method");
                    systemService.getClass();
                    ((InputMethodManager) systemService).showSoftInput(view2, 1);
                    return;
                }
                return;
            case 19:
                EsiaActivity.a((EsiaActivity) this.firstArg, (ru.evtatia.sdk.auth.socialAccounts.esia.h) this.secondArg);
                return;
            case 20:
                SberIdActivity.a((SberIdActivity) this.firstArg, (ru.evtatia.sdk.auth.socialAccounts.sberId.i) this.secondArg);
                return;
            case 21:
                io.appmetrica.analytics.impl.sg.a((io.appmetrica.analytics.impl.tg) this.firstArg, (Dg) this.secondArg);
                return;
            // Any case number other than 0 to 21 lands here and expects a Dg and a Throwable.
            default:
                io.appmetrica.analytics.impl.tg.b((Dg) this.firstArg, (Throwable) this.secondArg);
                return;
        }
    }
}
