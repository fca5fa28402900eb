package ru.evtatia.sdk.auth.email.confirm;

import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.Intrinsics;

/**
 * Event that retries the process with the given process type and process ID.
 * It is a subclass of {@link Event}.
 */
public final class Retry extends Event {

    /**
     * The type of the process to retry.
     */
    public final ProcessType processType;

    /**
     * The identifier of the process to retry.
     */
    public final String processId;

    /**
     * Constructor to initialize the retry event with a process type and process ID.
     *
     * @param processType The type of the process to retry.
     * @param processId The identifier of the process to retry.
     * @throws NullPointerException if either argument is null.
     */
    public Retry(ProcessType processType, String processId) {
        // Both checks run before any field is set, so a partly built event never exists. When both
        // arguments are null, the message names processType.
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
     * Checks if this retry event is equal to another object.
     *
     * @param obj The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Retry)) {
            return false;
        }

        Retry retry = (Retry) obj;
        // processType is compared by identity, so two events match only when they hold the same
        // ProcessType instance; processId then decides.
        if (this.processType != retry.processType) {
            return false;
        }

        return Intrinsics.areEqual((Object) this.processId, retry.processId);
    }

    /**
     * Generates a hash code based on the {@code processType} and {@code processId}.
     *
     * @return The hash code of this object.
     */
    @Override
    public final int hashCode() {
        // The constructor rejects nulls, so neither hashCode call meets a null. Example: type hash
        // 2 and id hash 3 give 3 + 2 * 31 = 65. Larger values wrap around silently in int
        // arithmetic.
        int result = processType.hashCode();
        return processId.hashCode() + (result * 31);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string in the format: {@code Retry(processType=<processType>, processId=<processId>)}.
     */
    @Override
    public final String toString() {
        return "Retry(processType=" + this.processType + ", processId=" + this.processId + ")";
    }
}
