/*
 * Adapts a CTCommentsImpl to Function: kind 0 reads the comment at the given int index, and any
 * other kind inserts a new comment at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;

public final class CommentFunction
        implements Function {
    public final int kind;
    public final CTCommentsImpl op;

    public CommentFunction(CTCommentsImpl commentsImpl, int kind) {
        this.kind = kind;
        this.op = commentsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // The (int) cast unboxes an Integer, so a null argument throws NullPointerException.
        switch (kind) {
            case 0: return op.getCommentArray((int) obj);
            default: return op.insertNewComment((int) obj);
        }
    }
}
