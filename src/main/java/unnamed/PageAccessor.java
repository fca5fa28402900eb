/*
 * Function that takes an Integer index into a PagesTypeImpl. Mode 0 returns the page from
 * getPageArray at that index, and any other mode returns the result of insertNewPage there.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;

import java.util.function.Function;

public final class PageAccessor implements Function {

  public final int mode;
  public final PagesTypeImpl pages;

  public PageAccessor(PagesTypeImpl pages, int type) {
    mode = type;
    this.pages = pages;
  }

  @Override
  public Object apply(Object t) {
    int type = this.mode;
    PagesTypeImpl pages = this.pages;
    int index = (Integer) t;
    return switch (type) {
      case 0 -> pages.getPageArray(index);
      default -> pages.insertNewPage(index);
    };
  }
}
