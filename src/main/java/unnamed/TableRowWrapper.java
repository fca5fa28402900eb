/*
 * Wraps one table-row XML element and exposes its cells as wrapper objects built with the owning
 * table's document context. getCells builds TableCell wrappers for the row's plain cell elements
 * once, caches them and returns a read-only view. collectCells instead walks every direct child in
 * document order, also wraps content-control cells, and builds a fresh list on each call. The
 * constructor fills the cache, so cells is non-null after construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtCell;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;

public final class TableRowWrapper {
    /**
     * Cache filled on the first getCells call; it holds only TableCell entries, never
     * StructuredDocTagCell ones.
     */
    public ArrayList cells;
    public final DocumentTable table;
    public final CTRow row;

    public TableRowWrapper(CTRow row, DocumentTable table) {
        this.table = table;
        this.row = row;
        getCells();
    }

    /**
     * Later calls reuse the cached list, so cell elements added to the row's XML after the first
     * call do not appear.
     */
    public final List getCells() {
        ArrayList arrayList;
        if (cells == null) {
            arrayList = new ArrayList();
            CTTc[] tcArray = row.getTcArray();
            int length = tcArray.length;
            int i = 0;
            while (i < length) {
                CTTc ctTc = tcArray[i];
                DocumentContext documentContext = this.table.documentContext;
                arrayList.add(new TableCell(ctTc, this, documentContext));
                i++;
            }
            cells = arrayList;
        } else {
            arrayList = cells;
        }
        // The view is backed by cells itself, so callers cannot add or remove entries through it.
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Unlike getCells, the result is not cached and includes content-control cells, which getCells
     * skips.
     */
    public final ArrayList collectCells() {
        DocumentContext documentContext = this.table.documentContext;
        ArrayList arrayList = new ArrayList();
        XmlCursor newCursor = row.newCursor();
        try {
            // Selects all direct children of the row in order; children that are neither of the
            // two cell types are skipped.
            newCursor.selectPath("./*");
            while (newCursor.toNextSelection()) {
                XmlObject object = newCursor.getObject();
                if (object instanceof CTTc) {
                    arrayList.add(new TableCell((CTTc) object, this, documentContext));
                    continue;
                }
                if (object instanceof CTSdtCell) {
                    arrayList.add(new StructuredDocTagCell((CTSdtCell) object, documentContext));
                }
            }
        } catch (Throwable error) {
            // Close the cursor before rethrowing, keeping a close failure as suppressed.
            try {
                newCursor.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        // Closed here on the normal path; the catch block closes it when iteration throws.
        newCursor.close();
        return arrayList;

    }

}
