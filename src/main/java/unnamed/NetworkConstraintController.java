/*
 * A constraint checker for work whose constraints carry a network request. It reports such items
 * as having a network constraint, and tracks state through a callback flow built from the scope
 * and this controller.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintController implements ConstraintChecker {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isCurrentlyConstrained(ConstraintItem item) {
        // Items without a network request are never constrained here; for items that have one,
        // this path reports an illegal state instead of checking.
        if (item.constraints.getNetworkRequest() == null) {
            return false;
        }
        Logger2.ListenerErrorHelper.throwIllegalState("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        return false;
    }

    @Override
    public final boolean hasNetworkConstraint(ConstraintItem item) {
        return item.constraints.getNetworkRequest() != null;
    }

    @Override
    public final Flow track(TrackerScope scope) {
        return FlowUtils.callbackFlow(new androidx.work.impl.constraints.b(scope, this, null));
    }
}
