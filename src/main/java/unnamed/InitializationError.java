/*
 * Error subclass carrying a message and the throwable that caused it; as an Error it needs no
 * throws clause.
 */
package unnamed;

public final class InitializationError extends Error {
   public InitializationError(String message, Throwable cause) {
      super(message, cause);
   }
}
