/*
 * Runnable that performs one insertion on an xmlbeans Cursor, chosen by mode, using the captured
 * name and value.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorTask implements Runnable {
  public final int mode;
  public final Cursor cursor;
  public final String name;
  public final String value;

  public CursorTask(Cursor pointer, String name, String value, int flags) {
    this.mode = flags;
    this.cursor = pointer;
    this.name = name;
    this.value = value;
  }

  @Override
  public void run() {
    int flags = this.mode;
    String value = this.value;
    String name = this.name;
    Cursor pointer = this.cursor;

    // Modes 0 and 3 pass value as the third argument with a null second, while the default and
    // mode 4 move value to the second position with a null third. Modes 1, 2 and 5 pass name and
    // value directly.
    switch (flags) {
      case 0:
        pointer._insertAttributeWithValue(name, null, value);
        break;
      case 1:
        pointer._insertNamespace(name, value);
        break;
      case 2:
        pointer._beginElement(name, value);
        break;
      case 3:
        pointer._insertElementWithText(name, null, value);
        break;
      case 4:
        pointer._insertElementWithText(name, value, null);
        break;
      case 5:
        pointer._insertProcInst(name, value);
        break;
      default:
        pointer._insertAttributeWithValue(name, value, null);
    }

  }
}
