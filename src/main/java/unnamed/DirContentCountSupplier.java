/*
 * Returns, as a boxed Integer, how many child elements of one type the run element currently
 * holds. The type is picked by kind, and any kind other than 0 to 2 counts ins elements.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentCountSupplier implements Supplier {
   public final int kind;
   public final CTDirContentRunImpl impl;

   public DirContentCountSupplier(CTDirContentRunImpl impl, int kind) {
      this.kind = kind;
      this.impl = impl;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
         case 0:
            // The count is read from the element on each get call, so it reflects the element as
            // it is at the time of the call, not at construction.
            return this.impl.sizeOfOMathArray();
         case 1:
            return this.impl.sizeOfCustomXmlMoveFromRangeEndArray();
         case 2:
            return this.impl.sizeOfCommentRangeEndArray();
         default:
            return this.impl.sizeOfInsArray();
      }
   }
}
