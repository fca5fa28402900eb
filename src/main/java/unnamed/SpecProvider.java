/*
 * A single-method interface through which an implementer supplies its PropertySpec.
 */
package unnamed;

public interface SpecProvider {
    PropertySpec getSpec();
}
