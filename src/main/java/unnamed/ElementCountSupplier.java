/*
 * Returns, as a boxed Integer, how many child elements of one type a custom XML run element holds.
 * The type is picked by kind from 30 distinct element arrays. The count is read fresh from the
 * element on every get call, not cached.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class ElementCountSupplier implements Supplier {
   /**
    * Fixed at construction, so each supplier reports one element type for its whole life. Several
    * suppliers can share one element with different kinds.
    */
   public final int kind;
   public final CTCustomXmlRunImpl impl;

   /**
    * The element is kept by reference, so each later get call sees any children added or removed
    * since construction.
    */
   public ElementCountSupplier(CTCustomXmlRunImpl impl, int kind) {
      this.kind = kind;
      this.impl = impl;
   }

   @Override
   public final Object get() {
      // Each case calls exactly one size method. No two cases count the same array, so every kind
      // from 0 to 28 and the default give different counts.
      switch(this.kind) {
         case 0:
            // Kind 0 counts comment range ends, the same element type that kind 2 of the
            // directional-run supplier counts on its own element type.
            return this.impl.sizeOfCommentRangeEndArray();
         case 1:
            return this.impl.sizeOfPermEndArray();
         case 2:
            return this.impl.sizeOfCustomXmlMoveToRangeEndArray();
         case 3:
            // Kind 3 counts the plain r children nested directly in this element.
            return this.impl.sizeOfRArray();
         case 4:
            return this.impl.sizeOfSdtArray();
         case 5:
            return this.impl.sizeOfDelArray();
         case 6:
            return this.impl.sizeOfCustomXmlMoveToRangeStartArray();
         case 7:
            return this.impl.sizeOfCustomXmlArray();
         case 8:
            return this.impl.sizeOfFldSimpleArray();
         case 9:
            return this.impl.sizeOfCommentRangeStartArray();
         case 10:
            return this.impl.sizeOfBookmarkEndArray();
         case 11:
            return this.impl.sizeOfBdoArray();
         case 12:
            return this.impl.sizeOfMoveFromArray();
         case 13:
            return this.impl.sizeOfCustomXmlMoveFromRangeStartArray();
         case 14:
            return this.impl.sizeOfMoveFromRangeStartArray();
         case 15:
            return this.impl.sizeOfCustomXmlMoveFromRangeEndArray();
         case 16:
            return this.impl.sizeOfCustomXmlInsRangeStartArray();
         case 17:
            return this.impl.sizeOfCustomXmlDelRangeEndArray();
         case 18:
            return this.impl.sizeOfCustomXmlDelRangeStartArray();
         case 19:
            return this.impl.sizeOfCustomXmlInsRangeEndArray();
         case 20:
            return this.impl.sizeOfHyperlinkArray();
         case 21:
            return this.impl.sizeOfPermStartArray();
         case 22:
            return this.impl.sizeOfProofErrArray();
         case 23:
            return this.impl.sizeOfSmartTagArray();
         case 24:
            return this.impl.sizeOfDirArray();
         case 25:
            return this.impl.sizeOfMoveToArray();
         case 26:
            return this.impl.sizeOfMoveToRangeEndArray();
         case 27:
            return this.impl.sizeOfBookmarkStartArray();
         case 28:
            return this.impl.sizeOfInsArray();
         // Any kind outside 0 to 28, negative values included, counts oMath elements, so a wrong
         // kind silently returns a real count and does not fail.
         default:
            return this.impl.sizeOfOMathArray();
      }
   }
}
