/*
 * Supplier that reports how many elements one child array holds in a spreadsheet shared-items XML
 * bean, with kind choosing the array.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemsSizeSupplier implements Supplier {

    public final int kind;

    public final CTSharedItemsImpl items;

    public SharedItemsSizeSupplier(CTSharedItemsImpl cTSharedItemsImpl, int n) {
        this.kind = n;
        this.items = cTSharedItemsImpl;
    }

    @Override
    public final Object get() {
        int n = this.kind;
        CTSharedItemsImpl items = this.items;
        switch (n) {
            case 1: {
                // The count is autoboxed to Integer because Supplier returns Object.
                return items.sizeOfSArray();
            }
            case 2: {
                return items.sizeOfBArray();
            }
            case 3: {
                return items.sizeOfEArray();
            }
            case 4: {
                return items.sizeOfNArray();
            }
            case 0: {
                return items.sizeOfMArray();
            }
        }
        // Any kind outside 0 to 4, such as 5 or -1, falls through to the D array count.
        return items.sizeOfDArray();
    }
}
