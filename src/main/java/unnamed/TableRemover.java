/*
 * Removes one child element by position from a wordprocessing table through the schema-generated
 * CTTblImpl remove methods. The index picks which element list is targeted, such as bookmarks,
 * revisions, rows, comment ranges or custom XML ranges. Because instances are Consumers, one
 * remover can be handed to code that supplies positions one at a time.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TableRemover implements Consumer {

    /**
     * Selects the remove method: 0 to 26 map to the cases below, and any other value, negatives
     * included, removes a moveFrom element.
     */
    public final int index;
    public final CTTblImpl table;

    public TableRemover(CTTblImpl table, int index) {
        this.index = index;
        this.table = table;
    }

    @Override
    public void accept(Object i) {
        switch (index) {
            // A removal shifts later elements of the same list down by one. Removing several
            // positions in ascending order therefore skips elements, while descending order does
            // not.
            case 0:
                table.removeCustomXmlInsRangeStart((Integer) i);
            break;
            case 1:
                table.removeCustomXmlMoveToRangeStart((Integer) i);
            break;
            case 2:
                table.removeBookmarkEnd((Integer) i);
            break;
            case 3:
                table.removeCustomXml((Integer) i);
            break;
            case 4:
                table.removeProofErr((Integer) i);
            break;
            case 5:
                table.removeCommentRangeEnd((Integer) i);
            break;
            case 6:
                table.removeMoveToRangeStart((Integer) i);
            break;
            case 7:
                table.removeCustomXmlInsRangeEnd((Integer) i);
            break;
            case 8:
                table.removeDel((Integer) i);
            break;
            case 9:
                table.removeCustomXmlMoveToRangeEnd((Integer) i);
            break;
            case 10:
                table.removeMoveFromRangeStart((Integer) i);
            break;
            case 11:
                table.removeCommentRangeStart((Integer) i);
            break;
            case 12:
                table.removeCustomXmlMoveFromRangeStart((Integer) i);
            break;
            case 13:
                table.removePermEnd((Integer) i);
            break;
            case 14:
                table.removeMoveTo((Integer) i);
            break;
            case 15:
                table.removePermStart((Integer) i);
            break;
            case 16:
                table.removeIns((Integer) i);
            break;
            case 17:
                table.removeOMath((Integer) i);
            break;
            case 18:
                table.removeMoveToRangeEnd((Integer) i);
            break;
            case 19:
                table.removeMoveFromRangeEnd((Integer) i);
            break;
            case 20:
                table.removeSdt((Integer) i);
            break;
            case 21:
                table.removeCustomXmlMoveFromRangeEnd((Integer) i);
            break;
            case 22:
                // Case 22 removes a whole table row rather than an inline element.
                table.removeTr((Integer) i);
            break;
            case 23:
                table.removeCustomXmlDelRangeStart((Integer) i);
            break;
            case 24:
                table.removeCustomXmlDelRangeEnd((Integer) i);
            break;
            case 25:
                table.removeOMathPara((Integer) i);
            break;
            case 26:
                table.removeBookmarkStart((Integer) i);
            break;
            default:
                table.removeMoveFrom((Integer) i);
            break;
        }
    }
}
