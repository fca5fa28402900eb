/*
 * Serializable value for a failure, compared, hashed and printed through its throwable. equals
 * uses Objects2.areEqual, but hashCode calls exception.hashCode directly, so a null exception
 * throws NullPointerException there.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
   public final Throwable exception;

   public FailureResult(Throwable exception) {
      this.exception = exception;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof FailureResult && Objects2.areEqual(this.exception, ((FailureResult) other).exception);
   }

   @Override
   public int hashCode() {
      return this.exception.hashCode();
   }

   @Override
   public String toString() {
      // Prints as, for example, "Failure(java.io.IOException: boom)".
      return "Failure(" + this.exception + ')';
   }
}
