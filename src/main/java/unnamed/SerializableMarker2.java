/*
 * Marker interface that adds no members to MarkerBase.
 */
package unnamed;

public interface SerializableMarker2 extends MarkerBase {}
