/*
 * Draws successive text runs along an Android Path. After each run it advances a horizontal
 * offset, so the next run starts where the previous one ended along the path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathTextDrawer extends TextPainter {
    public final SvgRenderer drawContext;
    public final Path path;

    public PathTextDrawer(SvgRenderer renderer, Path path, float f) {
        super(renderer, f, 0.0f);
        this.drawContext = renderer;
        this.path = path;
    }

    @Override
    public final void onDrawText(String str) {
        SvgRenderer renderer = this.drawContext;
        // When the renderer is not visible nothing is drawn, but the offset still advances so
        // later runs keep their positions.
        if (renderer.isVisible()) {
            // Fill is drawn before stroke, so the outline is painted over the filled glyphs.
            if (((RenderState) renderer.state).hasFill) {
                ((Canvas) renderer.canvas).drawTextOnPath(str, this.path, this.currentX, this.baseY, ((RenderState) renderer.state).fillPaint);
            }
            if (((RenderState) renderer.state).hasStroke) {
                ((Canvas) renderer.canvas).drawTextOnPath(str, this.path, this.currentX, this.baseY, ((RenderState) renderer.state).strokePaint);
            }
        }
        // The advance always uses the fill paint's width, even when only the stroke was drawn.
        this.currentX = ((RenderState) renderer.state).fillPaint.measureText(str) + this.currentX;
    }
}
