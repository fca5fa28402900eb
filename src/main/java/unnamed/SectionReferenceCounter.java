/*
 * Supplier that counts the footer references of a WordprocessingML section when kind is 0 and its
 * header references otherwise, returning the count boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSectPrImpl;

public final class SectionReferenceCounter implements Supplier {
    public final int kind;
    public final CTSectPrImpl section;

    public SectionReferenceCounter(CTSectPrImpl section, int krappa) {
        this.kind = krappa;
        this.section = section;
    }

    @Override
    public final Object get() {
        int kizz;
        int kazz = this.kind;

        // Any kind other than 0, negative values included, counts headers; each get reads the live
        // count.
        switch (kazz) {
            case 0:
                CTSectPrImpl kuzz = this.section;
                kizz = kuzz.sizeOfFooterReferenceArray();
                break;
            default:
                CTSectPrImpl vizz = this.section;
                kizz = vizz.sizeOfHeaderReferenceArray();

                break;
        }
        return kizz;
    }

}
