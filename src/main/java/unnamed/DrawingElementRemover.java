/*
 * A Consumer that removes one child of a CTDrawingImpl at the Integer position it receives. An
 * index of 0 removes an inline element and any other value removes an anchor, so index chooses the
 * element kind, not the position.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDrawingImpl;

public final class DrawingElementRemover implements Consumer {
    public final int index;
    public final CTDrawingImpl drawing;

    public DrawingElementRemover(CTDrawingImpl cTDrawingImpl, int i) {
        this.index = i;
        this.drawing = cTDrawingImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                this.drawing.removeInline(((Integer) obj).intValue());
                return;
            default:
                this.drawing.removeAnchor(((Integer) obj).intValue());
                return;
        }
    }
}
