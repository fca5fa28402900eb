/*
 * Index-taking function bound to one radar chart that, depending on __callType, gets or inserts an
 * axis id or a series at the given index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartAccessor
      implements
      Function {
   public final int __callType;
   public final CTRadarChartImpl ___radarChart;

   public RadarChartAccessor(
         CTRadarChartImpl ___radarChart, int __callType) {
      this.__callType = __callType;
      this.___radarChart = ___radarChart;
   }

   @Override
   public final Object apply(Object i) {
      // The argument must be an Integer, or the cast fails.
      var ___i = ((Integer) i).intValue();
      switch (this.__callType) {
         case 0: {
            return ___radarChart.getAxIdArray(___i);
         }
         case 1: {
            return ___radarChart.insertNewAxId(___i);
         }
         case 2: {
            return ___radarChart.getSerArray(___i);
         }
         default:
            break;
      }
      // Every __callType other than 0, 1 or 2 inserts a new series.
      return ___radarChart.insertNewSer(___i);
   }
}
