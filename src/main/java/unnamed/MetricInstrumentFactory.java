/*
 * Contract for creating metric instruments and exposing their clock. The shared constant is a
 * one-entry attribute set, with "otel.metric.overflow" set to true, built once when the interface
 * initializes.
 */
package unnamed;

public interface MetricInstrumentFactory {
    AttributeSet OVERFLOW_ATTRIBUTES = createOverflowAttributes();

    static AttributeSet createOverflowAttributes() {
        AttributeSetBuilder b = new AttributeSetBuilder();
        b.put(AttributeName.create(ArrayType2.BOOLEAN, "otel.metric.overflow"), Boolean.TRUE);
        return b.build();
    }

    Metric createInstrument(ElementProvider provider, InstrumentSettings settings, long time);

    InstrumentClock getClock();
}
