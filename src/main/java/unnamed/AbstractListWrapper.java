/*
 * Abstract list wrapper that passes its list to ListWrapperBase.
 */
package unnamed;

import java.util.List;

public abstract class AbstractListWrapper extends ListWrapperBase {
   public AbstractListWrapper(List list) {
      super(list);
   }
}
