/*
 * Maps each CompositeKind ordinal to a case number for switch statements: LIST 1, MAP 2, POLY_OBJ
 * 3, and any other constant 0. Each store is guarded, so a constant absent at run time is skipped
 * instead of failing class loading.
 */
package unnamed;

public abstract class CompositeKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$CompositeKind;

    static {
        int[] ordinals = new int[CompositeKind.values().length];
        try {
            ordinals[CompositeKind.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompositeKind.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CompositeKind.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CompositeKind = ordinals;
    }
}
