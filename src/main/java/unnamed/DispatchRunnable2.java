/*
 * Packs many deferred callbacks into one Runnable type. In run, kind picks a branch, which casts
 * target to the type that branch expects and makes one call on it. Most branches pass the target
 * to a static helper or call a method on it; kind 2 instead runs a completion's action and then
 * gives its task source a null result. Kinds 0 to 12 have their own branches and every other value
 * falls to the default; a target of the wrong type throws ClassCastException when run executes.
 */
package unnamed;

import ru.ok.tracer.lite.crash.report.TracerCrashReportLite;
import ru.cytatix.ckey.sdk.v1._CKeyCore;
import ru.cytatix.ckey.sdk.v1.__ui_fragments_CreatePasswordFragment;
import ru.cytatix.ckey.sdk.v1.__ui_fragments_DocumentFragment;
import ru.cytatix.ckey.sdk.v1.__ui_fragments_NfcReaderFragment;
import ru.cytatix.ckey.sdk.v1.__ui_viewmodels_AwaitingDeviceViewModel;
import ru.evtatia.sdk.gui.widget.tooltip.TooltipDefaultView;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Must match the runtime type of target for the chosen branch, because the casts are only
     * checked when run executes.
     */
    public final int kind;
    public final Object target;
    
    public DispatchRunnable2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                TooltipDefaultView.a((TooltipDefaultView)target);
                return;
            }
            case 1: {
                TracerCrashReportLite.a((TracerCrashReportLite)target);
                return;
            }
            case 2: {
                final ActionCompletion actionCompletion = (ActionCompletion)target;
                // getAction is called before the result is set, so an exception from it leaves the
                // task source without a result.
                actionCompletion.action.getAction();
                actionCompletion.taskSource.trySetResult(null);
                return;
            }
            case 3: {
                final EventUploadTask eventUploadTask = (EventUploadTask)target;
                ((com.google.android.datatransport.runtime.scheduling.persistence.a)eventUploadTask.store).j(new PageRenderCallback(eventUploadTask, 24));
                return;
            }
            case 4: {
                ((_CKeyCore.InitializationCallback)target).success();
                return;
            }
            case 5: {
                __ui_fragments_CreatePasswordFragment.e((__ui_fragments_CreatePasswordFragment)target);
                return;
            }
            case 6: {
                __ui_fragments_DocumentFragment.l((__ui_fragments_DocumentFragment)target);
                return;
            }
            case 7: {
                __ui_fragments_NfcReaderFragment.c((__ui_fragments_NfcReaderFragment)target);
                return;
            }
            case 8: {
                __ui_viewmodels_AwaitingDeviceViewModel.h((__ui_viewmodels_AwaitingDeviceViewModel)target);
                return;
            }
            case 9: {
                ((io.appmetrica.analytics.impl.e)target).a();
                return;
            }
            case 10: {
                io.appmetrica.analytics.impl.j2.a((io.appmetrica.analytics.impl.j2)target);
                return;
            }
            case 11: {
                // Unlike kind 12, kind 11 expects target to be an Object array rather than an
                // instance.
                io.appmetrica.analytics.impl.p1.a((Object[])target);
                return;
            }
            case 12: {
                ((io.appmetrica.analytics.impl.p1)target).e();
                return;
            }
            default: {
                ((io.appmetrica.analytics.impl.t0)target).o();
                return;
            }
        }
    }
}
