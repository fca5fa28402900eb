/*
 * Result type that wraps the UseCaseInfo of a use case that is not supported, with equality,
 * hashing and string form based on that one value.
 */
package unnamed;

public final class UnsupportedUseCase implements UseCaseResult {

    public final UseCaseInfo unsupportedUseCase;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof UnsupportedUseCase)) {
            return false;
        } else {
            UnsupportedUseCase that = (UnsupportedUseCase) other;
            // Two results are equal exactly when their wrapped infos are equal; the field must be
            // non-null here.
            return unsupportedUseCase.equals(that.unsupportedUseCase);
        }
    }

    @Override
    public int hashCode() {
        // Reuses the wrapped info's hash, which keeps hashCode consistent with equals.
        return unsupportedUseCase.hashCode();
    }

    @Override
    public String toString() {
        return "UnsupportedUseCase(unsupportedUseCase=" + this.unsupportedUseCase + ")";
    }

    public UnsupportedUseCase(UseCaseInfo unsupportedUseCase) {
        this.unsupportedUseCase = unsupportedUseCase;
    }
}
