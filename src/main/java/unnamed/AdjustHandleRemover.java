/*
 * Consumer that takes an Integer index and removes one adjust handle from a
 * CTAdjustHandleListImpl. Mode 0 removes a polar handle, and any other mode removes an XY handle.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleRemover implements Consumer {

  public final int index;
  public final CTAdjustHandleListImpl list;

  public AdjustHandleRemover(CTAdjustHandleListImpl aList, int index) {
    this.index = index;
    this.list = aList;
  }

  @Override
  public void accept(Object i) {
    int index = this.index;
    CTAdjustHandleListImpl aList = this.list;
    // Unboxing a null argument throws NullPointerException before any removal happens.
    int i2 = (Integer) i;
    switch (index) {
      case 0:
        aList.removeAhPolar(i2);
        break;
      default:
        aList.removeAhXY(i2);
    }
  }
}
