/*
 * Supplies a count read fresh from a bubble chart on each get call: kind 0 gives the number of
 * axis ids, and any other kind gives the number of series.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

public final class BubbleChartCounter implements Supplier {
    public final int kind;
    public final CTBubbleChartImpl impl;

    public BubbleChartCounter(CTBubbleChartImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        CTBubbleChartImpl impl = this.impl;
        return switch (kind) {
            case 0 -> impl.sizeOfAxIdArray();
            default -> impl.sizeOfSerArray();
        };
    }
}
