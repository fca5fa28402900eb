/*
 * Maps an Integer index to a CTOfPieChartImpl element chosen by kind. Kind 0 reads a series, 1
 * inserts a new series at that index, 2 reads a series-lines entry, and any other value inserts
 * new series lines.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class PieChartSerFunction implements Function {
    public final int kind;
    public final CTOfPieChartImpl chart;

    public PieChartSerFunction(CTOfPieChartImpl cTOfPieChartImpl, int i) {
        this.kind = i;
        this.chart = cTOfPieChartImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTOfPieChartImpl cTOfPieChartImpl = this.chart;
        // A non-Integer argument fails the cast, and a null argument fails the unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return cTOfPieChartImpl.getSerArray(intValue);
            case 1:
                return cTOfPieChartImpl.insertNewSer(intValue);
            case 2:
                return cTOfPieChartImpl.getSerLinesArray(intValue);
            default:
                return cTOfPieChartImpl.insertNewSerLines(intValue);
        }
    }
}
