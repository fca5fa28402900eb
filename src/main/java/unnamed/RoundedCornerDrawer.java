/*
 * Draws one rounded corner as a 90-degree arc starting at 180 degrees, inside a box twice the
 * scaled radius.
 */
package unnamed;

public final class RoundedCornerDrawer extends DrawableShape {

    @Override
    public final void drawCorners(Canvas2 canvas, float radius, float borderSize) {
        // For example, radius 4 and borderSize 2 give a radius of 8 and an arc box 16 units
        // square.
        float cornerRadius = radius * borderSize;
        canvas.reset(0.0F, cornerRadius, 180.0F, 90.0F);
        canvas.addArc(0.0F, 0.0F, cornerRadius * 2.0F, cornerRadius * 2.0F, 180.0F, 90.0F);
    }
}
