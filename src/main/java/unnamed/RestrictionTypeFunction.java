/*
 * Turns an Integer index into a call on one XML Schema restriction element, with kind choosing
 * among 28 typed accessors. Kinds 0 to 26 each name a getter or insertNew call for one facet or
 * attribute list, and any other kind inserts an attribute. Each branch unboxes obj as an Integer,
 * so null or a non-Integer argument throws before the target is used. Getters read the element at
 * the index; insertNew calls insert a new element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionTypeFunction implements Function {
    /**
     * Final, so an instance always runs the same accessor.
     */
    public final int kind;

    public final RestrictionTypeImpl target;

    /**
     * Any int is accepted; values outside 0 to 26 fall to the default branch.
     */
    public RestrictionTypeFunction(RestrictionTypeImpl restrictiontypeimpl, int kind) {
        this.kind = kind;
        target = restrictiontypeimpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
        // Every kind outside 0 to 26, such as 27 or -1, inserts an attribute; reading attributes
        // is kind 22.
        default:
            return target.insertNewAttribute(((Integer) obj).intValue());
        // White space is split: kind 0 reads it and kind 9 inserts it, whereas in most other pairs
        // the insert kind directly follows its getter.
        case 0: // '\0'
            return target.getWhiteSpaceArray(((Integer) obj).intValue());
        case 1: // '\001'
            return target.getEnumerationArray(((Integer) obj).intValue());
        case 2: // '\002'
            return target.insertNewEnumeration(((Integer) obj).intValue());
        case 3: // '\003'
            return target.getMinExclusiveArray(((Integer) obj).intValue());
        case 4: // '\004'
            return target.insertNewMinExclusive(((Integer) obj).intValue());
        case 5: // '\005'
            return target.getMaxLengthArray(((Integer) obj).intValue());
        case 6: // '\006'
            return target.insertNewMaxLength(((Integer) obj).intValue());
        case 7: // '\007'
            return target.getAttributeGroupArray(((Integer) obj).intValue());
        case 8: // '\b'
            return target.insertNewAttributeGroup(((Integer) obj).intValue());
        case 9: // '\t'
            return target.insertNewWhiteSpace(((Integer) obj).intValue());
        case 10: // '\n'
            return target.getMaxInclusiveArray(((Integer) obj).intValue());
        case 11: // '\013'
            return target.insertNewMaxInclusive(((Integer) obj).intValue());
        case 12: // '\f'
            return target.getPatternArray(((Integer) obj).intValue());
        case 13: // '\r'
            return target.insertNewPattern(((Integer) obj).intValue());
        case 14: // '\016'
            return target.getLengthArray(((Integer) obj).intValue());
        case 15: // '\017'
            return target.insertNewLength(((Integer) obj).intValue());
        case 16: // '\020'
            return target.getMinInclusiveArray(((Integer) obj).intValue());
        case 17: // '\021'
            return target.insertNewMinInclusive(((Integer) obj).intValue());
        case 18: // '\022'
            return target.getFractionDigitsArray(((Integer) obj).intValue());
        case 19: // '\023'
            return target.insertNewFractionDigits(((Integer) obj).intValue());
        case 20: // '\024'
            return target.getMinLengthArray(((Integer) obj).intValue());
        case 21: // '\025'
            return target.insertNewMinLength(((Integer) obj).intValue());
        case 22: // '\026'
            return target.getAttributeArray(((Integer) obj).intValue());
        case 23: // '\027'
            return target.getMaxExclusiveArray(((Integer) obj).intValue());
        case 24: // '\030'
            return target.insertNewMaxExclusive(((Integer) obj).intValue());
        case 25: // '\031'
            return target.getTotalDigitsArray(((Integer) obj).intValue());
        case 26: // '\032'
            return target.insertNewTotalDigits(((Integer) obj).intValue());
        }
    }
}
