/*
 * Maps each TypeInclusion constant's ordinal to a fixed case number from 1 to 5 for switch
 * statements; slots not assigned stay 0.
 */
package unnamed;

public abstract class TypeInclusionSwitchMap {
    public static final int[] $SwitchMap$unnamed$TypeInclusion = new int[TypeInclusion.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time only leaves its slot
        // at 0.
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.EXISTING_PROPERTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.EXTERNAL_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.WRAPPER_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TypeInclusion[TypeInclusion.WRAPPER_OBJECT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
