/*
 * MeasurePolicy with two behaviors chosen by kind. Kind 0 passes a layout direction to a
 * PopupLayout and reports a zero-size layout that places nothing. Any other kind lays out text
 * children: those without TextRangeParentData are measured to boxes from the second object's
 * function, and those with it go to ByteReader.measureWith together with the first object. Both
 * result sets are placed by a MultiLambda in a layout sized from the incoming constraints.
 */
package unnamed;

import androidx.compose.ui.window.PopupLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PopupMeasurePolicy implements MeasurePolicy {

    /**
     * Chooses the branch in measure: 0 updates the popup's direction, and any other value lays out
     * text.
     */
    public final int kind;

    /**
     * For kind 0 a PopupLayout; otherwise a Function0 passed to ByteReader.measureWith.
     */
    public final Object first;

    /**
     * For kind 0 a LayoutDirection2; otherwise a Function0 that returns a list of Bounds or null.
     */
    public final Object second;

    public PopupMeasurePolicy(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final MeasureResult measure(DensityScope densityScope, List list, long j) {
        int n = this.kind;
        EmptyValue emptyValue = EmptyValue.INSTANCE;
        Object object = this.first;
        Object object2 = this.second;
        switch (n) {
            case 0: {
                ((PopupLayout) object).setParentLayoutDirection((LayoutDirection2) object2);
                return densityScope.layout(0, 0, emptyValue, SharedLambdas.EMPTY_PLACEMENT);
            }
        }
        // Collects, in order, the children whose parent data is not TextRangeParentData; the
        // bounds list is matched to them by position.
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        Collection collection = (Collection) list;
        int count = collection.size();
        for (int i = 0; i < count; ++i) {
            Object object3 = list.get(i);
            if (((Measurable) object3).getParentData() instanceof TextRangeParentData) continue;
            arrayList.add(object3);
        }
        // Bounds are paired with the filtered children by index, so a list longer than arrayList
        // makes arrayList.get throw.
        List list3 = (List) ((Function0) object2).invoke();
        ArrayList arrayList2;
        if (list3 != null) {
            arrayList2 = new ArrayList(list3.size());
            count = ((Collection) list3).size();
            for (int i = 0; i < count; ++i) {
                Bounds bounds = (Bounds) list3.get(i);
                Pair pair = null;
                // A null entry skips that child: it is not measured and gets no pair, so there can
                // be fewer pairs than children.
                if (bounds != null) {
                    float f2 = bounds.left;
                    float f3 = bounds.top;
                    Measurable measurable = (Measurable) arrayList.get(i);
                    // Width and height are floored from the float bounds; for example, left 2.3
                    // and right 10.9 give floor(8.6) = 8.
                    Placeable placeable = measurable.measure(ConstraintsFactory.create(
                            (int) (float) Math.floor(bounds.right - f2),
                            (int) (float) Math.floor(bounds.bottom - f3),
                            5
                    ));
                    // The position is rounded, not floored: a left of 2.5 becomes 3. y is masked
                    // to 32 bits before packing, so a negative y cannot set the bits that hold x.
                    int x = Math.round(f2);
                    // x in the high 32 bits, y in the low 32 bits
                    long l5 = (long) Math.round(f3) & 0xFFFFFFFFL | (long) x << 32;
                    PackedIntPair packedIntPair = new PackedIntPair(l5);
                    pair = new Pair(placeable, packedIntPair);
                }
                if (pair == null) continue;
                arrayList2.add(pair);
            }
        } else {
            // A null bounds list leaves arrayList2 null, and MultiLambda then receives null.
            arrayList2 = null;
        }
        size = list.size();
        ArrayList arrayList3 = new ArrayList(size);
        count = collection.size();
        // The second pass keeps only the TextRangeParentData children, in order.
        for (int i = 0; i < count; ++i) {
            Object object5 = list.get(i);
            if (!(((Measurable) object5).getParentData() instanceof TextRangeParentData)) continue;
            arrayList3.add(object5);
        }
        ArrayList list4 = ByteReader.measureWith(arrayList3, (Function0) object);
        // The layout size comes from the constraints, not from the children's measured sizes.
        int n5 = ConstraintsValues.width(j);
        n = ConstraintsValues.height(j);
        MultiLambda multiLambda = new MultiLambda(1, arrayList2, list4);
        return densityScope.layout(n5, n, emptyValue, multiLambda);
    }
}
