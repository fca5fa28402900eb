/*
 * Consumer bound to one surface chart. For each integer it receives, it removes either an axis id
 * or a series at that index, depending on the kind fixed at construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartRemover implements Consumer {
    public final int kind;
    public final CTSurfaceChartImpl chart;

    public SurfaceChartRemover(final CTSurfaceChartImpl chart, final int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public void accept(final Object val) {
        // The argument must be an Integer; any other type or null throws during the cast or
        // unboxing.
        final var v = (int) val;
        // kind 0 removes an axis id, any other kind removes a series
        switch (kind) {
            case 0: 
               chart.removeAxId(v);
               break;
            default: 
               chart.removeSer(v);
        }
    }
}
