package unnamed;

/**
 * Rule used to decide which areas of a path are filled.
 */
public enum FillRule {
    /**
     * Fills wherever the winding count is not zero.
     */
    NonZero,

    /**
     * Fills wherever the crossing count is odd.
     */
    EvenOdd,
}
