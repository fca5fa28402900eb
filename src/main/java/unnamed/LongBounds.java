/*
 * Holds a shared singleton; loading the class parses two long literals and discards both results.
 */
package unnamed;

public final class LongBounds extends AbstractLambda implements FunctionMarker {
    public static final LongBounds INSTANCE = new LongBounds();

    static {
        Long.parseLong("-549755813888");
        Long.parseLong("549755813887");
    }
}
