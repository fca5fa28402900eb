/*
 * An interface that adds no members to ExtensionBase.
 */
package unnamed;

public interface ProtoExtension extends ExtensionBase {
}
