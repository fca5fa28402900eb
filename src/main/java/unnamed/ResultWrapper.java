/*
 * Holds a ResultValue and reports it through toString by delegating to it.
 */
package unnamed;

public final class ResultWrapper {
    public final ResultValue delegate;

    public ResultWrapper(ResultValue resultValue) {
        this.delegate = resultValue;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
