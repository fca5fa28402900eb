/*
 * Function over a DrawingML table's tr rows, keyed by an Integer index. Type 0 returns the
 * existing row at that index; any other type inserts a new row there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;

public final class TableRowFunction implements Function {
    public final int type;
    public final CTTableImpl table;

    public TableRowFunction(CTTableImpl table, int type) {
        this.type = type;
        this.table = table;
    }

    @Override
    public final Object apply(Object argument) {
        switch (type) {
            case 0: {
                // A null argument fails on unboxing with NullPointerException.
                int index = ((Integer) argument).intValue();
                return table.getTrArray(index);
            }
            default: {
                int index = ((Integer) argument).intValue();
                return table.insertNewTr(index);
            }
        }
    }
}
