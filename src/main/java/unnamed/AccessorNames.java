/*
 * Holds two shared Name constants, for the getFirst and getLast accessors.
 */
package unnamed;

public abstract class AccessorNames {
   public static final Name getFirstName = Name.of("getFirst");
   public static final Name getLastName = Name.of("getLast");
}
