package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldFeatureFilter extends LambdaBase implements UnaryFunction {
    /**
     * Shared stateless instance. The constructor argument is passed to LambdaBase.
     */
    public static final FoldFeatureFilter INSTANCE = new FoldFeatureFilter(1);

    public FoldFeatureFilter(int i) {
        super(i);
    }

    // true for features that are not folds (type 1) or whose bounds are empty
    public final Boolean isIgnoredFeature(SidecarDisplayFeature displayFeature) {
        return displayFeature.getType() != 1 || displayFeature.getRect().width() == 0 || displayFeature.getRect().height() == 0;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object p0) {
        // Returns a boxed Boolean. An argument that is not a SidecarDisplayFeature throws
        // ClassCastException.
        return isIgnoredFeature((SidecarDisplayFeature) p0);
    }
}
