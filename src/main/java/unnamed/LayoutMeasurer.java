/*
 * Holds a single CachedLayout together with the direction it was built for. Each layout is built
 * from the owner, the measure policy resolved for that direction, the child list, the constraints
 * provider and the density.
 */
package unnamed;

import java.util.List;

/**
 * Caches the layout result per layout direction.
 */
public final class LayoutMeasurer {
    public CachedLayout cachedResult;
    public LayoutDirection2 cachedDirection;
    public final FilterInput owner;
    public final TextStyle2 measurePolicy;

    public final UnitConverter constraintsProvider;
    public final DensityScale density;

    /**
     * Rebuilds only when there is no cached layout, the direction differs by reference, or the
     * cached layout reports itself stale; otherwise the existing object is kept. The direction is
     * recorded before building, so it always matches the new cache.
     */
    public final void setLayoutDirection(LayoutDirection2 layoutDirection2) {
        CachedLayout cachedLayout = cachedResult;
        if(cachedLayout == null || layoutDirection2 != cachedDirection || cachedLayout.isStale()) {
            cachedDirection = layoutDirection2;
            TextStyle2 textstyle2 = ValidationUtils.resolveForDirection(measurePolicy, layoutDirection2);
            List list = children;
            cachedLayout = new CachedLayout(owner, textstyle2, list, constraintsProvider, density);
        }
        cachedResult = cachedLayout;
    }

    /**
     * Line limits start at 1 to Integer.MAX_VALUE, minWidth at 1 and children as an empty list;
     * all of these are final.
     */
    public LayoutMeasurer(FilterInput input, TextStyle2 textStyle2, boolean flag, UnitConverter unitConverter, DensityScale density, int unused) {
        owner = input;
        measurePolicy = textStyle2;
        constraintsProvider = unitConverter;
        this.density = density;
        maxLines = Integer.MAX_VALUE;
        minLines = 1;
        overflowEnabled = flag;
        minWidth = 1;
        children = EmptyItems.INSTANCE;
    }

    public final int maxLines;
    public final int minLines;
    public final boolean overflowEnabled;
    public final int minWidth;
    public final List children;
}
