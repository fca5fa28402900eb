/*
 * Stages of an initialization lifecycle, including a failed initialization and shutdown.
 */
package unnamed;

public enum InitializationState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN;

    private InitializationState() {
    }
}
