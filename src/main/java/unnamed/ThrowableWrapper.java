/*
 * WrappedException that keeps the wrapped throwable in its own field and returns it as the cause.
 */
package unnamed;

public final class ThrowableWrapper extends WrappedException {
    private static final long serialVersionUID = -6787390183017184775L;

    public final Throwable cause;

    public ThrowableWrapper(Throwable cause) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        // Returns the stored field rather than the cause from the base class.
        return cause;
    }
}
