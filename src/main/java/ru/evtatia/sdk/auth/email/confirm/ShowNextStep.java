package ru.evtatia.sdk.auth.email.confirm;

import ru.evtatia.sdk.auth.api.AuthProcess;

import unnamed.Intrinsics;

/**
 * ShowNextStep represents an effect that signifies the transition to the next step.
 *
 * It includes the process and whether the offers are checked.
 */
final public class ShowNextStep extends Effect {
    /**
     * The authentication process of the next step.
     */
    final public AuthProcess process;

    /**
     * A flag indicating whether the offers are checked.
     */
    final public boolean offersIsChecked;

    /**
     * Constructor for the ShowNextStep effect.
     *
     * @param process The authentication process to show the next step with.
     * @param offersIsChecked Flag indicating whether the offers option has been checked.
     * @throws NullPointerException if the provided process is null.
     */
    public ShowNextStep(AuthProcess process, boolean offersIsChecked) {
        // Only process is checked; offersIsChecked is a primitive and cannot be null.
        if (process == null) {
            throw new NullPointerException("process is null");
        } else {
            this.process = process;
            this.offersIsChecked = offersIsChecked;
        }
    }

    /**
     * Compares this ShowNextStep to the specified object. The result is {@code true} if and only if the argument is
     * not {@code null} and is a {@code ShowNextStep} object with the same {@code process} and {@code offersIsChecked} values.
     *
     * @param obj The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    @Override
    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ShowNextStep)) {
            return false;
        } else {
            ShowNextStep other = (ShowNextStep) obj;
            // process is compared first, and the flag is read only when the processes are equal.
            if (!Intrinsics.areEqual((Object) this.process, (Object) other.process)) {
                return false;
            } else {
                return this.offersIsChecked == other.offersIsChecked;
            }
        }
    }

    /**
     * Returns a hash code value for the object. The hash code is computed based on the {@code process} and {@code offersIsChecked} values.
     *
     * @return The hash code value for this object.
     */
    @Override
    final public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: process hash 10 with
        // the flag set gives 1231 + 10 * 31 = 1541.
        int result = this.process.hashCode();
        return Boolean.hashCode(this.offersIsChecked) + result * 31;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of the object in the format: "ShowNextStep(process=<process>, offersIsChecked=<offersIsChecked>)"
     */
    @Override
    final public String toString() {
        return "ShowNextStep(process=" + this.process + ", offersIsChecked=" + this.offersIsChecked + ")";
    }
}
