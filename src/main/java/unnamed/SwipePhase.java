/*
 * Four swipe states, whose declaration order UNDEFINED, SETUP, MOVING, FINISHED fixes their
 * ordinals.
 */
package unnamed;

public enum SwipePhase {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;

    SwipePhase() {
    }
}
