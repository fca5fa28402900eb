/*
 * Holds two byte fields with value equality, and prints them as a bracketed multi-line block or a
 * short marker when both are zero.
 */
package unnamed;

import java.util.Objects;

public final class HresValue {

    public byte hres;

    public byte chHres;


    public final String formatHres() {
        // Builds the opening tag and the .hres line here. The .chHres value and the closing tag
        // are then added by StaticHelpers.appendIntThenString.
        return StaticHelpers.appendIntThenString(new StringBuilder("[HRESI]\n    .hres                 =  (").append(this.hres).append(" )\n    .chHres               =  ("), " )\n[/HRESI]\n", this.chHres);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;

        Class thisClass = other.getClass();
        // Requires the exact class, not just an instance of it.
        if (HresValue.class != thisClass) return false;

        HresValue thatValue = (HresValue) other;
        if (this.hres != thatValue.hres) return false;
        return this.chHres == thatValue.chHres;
    }

    public int hashCode() {

        // Hashes the same two fields that equals compares, which keeps hashCode consistent with
        // equals.
        return Objects.hash(this.hres, this.chHres);
    }

    public String toString() {

        // When both fields are zero, a one-line marker replaces the full block.
        if (this.hres == 0 && this.chHres == 0) {
            return "[HRESI] EMPTY";
        } else return this.formatHres();
    }
}
