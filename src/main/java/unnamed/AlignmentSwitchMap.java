/*
 * Gives each AlignTextPaint constant a case number for switch statements, START 1, END 2 and
 * CENTER 3. A constant missing at run time is skipped by the empty catch, and its slot stays 0.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$AlignTextPaint = new int[AlignTextPaint.values().length];

    static {
        try {
            $SwitchMap$unnamed$AlignTextPaint[AlignTextPaint.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AlignTextPaint[AlignTextPaint.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AlignTextPaint[AlignTextPaint.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
