/*
 * Abstract error type that adds only a fixed serialization version to BaseError.
 */
package unnamed;

public abstract class AbstractErrorBase extends BaseError {
    private static final long serialVersionUID = -1119753444859181822L;
}
