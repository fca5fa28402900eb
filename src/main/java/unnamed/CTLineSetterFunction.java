/*
 * Maps an integer index to one child element of a VML line element, with the operation fixed once
 * at construction by an opcode. apply casts its argument to Integer, so an argument of any other
 * type throws ClassCastException and a null argument throws NullPointerException on unboxing.
 * Depending on the opcode, it either reads an existing child at that index or inserts a new child
 * there, and returns that child.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class CTLineSetterFunction implements Function {
    public final int opcode;
    public final CTLineImpl line;

    public CTLineSetterFunction(CTLineImpl line, int opcode) {
        super();
        this.opcode = opcode;
        this.line = line;
    }

    @Override
    public final Object apply(Object arg) {
        CTLineImpl lineArg = this.line;
        int idx = ((Integer)arg).intValue();
        switch (this.opcode) {
            case 0:
                return lineArg.insertNewClientData(idx);
            case 1:
                return lineArg.getBorderbottomArray(idx);
            case 2:
                return lineArg.insertNewBorderbottom(idx);
            case 3:
                return lineArg.getFillArray(idx);
            case 4:
                return lineArg.insertNewFill(idx);
            case 5:
                return lineArg.getTextpathArray(idx);
            case 6:
                return lineArg.insertNewTextpath(idx);
            case 7:
                return lineArg.insertNewBorderright(idx);
            case 8:
                return lineArg.getPathArray(idx);
            case 9:
                return lineArg.insertNewPath(idx);
            case 10:
                return lineArg.getTextboxArray(idx);
            case 11:
                return lineArg.insertNewTextbox(idx);
            case 12:
                return lineArg.getLockArray(idx);
            case 13:
                return lineArg.insertNewLock(idx);
            case 14:
                return lineArg.getAnchorlockArray(idx);
            // Opcode 15 and every value outside 0 to 14, negative ones included, end up here, so
            // an unexpected opcode inserts an anchor lock instead of failing.
            default:
                return lineArg.insertNewAnchorlock(idx);
        }

    }
}
