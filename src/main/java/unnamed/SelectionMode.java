/*
 * Three selection states; entries wraps the array from values(), which lists them in declaration
 * order.
 */
package unnamed;

public enum SelectionMode {
   None,
   Selection,
   Cursor;

   private static final EnumEntryList entries = new EnumConstantList(values());
}
