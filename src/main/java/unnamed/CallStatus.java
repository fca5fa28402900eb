/*
 * Enum of three call outcomes: UNSET, OK and ERROR, with no other data.
 */
package unnamed;

public enum CallStatus {
    UNSET, 
    OK, 
    ERROR;
}
