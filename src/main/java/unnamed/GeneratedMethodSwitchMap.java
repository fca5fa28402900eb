/*
 * Builds a lookup from MethodToInvoke ordinals to switch case numbers 1 through 7, filled once
 * when the class initializes.
 */
package unnamed;

// Maps MethodToInvoke ordinals to switch case indices.
public abstract class GeneratedMethodSwitchMap {
    /**
     * Sized to the current constant count; any constant not assigned below keeps 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$unnamed$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // Each store sits in its own try. A constant missing at run time raises NoSuchFieldError
        // and leaves its slot at 0, and the remaining stores still run.
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
