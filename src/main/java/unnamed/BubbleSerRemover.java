/*
 * Removes the entry at a given index from a bubble chart series: mode 0 removes error bars, 1 a
 * trendline, and any other mode a data point.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;

public final class BubbleSerRemover implements Consumer<Integer> {

	public final int mode;
	public final CTBubbleSerImpl series;

	public BubbleSerRemover(CTBubbleSerImpl series, int i) {
		this.mode = i;
		this.series = series;
	}

	@Override
	public final void accept(Integer integer){
		switch (this.mode){
		case 0:
			this.series.removeErrBars(integer);
			return;
		case 1:
			this.series.removeTrendline(integer);
			return;
		default:
			this.series.removeDPt(integer);
			return;
		}
	}
}
