/*
 * Subtype of Marker that adds no members and only tags the types that implement it.
 */
package unnamed;

public interface SerializableMarker extends Marker {}
