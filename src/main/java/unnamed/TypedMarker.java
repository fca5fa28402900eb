/*
 * Extends Marker without adding any members.
 */
package unnamed;

public interface TypedMarker
    extends Marker {
}
