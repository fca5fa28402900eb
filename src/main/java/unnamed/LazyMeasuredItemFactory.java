/*
 * Measures lazy-list items on demand and wraps each one in a MeasuredLazyItem that carries layout
 * settings fixed at construction. createItem first checks its own per-index cache of placeables.
 * On a miss it takes the scope's measurables for that index, subcomposing the item's content and
 * caching the result when absent. It then measures each measurable with the constraints passed in.
 * Both caches are keyed only by index, so a repeat call for an index returns the placeables from
 * its first measurement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyMeasuredItemFactory {
    public final int afterContentPadding;

    public final VerticalAlign alignment;
    public final int beforeContentPadding;

    public final HorizontalAlign horizontalArrangement;
    public final int itemCount;

    public final LazyMeasureScope itemProviderHost;

    public final ItemAnimationHost itemsProvider;
    public final boolean reverseLayout;

    public final LazyItemSource itemsSnapshot;

    public final IndexedCache measuredItemCache;
    public final LazyMeasureScope measureScope;
    public final int spacing;
    public final long visualOffset;

    public final long constraints;

    public LazyMeasuredItemFactory(long j, boolean z2, LazyItemSource itemSource, LazyMeasureScope scope, int i, int i2, HorizontalAlign horizontal, VerticalAlign vertical, int i3, int i4, long j2, ItemAnimationHost animationHost) {
        this.reverseLayout = z2;
        this.measureScope = scope;
        this.itemCount = i;
        this.spacing = i2;
        this.horizontalArrangement = horizontal;
        this.alignment = vertical;
        this.beforeContentPadding = i3;
        this.afterContentPadding = i4;
        this.visualOffset = j2;
        this.itemsProvider = animationHost;
        IndexedCache emptyCache = IndexedCacheDefaults.empty;
        this.measuredItemCache = new IndexedCache();
        this.itemsSnapshot = itemSource;
        this.itemProviderHost = scope;
        // With the flag true, the width is bounded by the incoming max width and the height is
        // left at Integer.MAX_VALUE; with the flag false, the height is bounded and the width is
        // left unbounded.
        this.constraints = ConstraintHelper.create(z2 ? ConstraintValues.maxWidth(j) : Integer.MAX_VALUE, !z2 ? ConstraintValues.maxHeight(j) : Integer.MAX_VALUE, 5);
    }

    public final MeasuredLazyItem createItem(int i, long j) {
        List list;
        LazyItemSource itemSource = this.itemsSnapshot;
        Object key = itemSource.getKey(i);
        Object contentType = itemSource.getContentType(i);
        IndexedCache itemCache = this.measuredItemCache;
        // A hit here skips both subcomposition and measurement, ignoring the constraints argument.
        List cached = (List) itemCache.get(i);
        if (cached == null) {
            LazyMeasureScope scope = this.itemProviderHost;
            LazyItemSource scopeSource = scope.itemSource;
            IndexedCache measurablesCache = scope.measurablesCache;
            List measurables = (List) measurablesCache.get(i);
            if (measurables == null) {
                Object itemKey = scopeSource.getKey(i);
                Object itemContentType = scopeSource.getContentType(i);
                ComposableContent content = scope.contentFactory.getContent(i, itemKey, itemContentType);
                // Subcomposition is keyed by the item's key; storing the result in the scope's
                // cache means a later miss in this factory's own cache measures without
                // subcomposing again.
                measurables = scope.subcomposeScope.subcompose(itemKey, content);
                measurablesCache.put(i, measurables);
            }
            int size = measurables.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i2 = 0; i2 < size; i2++) {
                // Measures every measurable with the caller's constraints and keeps the order of
                // the measurables list.
                arrayList.add(((MeasurableItem) measurables.get(i2)).measure(j));
            }
            itemCache.put(i, arrayList);
            list = arrayList;
        } else {
            list = cached;
        }
        int i3 = this.itemCount;
        // the last item gets no trailing spacing
        int i4 = i != i3 + (-1) ? this.spacing : 0;
        Direction layoutDirection = this.measureScope.subcomposeScope.getLayoutDirection();
        androidx.compose.foundation.lazy.layout.b bVar = this.itemsProvider.animator;
        boolean z2 = this.reverseLayout;
        HorizontalAlign horizontal = this.horizontalArrangement;
        VerticalAlign vertical = this.alignment;
        int i5 = this.beforeContentPadding;
        int i6 = this.afterContentPadding;
        return new MeasuredLazyItem(i, list, z2, horizontal, vertical, layoutDirection, i5, i6, i4, this.visualOffset, key, contentType, bVar, j);
    }
}
