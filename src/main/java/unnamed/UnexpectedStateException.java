/*
 * Unchecked IllegalStateException that carries only a message and has a fixed serialVersionUID.
 */
package unnamed;

public final class UnexpectedStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public UnexpectedStateException(String s) {
        super(s);
    }
}
