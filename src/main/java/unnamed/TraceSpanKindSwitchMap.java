/*
 * Maps each TraceSpanKind ordinal to a dense case number from 1 to 5 for switch statements;
 * entries for constants not listed here stay 0.
 */
package unnamed;

public abstract class TraceSpanKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$TraceSpanKind = new int[TraceSpanKind.values().length];

    static {
        // Each mapping sits in its own try, so a constant missing from the enum at runtime leaves
        // only that slot 0 while the others still load.
        try {
            $SwitchMap$unnamed$TraceSpanKind[TraceSpanKind.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TraceSpanKind[TraceSpanKind.SERVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TraceSpanKind[TraceSpanKind.CLIENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TraceSpanKind[TraceSpanKind.PRODUCER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TraceSpanKind[TraceSpanKind.CONSUMER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
