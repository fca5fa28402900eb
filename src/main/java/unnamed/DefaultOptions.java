/*
 * At class initialization, builds one shared OptionsSnapshot from an option set holding a flag of
 * 2, a count of 0, a ScaleAlignment processor, an enabled flag and the default limit value.
 */
package unnamed;

public final class DefaultOptions {
    public static final OptionsSnapshot DEFAULT_OPTIONS;

    static {
        ScaleAlignment alignment = new ScaleAlignment(ComposableOwner.DEFAULT_ALIGNMENT, ScaleHolder.DEFAULT_SCALE);
        OptionsBuilder builder = new OptionsBuilder(1);
        MutableOptions options = builder.options;
        options.put(CoreOptions.FLAG_KEY, 2);
        options.put(OutputOptions.COUNT_KEY, 0);
        options.put(OutputOptions.PROCESSOR_KEY, alignment);
        options.put(CoreOptions.ENABLE_FLAG, Boolean.TRUE);
        options.put(SessionOptions.LIMIT_KEY, OptionValues.DEFAULT_VALUE);
        DEFAULT_OPTIONS = new OptionsSnapshot(OptionsConfig.from(options));
    }
}
