/*
 * BackResult carrying one boolean, with equality that compares only that value.
 */
package app.spay;

public final class IsEnabledByBank extends BackResult {
    public final boolean value;

    public IsEnabledByBank(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof IsEnabledByBank) {
                return this.value == ((IsEnabledByBank) object).value;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, which keeps it consistent with equals, since
        // both look only at value.
        boolean z = this.value;
        if (z) return 1;
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "IsEnabledByBank(value=" + this.value + ")";
    }
}
