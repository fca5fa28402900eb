/*
 * Maps an Integer index to an element of a DrawingML fill-style list, either reading an existing
 * fill or inserting a new one there. The operation code given at construction fixes which kind of
 * fill and which access is used.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillStyleListFunction implements Function {
    /**
     * Codes 0 to 10 each select one get or insert call. Any other value, negative ones included,
     * inserts a pattern fill.
     */
    public final int operation;
    public final CTFillStyleListImpl fillStyles;

    public FillStyleListFunction(CTFillStyleListImpl fillStyles, int i) {
        this.operation = i;
        this.fillStyles = fillStyles;
    }

    @Override
    public final Object apply(Object object) {
        // Unboxing means a null argument throws NullPointerException before the list is touched.
        int index = (Integer) object;
        return switch (operation) {
            case 0 -> this.fillStyles.getGrpFillArray(index);
            case 1 -> this.fillStyles.getSolidFillArray(index);
            case 2 -> this.fillStyles.insertNewSolidFill(index);
            case 3 -> this.fillStyles.getBlipFillArray(index);
            case 4 -> this.fillStyles.insertNewBlipFill(index);
            case 5 -> this.fillStyles.getGradFillArray(index);
            case 6 -> this.fillStyles.insertNewGradFill(index);
            case 7 -> this.fillStyles.getNoFillArray(index);
            case 8 -> this.fillStyles.insertNewNoFill(index);
            case 9 -> this.fillStyles.insertNewGrpFill(index);
            case 10 -> this.fillStyles.getPattFillArray(index);
            default -> this.fillStyles.insertNewPattFill(index);
        };
    }
}
