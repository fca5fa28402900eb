/*
 * Joins the FlowSourceWrapper and Marker contracts into one type, adding no members.
 */
package unnamed;

public interface CompositeMarker extends FlowSourceWrapper, Marker {

}
