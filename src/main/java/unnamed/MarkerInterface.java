/*
 * An interface that adds no members to ContentSource; MultiRoleAdapter implements it.
 */
package unnamed;

public interface MarkerInterface extends ContentSource {
}
