/*
 * Allocates typed arrays of a requested length, choosing the element type from the id fixed at
 * construction, so one class can serve as the array constructor for many call sites that need
 * String, Object, URL or schema-component arrays.
 */
package unnamed;

import java.net.URL;
import java.util.function.IntFunction;

import org.apache.xmlbeans.SchemaAttributeGroup;
import org.apache.xmlbeans.SchemaGlobalAttribute;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaIdentityConstraint;
import org.apache.xmlbeans.SchemaModelGroup;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;
import org.apache.xmlbeans.soap.SOAPArrayType;

public final class ArrayFactory2 implements IntFunction {
   /**
    * Selects the branch in apply; ids 0 to 15 have their own cases and every other value, negative
    * ones included, falls to the default.
    */
   public final int id;
   public ArrayFactory2(int id) {
      this.id = id;
   }

   /**
    * A negative size makes each branch that uses new throw NegativeArraySizeException.
    */
   @Override
   public final Object apply(int size) {
      // Several ids produce the same element type: 8, 9, 11 and 14 all return SchemaType arrays,
      // and 7 and 15 both return SchemaModelGroup arrays.
      switch (this.id) {
         case 0:
            return new String[size];
         case 1: {
            String constant = SharedStrings.DEFAULT;
            return new Object[size];
         }
         case 2:
            return new URL[size];
         case 3:
            // Ids 3 and 4 hand allocation to SOAPArrayType instead of using new directly.
            return SOAPArrayType.c(size);
         case 4:
            return SOAPArrayType.a(size);
         case 5: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaGlobalAttribute[size];
         }
         case 6: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaAttributeGroup[size];
         }
         case 7: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaModelGroup[size];
         }
         case 8: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaType[size];
         }
         case 9: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaType[size];
         }
         case 10: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaGlobalElement[size];
         }
         case 11: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaType[size];
         }
         case 12: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaAttributeGroup[size];
         }
         case 13: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaIdentityConstraint[size];
         }
         case 14: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaType[size];
         }
         case 15: {
            int magic = SchemaTypeSystemImpl.DATA_BABE;
            return new SchemaModelGroup[size];
         }
         // Any unmatched id, such as 16 or -1, returns a SchemaType.Ref array of the requested
         // size.
         default:
            return new SchemaType.Ref[size];
      }
   }
}
