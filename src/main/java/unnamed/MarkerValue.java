/*
 * Six distinct marker instances with no state; they differ only by identity, so compare them with
 * ==.
 */
package unnamed;

public final class MarkerValue implements ValueMarker {
    public static final MarkerValue FIRST_MARKER = new MarkerValue();
    public static final MarkerValue SECOND_MARKER = new MarkerValue();
    public static final MarkerValue THIRD_MARKER = new MarkerValue();
    public static final MarkerValue FOURTH_MARKER = new MarkerValue();
    public static final MarkerValue FIFTH_MARKER = new MarkerValue();
    public static final MarkerValue SIXTH_MARKER = new MarkerValue();
}
