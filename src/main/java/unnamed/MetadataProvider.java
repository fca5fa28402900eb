/*
 * Supplies a map, with list and enum accessors that default to null.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface MetadataProvider {
  default List getList() {
    return null;
  }

  default Enum getEnum() {
    return null;
  }

  Map getMap();
}
