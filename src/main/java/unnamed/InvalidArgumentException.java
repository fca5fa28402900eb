/*
 * Abstract unchecked base for argument errors, offering message-only and message-with-cause
 * constructors that pass straight to IllegalArgumentException.
 */
package unnamed;

public abstract class InvalidArgumentException extends IllegalArgumentException {
    private static final long serialVersionUID = -8281969197282030046L;

    public InvalidArgumentException(String str) {
        super(str);
    }

    public InvalidArgumentException(String str, Throwable th) {
        super(str, th);
    }
}
