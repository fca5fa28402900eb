/*
 * Holds one StateStore reference, fixed at construction.
 */
package app.core;

public final class StateHolder {
    public final StateStore source;

    public StateHolder(StateStore sourceVal) {
        this.source = sourceVal;
    }
}
