/*
 * Holds one shared LogSink, created by LogSinkFactory.defaultSink when the class initializes.
 */
package unnamed;

public abstract class Defaults {
    public static final LogSink DEFAULT_LOGGER = LogSinkFactory.defaultSink();
}
