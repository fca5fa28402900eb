package ru.evtatia.sdk.auth.email.confirm;

import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.Intrinsics;

/**
 * Event that submits the process with the specified type and identifier.
 *
 * <p>This class extends from {@link Event}.</p>
 */
public final class Submit extends Event {
    /**
     * The type of the process.
     */
    public final ProcessType processType;

    /**
     * The identifier of the process.
     */
    public final String processId;

    /**
     * Constructor to create a new instance of {@link Submit}.
     *
     * @param processType The type of the process, must not be null.
     * @param processId The identifier of the process, must not be null.
     * @throws NullPointerException if either processType or processId is null.
     */
    public Submit(ProcessType processType, String processId) {
        // Checked in field order before any assignment; when both arguments are null, the message
        // names processType.
        if (processType == null) {
            throw new NullPointerException("processType is null");
        }

        if (processId == null) {
            throw new NullPointerException("processId is null");
        }

        this.processType = processType;
        this.processId = processId;
    }

    /**
     * Checks if this object is equal to another object.
     * Two {@link Submit} objects are considered equal if they have the same processType and processId.
     *
     * @param obj The object to compare with this instance.
     * @return true if the objects are equal, false otherwise.
     */
    @Override
    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Submit)) {
            return false;
        } else {
            Submit submit = (Submit) obj;
            // Identity comparison: equal only when both events hold the same ProcessType instance.
            // Only then does processId decide the result.
            if (this.processType != submit.processType) {
                return false;
            } else {
                return Intrinsics.areEqual((Object) this.processId, (Object) submit.processId);
            }
        }
    }

    /**
     * Generates a hash code for this object based on its fields.
     *
     * @return The hash code value for this object.
     */
    @Override
    final public int hashCode() {
        // Neither field can be null after the constructor, so these calls cannot meet a null.
        // Example: type hash 7 and id hash 4 give 4 + 7 * 31 = 221. Overflow wraps silently.
        int result = this.processType.hashCode();
        return this.processId.hashCode() + result * 31;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of this object.
     */
    @Override
    final public String toString() {
        return "Submit(processType=" + this.processType + ", processId=" + this.processId + ")";
    }
}
