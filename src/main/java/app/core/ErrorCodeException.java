/*
 * Kind 1 gives code "0" and number 0; any other kind gives "-1" and -1.
 */
package app.core;

public final class ErrorCodeException extends CodedException {
    public ErrorCodeException(String str, int kind) {
        super(str, kind == 1 ? "0" : "-1", kind == 1 ? 0 : -1);
    }
}
