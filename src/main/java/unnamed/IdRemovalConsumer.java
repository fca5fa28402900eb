/*
 * Removes one element by integer index from a 3-D surface chart: kind 0 removes an axis id, and
 * any other kind removes a series.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

public final class IdRemovalConsumer implements Consumer {
    public final int kind;
    public final CTSurface3DChartImpl chart;

    public IdRemovalConsumer(CTSurface3DChartImpl cTSurface3DChartImpl, int i) {
        this.kind = i;
        this.chart = cTSurface3DChartImpl;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        CTSurface3DChartImpl chart = this.chart;
        // The argument must be an Integer; another type throws ClassCastException and null throws
        // NullPointerException.
        int index = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                chart.removeAxId(index);
                return;
            default:
                chart.removeSer(index);
                return;
        }
    }
}
