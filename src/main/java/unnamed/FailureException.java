/*
 * Abstract base for failures that subclasses report through reportError; both constructors forward
 * unchanged to AppBaseException.
 */
package unnamed;

public abstract class FailureException extends AppBaseException {
    private static final long serialVersionUID = 3L;

    public abstract void reportError(Object any, String message);

    public FailureException(final String message, final ErrorInfo errorInfo, final Throwable t) {
        super(message, errorInfo, t);
    }

    public FailureException(final String s) {
        super(s);
    }
}
