/*
 * Each frame returns its caller frame, so frames can be walked upward.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
