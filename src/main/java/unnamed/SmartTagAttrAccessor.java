/*
 * Function over an integer index into a smart-tag properties bean: kind 0 reads the attr at that
 * index, and any other kind inserts a new attr there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;

public final class SmartTagAttrAccessor implements Function {

    public final int kind;

    public final CTSmartTagPrImpl smartTag;

    public SmartTagAttrAccessor(CTSmartTagPrImpl cTSmartTagPrImpl, int n) {
        this.kind = n;
        this.smartTag = cTSmartTagPrImpl;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.kind;
        CTSmartTagPrImpl smartTag = this.smartTag;
        // The input must be an Integer; null or another type throws here, before any branch runs.
        int n2 = (Integer)object;
        switch (n) {
            case 0: {
                return smartTag.getAttrArray(n2);
            }
        }
        return smartTag.insertNewAttr(n2);
    }
}
