/*
 * A single shared one-argument predicate over sidecar display features, exposed both as a typed
 * method and through the generic Function1 invoke.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureFilter extends LambdaBase implements Function1 {
    public static final DisplayFeatureFilter INSTANCE;

    static {
        DisplayFeatureFilter filter = new DisplayFeatureFilter(1);
        INSTANCE = filter;
    }

    public DisplayFeatureFilter(int arity) {
        super(arity);
    }

    // Accepts only features of type 1 or 2.
    public final Boolean invoke(SidecarDisplayFeature sidecarDisplayFeature) {
        return sidecarDisplayFeature.getType() == 1 || sidecarDisplayFeature.getType() == 2;
    }

    @Override
    public final Object invoke(Object feature) {
        // Casts before the typed check, so a value that is not a SidecarDisplayFeature throws
        // ClassCastException. A null argument passes the cast and then throws NullPointerException
        // at getType.
        return invoke((SidecarDisplayFeature) feature);
    }
}
