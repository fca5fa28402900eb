/*
 * Consumer that removes an element at the Integer index it receives from the captured of-pie
 * chart: a series for kind 0, series lines for any other kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final /* synthetic */
class ChartSeriesRemover implements Consumer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CTOfPieChartImpl impl;

    public ChartSeriesRemover(CTOfPieChartImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final /* synthetic */ void accept(Object obj) {
        int kind = this.kind;
        CTOfPieChartImpl impl = this.impl;
        // A non-Integer argument throws ClassCastException; null throws NullPointerException on
        // unboxing.
        int index = (Integer) obj;
        switch (kind) {
            case 0:
                impl.removeSer(index);
                return;
            default:
                impl.removeSerLines(index);
                return;
        }
    }
}
