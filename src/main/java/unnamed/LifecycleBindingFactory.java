/*
 * Lazily produces an OpenTelemetry Android screen-tracking component for a ScreenTracker, choosing
 * by kind and by device API level. Kind 0 yields a visible-screen lifecycle binding. Any other
 * kind wraps the tracker in FragmentScreenCallbacks and yields a fragment activity registerer.
 * Each invoke builds new objects.
 */
package unnamed;

import android.os.Build;

import io.opentelemetry.android.internal.services.visiblescreen.activities.Pre29VisibleScreenLifecycleBinding;
import io.opentelemetry.android.internal.services.visiblescreen.activities.VisibleScreenLifecycleBinding;
import io.opentelemetry.android.internal.services.visiblescreen.fragments.RumFragmentActivityRegisterer$create$1;
import io.opentelemetry.android.internal.services.visiblescreen.fragments.RumFragmentActivityRegisterer$createPre29$1;

import kotlin.jvm.functions.Function0;

public final class LifecycleBindingFactory
    implements Function0 {
    public LifecycleBindingFactory(ScreenTracker tracker, int i) {
        kind = i;
        context = tracker;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        ScreenTracker tracker = context;
        switch(i) {
        case 0:
            // API level 29 and above get the non-Pre29 class; older devices get the Pre29 variant.
            if(Build.VERSION.SDK_INT >= 29) {
                return new VisibleScreenLifecycleBinding(tracker);
            } else {
                return new Pre29VisibleScreenLifecycleBinding(tracker);
            }

        default:
            FragmentScreenCallbacks callbacks = new FragmentScreenCallbacks(tracker);
            if(Build.VERSION.SDK_INT >= 29) {
                return new RumFragmentActivityRegisterer$create$1(callbacks);
            } else {
                return new RumFragmentActivityRegisterer$createPre29$1(callbacks);
            }
        }
    }

    public final int kind;
    public final ScreenTracker context;
}
