/*
 * Maps each MatchState ordinal to a case number from 1 to 4 for switch statements. The array is
 * sized by the enum's value count, and each entry is set in its own try, so a missing constant
 * leaves only its slot at 0.
 */
package unnamed;

public abstract class MatchStateDispatch {
    public static final int[] $SwitchMap$unnamed$MatchState = new int[MatchState.values().length];

    static {
        try {
            $SwitchMap$unnamed$MatchState[MatchState.NOT_MATCHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MatchState[MatchState.MATCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MatchState[MatchState.REPLACING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MatchState[MatchState.UNBUFFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
