/*
 * Extends BaseMarkerInterface with a single accessor returning a ProcessContext.
 */
package unnamed;

public interface NavigatorHost extends BaseMarkerInterface {
  ProcessContext getNavigator();
}
