/*
 * Turns an integer into a removal on a WordprocessingML content run. The constructor fixes the
 * target and which of four child lists to remove from, and each accept call unboxes its argument
 * as the index of the entry to remove. A null argument fails on unboxing.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class IntRemover implements Consumer {
    public final CTDirContentRunImpl target;
    public final int op;

    public IntRemover(final CTDirContentRunImpl target, final int op) {
        this.op = op; this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int op = this.op, id = (Integer) o;
        switch (op) {
            case 0: target.removeOMath(id);
            break;
            case 1: target.removeIns(id);
            break;
            case 2: target.removeCustomXmlMoveFromRangeEnd(id);
            break;
            default: target.removeCommentRangeEnd(id);
        }
    }
}
