/*
 * Adapts the location repository into a throwing function over a LocationManager. The selector
 * fixed at construction chooses which of two static repository helpers runs.
 */
package unnamed;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r;

public final class LocationManagerFunction implements FunctionWithThrowable {
    public LocationManagerFunction(r locationRepository, int selector) {
        this.selector = selector;
        this.locationRepository = locationRepository;
    }

    @Override
    public final Object apply(Object obj) {
        // Only selector 0 takes r.b; every other value, negative ones included, falls through to
        // r.a.
        switch (this.selector) {
            case 0:
                return r.b(this.locationRepository, (LocationManager) obj);
            default:
                return r.a(this.locationRepository, (LocationManager) obj);
        }
    }
    public final int selector;
    public final r locationRepository;

}
