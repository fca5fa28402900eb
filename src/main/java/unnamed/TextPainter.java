/*
 * Draws pieces of text left to right from a running x position on a fixed baseline, using the fill
 * paint, the stroke paint or both, as each is enabled.
 */
package unnamed;

import android.graphics.Canvas;

public class TextPainter extends TextProcessor {
    public final CanvasHolder canvasState;
    public float baseY;
    public float currentX;

    public TextPainter(CanvasHolder state, float currentX, float baseY) {
        this.canvasState = state;
        this.currentX = currentX;
        this.baseY = baseY;
    }

    @Override
    public void processText(String content) {
        CanvasHolder state = this.canvasState;
        Canvas canvas = (Canvas) state.canvas;

        if (state.isReady()) {
            if (((PaintSet) state.paints).fillEnabled) {
                canvas.drawText(content, currentX, baseY, ((PaintSet) state.paints).fillPaint);
            }

            if (((PaintSet) state.paints).strokeEnabled) {
                canvas.drawText(content, currentX, baseY, ((PaintSet) state.paints).strokePaint);
            }
        }

        // x advances by the fill paint's measured width even when nothing is drawn because the
        // canvas is not ready, so later pieces keep their positions: a 30-pixel piece at x 10
        // moves x to 40.
        currentX = currentX + ((PaintSet) state.paints).fillPaint.measureText(content);
    }

}
