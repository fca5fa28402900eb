/*
 * Splits a text range into table rows at one table level, given by styleIndex, and caches the rows
 * in tables. buildTables walks the paragraphs and closes a row at each paragraph marked as a row
 * end at that level. For each row it reads the column count and the type-5 operations from the
 * row's last sprm buffer and stores a TableRowRange. The built flag makes later calls return at
 * once.
 */
package unnamed;

import java.util.ArrayList;

public final class TableBuilder extends TextRange {
    public boolean built;
    public int styleIndex;
    public ArrayList tables;

    public final void buildTables() {
        int level = this.styleIndex;
        if (this.built) {
            return;
        }
        this.tables = new ArrayList();
        int paragraphCount = paragraphCount();
        int rowEnd = 0;
        rows:
        while (true) {
            // Each row starts at the paragraph after the previous row's end, and paragraphs at
            // other levels are absorbed into the enclosing row. For example, with level-1 ends on
            // paragraphs 2 and 4, the rows cover paragraphs 0–2 and 3–4.
            int rowStart = rowEnd;
            while (rowEnd < paragraphCount) {
                TextRange startParagraph = paragraphAt(rowStart);
                ParagraphRange endParagraph = paragraphAt(rowEnd);
                rowEnd++;
                ParagraphProps props = endParagraph.props;
                if (!props.rowEnd && !props.innerRowEnd || props.tableLevel != level) {
                    continue;
                }
                ArrayList arrayList = this.tables;
                TableRowRange row = new TableRowRange(startParagraph.start, endParagraph.end, this);
                SprmBuffer sprmBuffer = row.paragraphAt(row.paragraphCount() - 1).sprmBuffer;
                LogSink log = TableSprms.LOG;
                // Failing here leaves built false, so a later call rebuilds the list from scratch.
                if (sprmBuffer == null) {
                    Failures.INSTANCE.throwIllegalArgumentMessage("Cannot process TableProperties with an empty SprmBuffer");
                    return;
                }
                int operation = SprmOperation.OPERATION_BITFIELD.getValue(-10744);
                int type = SprmOperation.TYPE_BITFIELD.getValue(-10744);
                byte[] bytes = sprmBuffer.bytes;
                int offset = 2;
                SprmOperation columnsSprm;
                // look for the sprm that holds the column count
                do {
                    // The first scan starts at fixed offset 2 and stops at the first operation
                    // matching the column-count operation and type; running out of bytes yields
                    // null.
                    if (offset >= bytes.length - 1) {
                        columnsSprm = null;
                        break;
                    }
                    columnsSprm = new SprmOperation(bytes, offset);
                    offset += columnsSprm.size;
                } while (columnsSprm.operation() != operation || columnsSprm.type() != type);
                TableProps tableProps;
                if (columnsSprm != null) {
                    short columns = (short) columnsSprm.bytes[columnsSprm.operandOffset];
                    tableProps = new TableProps(columns);
                } else {
                    // Rows without that operation get a warning and one column.
                    log.warn().log("Some table rows didn't specify number of columns in SPRMs");
                    tableProps = new TableProps((short) 1);
                }
                byte[] bytes2 = sprmBuffer.bytes;
                int offset2 = sprmBuffer.startOffset;
                // The second scan starts at the buffer's startOffset and applies only type-5
                // operations. An index error in one operation is logged, and the remaining
                // operations still apply.
                while (offset2 < bytes2.length - 1) {
                    SprmOperation sprm = new SprmOperation(bytes2, offset2);
                    offset2 += sprm.size;
                    if (sprm.type() == 5) {
                        try {
                            TableSprms.apply(tableProps, sprm);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            log.error().withThrowable(e).logFormatted("Unable to apply {}", sprm);
                        }
                    }
                }
                row.properties = tableProps;
                row.level = level;
                row.initialize();
                arrayList.add(row);
                continue rows;
            }
            // Reached when no paragraph remains; trailing paragraphs that never close a row are
            // dropped.
            this.built = true;
            return;
        }
    }

    public TableBuilder(int i, int i2, TextRange textRange) {
        super(i, i2, textRange);
    }
}
