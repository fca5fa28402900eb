/*
 * A state value whose content is read as a primitive long.
 */
package unnamed;

public interface ValueSource extends StateValue {

    long getValue();
}
