/*
 * Adapts an XML comment list to a Function over integer indexes. Kind 0 returns the comment at
 * that index, and any other kind inserts a new comment there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;

public final class CommentListFunction implements Function {
    public final int kind;
    public final CTCommentListImpl commentList;

    public CommentListFunction(CTCommentListImpl cTCommentListImpl, int i) {
        this.kind = i;
        this.commentList = cTCommentListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.commentList.getCommentArray(((Integer) obj).intValue());
            default:
                return this.commentList.insertNewComment(((Integer) obj).intValue());
        }
    }
}
