/*
 * Wraps one comment element and a fixed selector so that a single Function can read or create one
 * indexed child of that comment, such as a paragraph, table, deletion, permission marker or range
 * marker. The comment and the selector are set at construction, so each instance always targets
 * the same child list. The Integer passed to apply is the position in that list. Read and insert
 * cases do not follow one parity pattern: even numbers read up to 12, then odd numbers read, and
 * 21 inserts.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentArrayAccessor implements Function {
    /**
     * Chooses the branch in apply. Values 0 to 28 pick a listed case; any other value, including a
     * negative one, falls to the default, which inserts a comment range end.
     */
    public final int kind;
    public final CTCommentImpl comment;

    public CommentArrayAccessor(CTCommentImpl comment, int kind) {
        this.kind = kind;
        this.comment = comment;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTCommentImpl comment = this.comment;
        // The argument must be an Integer. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        // Indexes are zero-based. For example, kind 0 with argument 2 returns the third existing
        // paragraph, while kind 1 with argument 2 creates a new paragraph at position 2.
        switch (kind) {
            case 0:
                return comment.getPArray(intValue);
            case 1:
                return comment.insertNewP(intValue);
            case 2:
                return comment.getTblArray(intValue);
            case 3:
                return comment.insertNewTbl(intValue);
            case 4:
                return comment.getCustomXmlMoveFromRangeEndArray(intValue);
            case 5:
                return comment.insertNewCustomXmlMoveFromRangeEnd(intValue);
            case 6:
                return comment.getCustomXmlInsRangeStartArray(intValue);
            case 7:
                return comment.insertNewCustomXmlInsRangeStart(intValue);
            case 8:
                return comment.getDelArray(intValue);
            case 9:
                return comment.insertNewDel(intValue);
            case 10:
                return comment.getPermEndArray(intValue);
            case 11:
                return comment.insertNewPermEnd(intValue);
            case 12:
                return comment.getPermStartArray(intValue);
            case 13:
                return comment.getCustomXmlDelRangeEndArray(intValue);
            case 14:
                return comment.insertNewCustomXmlDelRangeEnd(intValue);
            case 15:
                return comment.getMoveToRangeEndArray(intValue);
            case 16:
                return comment.insertNewMoveToRangeEnd(intValue);
            case 17:
                return comment.getCustomXmlMoveFromRangeStartArray(intValue);
            case 18:
                return comment.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 19:
                return comment.getCustomXmlArray(intValue);
            case 20:
                return comment.insertNewCustomXml(intValue);
            case 21:
                return comment.insertNewPermStart(intValue);
            case 22:
                return comment.getMoveFromRangeStartArray(intValue);
            case 23:
                return comment.insertNewMoveFromRangeStart(intValue);
            case 24:
                return comment.getCustomXmlMoveToRangeStartArray(intValue);
            case 25:
                return comment.insertNewCustomXmlMoveToRangeStart(intValue);
            case 26:
                return comment.getMoveToArray(intValue);
            case 27:
                return comment.insertNewMoveTo(intValue);
            case 28:
                return comment.getCommentRangeEndArray(intValue);
            default:
                return comment.insertNewCommentRangeEnd(intValue);
        }
    }
}
