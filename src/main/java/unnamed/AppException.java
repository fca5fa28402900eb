/*
 * Checked exception that carries either a wrapped cause or a message.
 */
package unnamed;

public final class AppException extends Exception {
    public AppException(Throwable th) {
        super(th);
    }

    public AppException(String str) {
        super(str);
    }
}
