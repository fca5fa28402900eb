/*
 * A ValueProvider that also reports a TypeParameter through getType.
 */
package unnamed;

public interface TypedValueProvider extends ValueProvider {
    TypeParameter getType();
}
