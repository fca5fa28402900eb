/*
 * Unchecked exception that pairs a failure with the ProxyOrigin it came from; a null origin throws
 * at construction.
 */
package unnamed;

public final class ProxyException extends RuntimeException {
    public final Throwable cause;
    public final ProxyOrigin origin;

    public ProxyException(ProxyOrigin origin, Throwable cause) {
        super(cause);
        origin.getClass();
        this.origin = origin;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
