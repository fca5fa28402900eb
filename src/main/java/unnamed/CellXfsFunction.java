/*
 * Maps an Integer index to a cell-format entry of a CTCellXfsImpl. Kind 0 reads the existing entry
 * at that index; any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;

public final class CellXfsFunction implements Function {
	public final int kind;
	public final CTCellXfsImpl xfs;

	public CellXfsFunction(CTCellXfsImpl xfs, int kind) {
		this.kind = kind;
		this.xfs = xfs;
	}

	@Override
	public final Object apply(Object value) {
		final int kind = this.kind;
		final CTCellXfsImpl xfs = this.xfs;
		// Unboxing fails on a null or non-Integer argument.
		final int arg = (Integer) value;
		switch (kind) {
			case 0:
				return xfs.getXfArray(arg);
		}
		return xfs.insertNewXf(arg);
	}
}
