/*
 * Exposes nine shape and size values from ShapeCatalog as static constants, copied once when this
 * class initializes, then runs a range check on a percent.
 */
package unnamed;

public abstract class PercentageConstants {
    public static final ConstraintShape primaryShape;
    public static final ConstraintShape secondaryShape;
    public static final ConstraintShape tertiaryShape;
    public static final ConstraintShape accentShape;
    public static final ConstraintShape surfaceShape;
    public static final ConstraintShape containerShape;
    public static final ConstraintShape overlayShape;
    public static final ConstraintShape outlineShape;
    public static final SizeToken sizeToken;

    static {
        primaryShape = ShapeCatalog.primaryShape;
        secondaryShape = ShapeCatalog.secondaryShape;
        tertiaryShape = ShapeCatalog.tertiaryShape;
        accentShape = ShapeCatalog.accentShape;
        surfaceShape = ShapeCatalog.surfaceShape;
        containerShape = ShapeCatalog.containerShape;
        overlayShape = ShapeCatalog.overlayShape;
        outlineShape = ShapeCatalog.outlineShape;
        sizeToken = ShapeCatalog.sizeToken;
        float percent = 100f;
        // Both bounds are inclusive, so 0 and 100 pass; with percent fixed at 100, fail is not
        // called.
        if (percent < 0f || percent > 100f) {
            ArgumentChecks.fail("The percent should be in the range of [0, 100]");
        }
    }
}
