/*
 * Function over an integer position in a CTSheetViewsImpl. Kind 0 returns the existing sheet view
 * at that position, and any other kind inserts a new sheet view there and returns it. The argument
 * must be a non-null Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;

public final class SheetViewFunction implements Function {
   public final int kind;
   public final CTSheetViewsImpl sheetViews;

   public SheetViewFunction(CTSheetViewsImpl sheetViews, int kind) {
      this.kind = kind;
      this.sheetViews = sheetViews;
   }

   @Override
   public final Object apply(Object index) {
      int position = (Integer) index;
      switch(this.kind) {
         case 0: {
            return this.sheetViews.getSheetViewArray(position);
         }
         default: {
            return this.sheetViews.insertNewSheetView(position);
         }
      }
   }
}
