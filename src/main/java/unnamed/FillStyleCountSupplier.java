/*
 * Supplier that reports, as a boxed Integer, how many entries of one fill kind a background fill
 * style list holds. The kind code is fixed at construction, while the count is read on every get,
 * so it reflects the list at call time.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class FillStyleCountSupplier implements Supplier {
   public final int kind;
   public final CTBackgroundFillStyleListImpl fillStyles;

   public FillStyleCountSupplier(CTBackgroundFillStyleListImpl fillStyles, int kind) {
      this.kind = kind;
      this.fillStyles = fillStyles;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      CTBackgroundFillStyleListImpl styles = this.fillStyles;
      int count;
      // Codes 0 to 4 select the no, grad, patt, solid and blip fill arrays; any other code counts
      // the grp fill array.
      switch(kind) {
      case 0:
         count = styles.sizeOfNoFillArray();
         break;
      case 1:
         count = styles.sizeOfGradFillArray();
         break;
      case 2:
         count = styles.sizeOfPattFillArray();
         break;
      case 3:
         count = styles.sizeOfSolidFillArray();
         break;
      case 4:
         count = styles.sizeOfBlipFillArray();
         break;
      default:
         count = styles.sizeOfGrpFillArray();
      }

      return Integer.valueOf(count);
   }
}
