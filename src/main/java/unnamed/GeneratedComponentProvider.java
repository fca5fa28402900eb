/*
 * Single-method interface returning a component object, with no type constraint.
 */
package unnamed;

public interface GeneratedComponentProvider {
   Object generatedComponent();
}
