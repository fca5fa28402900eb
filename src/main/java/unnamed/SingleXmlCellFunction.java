package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;

/**
 * Maps an index to an existing single XML cell (kind 0) or to a newly inserted one.
 */
public final class SingleXmlCellFunction implements Function {

    public final int kind;

    public final CTSingleXmlCellsImpl cells;

    public SingleXmlCellFunction(CTSingleXmlCellsImpl cells, int kind) {
        this.kind = kind;
        this.cells = cells;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param obj the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object obj) {
        // The argument must be an Integer, because a null or another type fails here. Kind 0 reads
        // an existing cell and any other kind inserts one.
        switch (this.kind) {
            case 0:
                return cells.getSingleXmlCellArray(((Integer) obj).intValue());
            default:
                return cells.insertNewSingleXmlCell(((Integer) obj).intValue());
        }
    }
}
