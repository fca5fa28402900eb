/*
 * Turns an Integer index into one call on the wrapped XML path object, with the constructor's
 * selector picking which call. Selectors 0, 1, 3, 5, 7 and 10 read the element at that index for
 * cubic Bezier, close, move-to, arc-to, line-to and quadratic Bezier segments. Selectors 2, 4, 6,
 * 8 and 9 insert a new close, move-to, arc-to, line-to or cubic Bezier segment there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class PathSegmentFunction implements Function {
    public PathSegmentFunction(CTPath2DImpl path, int selector) {
        this.selector = selector;
        this.path = path;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return this.path.getCubicBezToArray(((Integer) obj).intValue());
            case 1:
                return this.path.getCloseArray(((Integer) obj).intValue());
            case 2:
                return this.path.insertNewClose(((Integer) obj).intValue());
            case 3:
                return this.path.getMoveToArray(((Integer) obj).intValue());
            case 4:
                return this.path.insertNewMoveTo(((Integer) obj).intValue());
            case 5:
                return this.path.getArcToArray(((Integer) obj).intValue());
            case 6:
                return this.path.insertNewArcTo(((Integer) obj).intValue());
            case 7:
                return this.path.getLnToArray(((Integer) obj).intValue());
            case 8:
                return this.path.insertNewLnTo(((Integer) obj).intValue());
            case 9:
                return this.path.insertNewCubicBezTo(((Integer) obj).intValue());
            case 10:
                return this.path.getQuadBezToArray(((Integer) obj).intValue());
            // Any selector outside 0 to 10 inserts a new quadratic Bezier segment, and a
            // non-Integer argument fails the cast.
            default:
                return this.path.insertNewQuadBezTo(((Integer) obj).intValue());
        }
    }
    public final int selector;
    public final CTPath2DImpl path;

}
