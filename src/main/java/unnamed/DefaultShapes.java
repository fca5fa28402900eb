/*
 * Holds the shared default corner shape, the full-corner constant.
 */
package unnamed;

public abstract class DefaultShapes {
    public static final CornerShape DEFAULT_CORNER = CornerShape.CornerFull;
}
