/*
 * Histogram instrument that forwards each recorded value, its attributes and the current trace
 * context to a DoubleRecorder.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HistogramImpl extends AbstractHistogram implements HistogramRecorder {

  public static final Logger LOGGER = Logger.getLogger(HistogramImpl.class.getName());

  public final RateLimitedLogger log;
  public final DoubleRecorder recorder;

  public HistogramImpl(InstrumentDescriptor descriptor, DoubleRecorder recorder) {
    super(descriptor);
    this.log = new RateLimitedLogger(LOGGER);
    this.recorder = recorder;
  }

  @Override
  public final void record(double value, AttributeSet attributes) {
    TraceContext context = TraceContext.current();
    // Negative values are dropped with a rate-limited warning. NaN is not below zero, so it
    // reaches the recorder.
    if (value < 0) {
      log.log(
          Level.WARNING,
          "Histograms can only record non-negative values. Instrument "
              + descriptor.name
              + " has recorded a negative value.",
          null);
      return;
    }
    recorder.recordValue(value, attributes, context);
  }
}
