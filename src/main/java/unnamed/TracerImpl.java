/*
 * Starts spans by name. A blank name becomes "<unspecified span name>", and a non-null
 * config.cachedValue sends the call to the noop tracer. Otherwise a span is built with the clock,
 * the config and a SeedSource taken from config.factory.
 */
package unnamed;

public class TracerImpl implements SpanStarter {
	public static final SpanStarter NOOP_SPAN = TracerRegistry.TRACERS.get("noop");
	public static final boolean useFastSpan;

	public final TracerConfig config;
	public final ClockSource clock;

	static {
		useFastSpan = true;
	}

	public TracerImpl(TracerConfig config,
					  ClockSource clock,
					  TracerOptions options) {

		this.config = config;
		this.clock = clock;
	}

	@Override
	public SpanHandle startSpan(String spanName) {

		ClockSource clk = this.clock;
		TracerConfig config = this.config;

		String finalSpanName = spanName;

		// Whitespace-only names such as "  " count as blank; a null name throws at trim.
		if (spanName.trim().isEmpty()) {
			finalSpanName = "<unspecified span name>";
		}

		if (!(config.cachedValue == null)) {
			return NOOP_SPAN.startSpan(finalSpanName);
		}

		if (useFastSpan) {
			SeedSource seedProvider = (SeedSource) config.factory.get();
			return new FastSpan(finalSpanName, clk, config, seedProvider);
		} else {
			return new StandardSpan(finalSpanName, clk, config, (SeedSource) config.factory.get());
		}
	}
}
