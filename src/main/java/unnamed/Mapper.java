/*
 * Single-method contract that turns a Source into a DurationCalculator.
 */
package unnamed;

public interface Mapper {
    DurationCalculator convert(Source object);
}
