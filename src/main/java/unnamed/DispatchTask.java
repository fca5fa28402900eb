/*
 * Bundles many unrelated deferred actions into one Runnable. The int kind picked at construction
 * decides which branch run() takes, and the two Object operands are cast to the types that branch
 * expects. Most branches forward to a single call. Others complete a future or task source with a
 * computed result or exception, register entries, or notify listeners. A caller must pair each
 * kind with operands of the matching types, because a mismatch surfaces only when run() executes,
 * as a ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obrolio.feature.onboarding.ukep.common.QrScannerScreenKt;

import io.appmetrica.analytics.impl.G0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class DispatchTask implements Runnable {
    /**
     * Branch selector: values 0 to 28 have their own cases, and every other value, negative ones
     * included, runs the default listener branch.
     */
    public final int kind;
    public final Object obj;
    public final Object obj2;

    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.obj = obj;
        this.obj2 = obj2;
    }

    /**
     * The helper argument is not stored; this form always builds kind 0, which writes the view's
     * on-screen bounds into rect.
     */
    public DispatchTask(TransitionHelper helper, View view, Rect rect) {
        this.kind = 0;
        this.obj = view;
        this.obj2 = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransitionHelper.getBoundsOnScreen((View) this.obj, (Rect) this.obj2);
                return;
            case 1:
                androidx.fragment.app.f controller = (androidx.fragment.app.f) this.obj;
                ViewGroup viewGroup = (ViewGroup) this.obj2;
                // Throws NullPointerException before any state is applied if the view group is
                // null.
                viewGroup.getClass();
                // Walks every effect info in controller.c; fragments whose view is currently null
                // are skipped rather than failing the whole pass.
                Iterator it = controller.c.iterator();
                while (it.hasNext()) {
                    EffectOperation operation = ((EffectInfo) it.next()).operation;
                    View view = operation.fragment.getView();
                    if (view != null) {
                        operation.finalState.applyState(view, viewGroup);
                    }
                }
                return;
            case 2:
                DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) this.obj, (SnapshotRequest) this.obj2);
                return;
            case 3:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.obj, (InputSurfaceRequest) this.obj2);
                return;
            case 4:
                DefaultSurfaceProcessor.j((DefaultSurfaceProcessor) this.obj, (OutputSurface) this.obj2);
                return;
            case 5:
                Callable callable = (Callable) this.obj;
                BaseFuture future = (CallbackFuture) ((ValueHolder) this.obj2).value;
                // Completes the future with the callable's return value, or with the thrown
                // Exception; Errors are not caught and propagate out of run().
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                return;
            case 6:
                DispatchQueue.a((DispatchQueue) this.obj, (Runnable) this.obj2);
                return;
            case 7:
                DualSurfaceProcessor.g((DualSurfaceProcessor) this.obj, (OutputSurface) this.obj2);
                return;
            case 8:
                DualSurfaceProcessor.f((DualSurfaceProcessor) this.obj, (InputSurfaceRequest) this.obj2);
                return;
            case 9:
                FirebaseMessaging messaging = (FirebaseMessaging) this.obj;
                TaskCompletionSource resultSource = (TaskCompletionSource) this.obj2;
                // Same completion pattern as kind 5, applied to the messaging call and a task
                // completion source.
                try {
                    resultSource.setResult(messaging.a());
                } catch (Exception e) {
                    resultSource.setException(e);
                }
                return;
            case 10:
                G0.a((G0) this.obj, (PluginErrorDetails) this.obj2);
                return;
            case 11:
                Releasable releasable = (Releasable) this.obj;
                Releasable other = (Releasable) this.obj2;
                // The first releasable is always released and the second is optional; if the first
                // release throws, the second is never reached.
                releasable.release();
                if (other != null) {
                    other.release();
                }
                return;
            case 12:
                ResultLoader loader = (ResultLoader) this.obj;
                TaskCompletionSource loadResultSource = (TaskCompletionSource) this.obj2;
                // Like kinds 5 and 9: either the load result or the load Exception completes the
                // source, so an Exception does not leave waiters pending.
                try {
                    loadResultSource.setResult(loader.load());
                } catch (Exception e) {
                    loadResultSource.setException(e);
                }
                return;
            case 13:
                ((Consumer) this.obj).accept((DeliveredValue) this.obj2);
                return;
            case 14:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.obj, (JobParameters) this.obj2);
                return;
            case 15:
                ValueHolder holder = (ValueHolder) this.obj;
                GroupState groupState = (GroupState) this.obj2;
                HashSet hashSet = new HashSet();
                // A null holder leaves the new set empty; otherwise the set receives a copy of the
                // holder's value, which must be a LinkedHashSet or the cast throws.
                if (holder != null) {
                    hashSet.addAll((LinkedHashSet) holder.value);
                }
                ((GroupDescriptorImpl) groupState.descriptor).getClass();
                return;
            case 16:
                Map.Entry entry = (Map.Entry) this.obj;
                StateSnapshot snapshot = (StateSnapshot) this.obj2;
                // The map entry's key is the listener to notify; the snapshot is null-checked
                // before its state is passed on.
                StateListener listener = (StateListener) entry.getKey();
                snapshot.getClass();
                listener.onStateChanged(snapshot.state);
                return;
            case 17:
                StateStore store = (StateStore) this.obj;
                StateObserver observer = (StateObserver) this.obj2;
                StateSnapshot current = (StateSnapshot) ((MutableLiveData) store.liveState).getValue();
                // The observer is called only once the store's live data holds a snapshot; before
                // the first value is set, this branch does nothing.
                if (current != null) {
                    observer.onStateChanged(current.state);
                }
                return;
            case 18:
                EntryRegistry registry = (EntryRegistry) this.obj;
                RegistryEntry registryEntry = (RegistryEntry) this.obj2;
                registry.getClass();
                // Activation comes before registration, so a target whose activate() throws is
                // never added to entries. Kinds 21 and 26 repeat this for two other record types.
                registryEntry.target.activate();
                registry.entries.add(registryEntry);
                return;
            case 19:
                LiveDataBinder.bind((LiveDataBinder) this.obj, (LiveData) this.obj2);
                return;
            case 20:
                DispatchItem item = (DispatchItem) this.obj;
                ((Dispatcher) this.obj2).dispatch(item);
                return;
            case 21:
                EntryRegistry registry2 = (EntryRegistry) this.obj;
                RegistryRecord registryRecord = (RegistryRecord) this.obj2;
                registry2.getClass();
                registryRecord.target.activate();
                registry2.entries.add(registryRecord);
                return;
            case 22:
                ((SurfaceConsumer) this.obj).onOutputSurface((OutputSurface) this.obj2);
                return;
            case 23:
                WorkProcessor processor = (WorkProcessor) this.obj;
                WorkKey workKey = (WorkKey) this.obj2;
                // Iterates the listener list under processor.lock, so code that changes the list
                // while holding the same lock cannot interleave with the notifications; each
                // listener receives the key with false.
                synchronized (processor.lock) {
                    Iterator it2 = ((ArrayList) processor.executionListeners).iterator();
                    while (it2.hasNext()) {
                        ((ExecutionCallback) it2.next()).onExecuted(workKey, false);
                    }
                }
                return;
            case 24:
                QrScannerScreenKt.handleScanResult((String) this.obj, (ScanState) this.obj2);
                return;
            case 25:
                TextStyleHelper textHelper = (TextStyleHelper) this.obj;
                Typeface typeface = (Typeface) this.obj2;
                textHelper.applyTypeface(typeface);
                return;
            case 26:
                EntryRegistry registry3 = (EntryRegistry) this.obj;
                RegistryItem registryItem = (RegistryItem) this.obj2;
                registry3.getClass();
                registryItem.target.activate();
                registry3.entries.add(registryItem);
                return;
            case 27:
                androidx.fragment.app.g container = (androidx.fragment.app.g) this.obj;
                androidx.fragment.app.x pendingOperation = (androidx.fragment.app.x) this.obj2;
                // The pending operation is dropped from both container collections, b_2 first and
                // then c.
                container.b_2.remove(pendingOperation);
                container.c.remove(pendingOperation);
                return;
            case 28:
                SurfaceInfo surfaceInfo = (SurfaceInfo) this.obj;
                ((InfoConsumer) ((AtomicReference) this.obj2).get()).accept(new SurfaceInfoEvent(surfaceInfo));
                return;
            default:
                ((SurfaceEventListener) this.obj).onEvent((SurfaceEvent) this.obj2);
                return;
        }
    }
}
