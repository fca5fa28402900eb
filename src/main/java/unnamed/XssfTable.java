/*
 * Wraps a spreadsheet table part and its CTTable bean, deriving cached views from it on demand.
 * parseRefRange splits the table's ref into start and end cell references. getColumnIndex builds
 * the column list and a case-insensitive name index on its first call, then looks names up after
 * unescaping quotes. getName caches the table name. The derived fields are transient caches
 * rebuilt from the bean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumns;

public final class XssfTable extends Part {
    public static final AppLogger LOG = LogProvider.getLogger(XssfTable.class);

    public CTTable table;
    public transient List columns;
    public transient ConcurrentSkipListMap columnIndex;
    public transient CellRef startRef;
    public transient CellRef endRef;
    public transient String name;

    /**
     * Create a new Table
     */
    public XssfTable() {
        super();
    }

    public XssfTable(Part parent, PackageEntry part) {
        super(parent, part);
    }

    public final void parseRefRange() {
        String ref = table.getRef();
        if (ref != null) {
            // Splits at the first colon only: "A1:C10" gives start A1 and end C10, while "B2"
            // serves as both start and end.
            String[] refSplit = ref.split(":", 2);
            String referenceRangeStart = refSplit[0];
            String referenceRangeEnd = refSplit.length == 2 ? refSplit[1] : referenceRangeStart;
            startRef = new CellRef(referenceRangeStart);
            endRef = new CellRef(referenceRangeEnd);
        }
    }

    public final int getColumnIndex(String name) {
        if (columnIndex == null) {
            // Names are matched case-insensitively, so "Total" and "TOTAL" share one key and a
            // later duplicate overwrites the earlier index.
            columnIndex = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
            if (columns == null) {
                ArrayList pojoList = new ArrayList();
                CTTableColumns ctColumns = table.getTableColumns();
                if (ctColumns != null) {
                    for (CTTableColumn tc : ctColumns.getTableColumnList()) {
                        pojoList.add(new TableColumnEntry(tc));
                    }
                }

                // The column list is built from the bean only once and exposed read-only.
                columns = Collections.unmodifiableList(pojoList);
            }

            // Indexes are zero-based positions in table column order.
            int idx = 0;

            for (Object entry : columns) {
                TableColumnEntry column = (TableColumnEntry) entry;
                String columnName = column.ctColumn.getName();
                columnIndex.put(columnName, idx);
                ++idx;
            }
        }

        // Unescape quote-escaped characters before the lookup
        name = name.replace("''", "'");
        // The assignments here change the parameter, which shadows the name field. E.g. "It''s
        // '#1" becomes "It's '#1" and then "It's #1".
        if (name.contains("'#")) {
            name = name.replace("'#", "#");
        }


        Integer result = (Integer)columnIndex.get(name);
        // Returns -1 when no column matches.
        return result != null ? result : -1;
    }

    public final String getName() {
        // While the bean has no name this stays null and is rechecked on each call.
        if (this.name == null) {
            // Does it have a name?
            if (table.getName() != null) {
                name = table.getName();
                if (name != null) {
                    table.setName(name);
                } else {
                    table.unsetName();
                    name = null;
                }
            }
        }
        return this.name;
    }
}
