/*
 * Lists five exposure states, with ordinals in declaration order starting at UNKNOWN as 0.
 */
package unnamed;

public enum ExposureState {
  UNKNOWN,
  INACTIVE,
  METERING,
  CONVERGED,
  LOCKED;

  ExposureState() {}
}
