/*
 * Binds one CTHyperlinkImpl to java.util.function.Function: opcode, fixed at construction, selects
 * which indexed accessor apply invokes, and the integer argument becomes that accessor's index.
 * Results are returned as the called method gives them, so callers must cast to the type that
 * opcode yields.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkAccessor implements Function {

    public final CTHyperlinkImpl hyperlink;
    /**
     * Opcodes 0 to 28 each have their own case; every other value, negative ones included, falls
     * to the default case.
     */
    public final int opcode;

    public HyperlinkAccessor(CTHyperlinkImpl hyperlink, int opcode) {
        this.opcode = opcode;
        this.hyperlink = hyperlink;
    }

    @Override
    public final Object apply(Object param) {
        int opcode = this.opcode;
        CTHyperlinkImpl hyperlink = this.hyperlink;
        // Unboxes the argument, so a null raises NullPointerException and a non-Integer object
        // raises ClassCastException before any accessor runs.
        int intValue = (int) param;
        switch (opcode) {
            // get...Array methods read the existing child at that index, while insertNew...
            // methods create a new child at that position and return it, following the XMLBeans
            // accessor convention.
            case 0: return hyperlink.getCustomXmlMoveFromRangeStartArray(intValue);
            case 1: return hyperlink.getMoveFromArray(intValue);
            case 2: return hyperlink.insertNewMoveFrom(intValue);
            case 3: return hyperlink.getDelArray(intValue);
            case 4: return hyperlink.insertNewDel(intValue);
            case 5: return hyperlink.getCustomXmlMoveToRangeEndArray(intValue);
            case 6: return hyperlink.getMoveFromRangeStartArray(intValue);
            case 7: return hyperlink.insertNewMoveFromRangeStart(intValue);
            case 8: return hyperlink.getHyperlinkArray(intValue);
            case 9: return hyperlink.insertNewHyperlink(intValue);
            case 10: return hyperlink.getInsArray(intValue);
            case 11: return hyperlink.insertNewIns(intValue);
            case 12: return hyperlink.getCustomXmlMoveToRangeStartArray(intValue);
            case 13: return hyperlink.insertNewCustomXmlMoveToRangeStart(intValue);
            case 14: return hyperlink.insertNewCustomXmlMoveToRangeEnd(intValue);
            case 15: return hyperlink.getPermEndArray(intValue);
            case 16: return hyperlink.insertNewPermEnd(intValue);
            case 17: return hyperlink.getMoveToRangeStartArray(intValue);
            case 18: return hyperlink.insertNewMoveToRangeStart(intValue);
            case 19: return hyperlink.getProofErrArray(intValue);
            case 20: return hyperlink.insertNewProofErr(intValue);
            case 21: return hyperlink.getSmartTagArray(intValue);
            case 22: return hyperlink.insertNewSmartTag(intValue);
            case 23: return hyperlink.getDirArray(intValue);
            case 24: return hyperlink.insertNewDir(intValue);
            case 25: return hyperlink.getSubDocArray(intValue);
            case 26: return hyperlink.insertNewSubDoc(intValue);
            case 27: return hyperlink.getCustomXmlDelRangeStartArray(intValue);
            case 28: return hyperlink.getOMathArray(intValue);
            // Opcode 29 lands here, as does any value outside 0 to 28.
            default: return hyperlink.insertNewOMath(intValue);
        }
    }
}
