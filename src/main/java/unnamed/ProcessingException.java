package unnamed;

/**
 * Unchecked, so methods that throw it need not declare it.
 */
public class ProcessingException extends RuntimeException {

    /**
     * Kept fixed so earlier serialized instances still deserialize. Changing it breaks reading
     * them.
     */
    private static final long serialVersionUID = 6366395965071580537L;

    /**
     * Constructs a new runtime exception with the detail message.
     *
     * @param message
     *            the detail message.
     */
    public ProcessingException(final String message) {
        super(message);
    }

    /**
     * Constructs a new runtime exception with the detail message and the
     * specified cause.
     *
     * @param message
     *            the detail message.
     * @param cause
     *            the exception causing this error.
     */
    public ProcessingException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new runtime exception with the specified cause.
     *
     * @param cause
     *            the exception causing this error.
     */
    public ProcessingException(final Throwable cause) {
        // The message becomes the cause's toString, or null when the cause is null.
        super(cause);
    }

    /**
     * Constructs a new runtime exception with the specified cause; the int
     * argument is not used.
     */
    public ProcessingException(Throwable e, int i) {
        super(e);
    }
}
