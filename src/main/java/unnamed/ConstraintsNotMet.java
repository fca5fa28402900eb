/*
 * Immutable constraint status carrying one int reason. Equals and hashCode depend on that reason
 * alone, so two instances with the same reason compare equal and hash alike.
 */
package unnamed;

/**
 * Constraint state carrying the reason code of the constraint that was not met.
 */
public final class ConstraintsNotMet
    extends ConstraintStatus {
    public ConstraintsNotMet(int i) {
        reason = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        // The instanceof test also rejects null, and because the class is final, no subclass can
        // break symmetry.
        if(!(obj instanceof ConstraintsNotMet)) {
            return false;
        } else {
            return reason == ((ConstraintsNotMet)obj).reason;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndChar(new StringBuilder("ConstraintsNotMet(reason="), reason, ')');
    }

    public final int reason;
}
