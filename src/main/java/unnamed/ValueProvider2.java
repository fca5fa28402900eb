/*
 * Single-method interface returning an int value on request.
 */
package unnamed;

public interface ValueProvider2 {
   int getValue();
}
