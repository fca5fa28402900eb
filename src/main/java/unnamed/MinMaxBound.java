/*
 * Two-constant enum naming a minimum or maximum bound, with cached entries.
 */
package unnamed;

public enum MinMaxBound {
   Min,
   Max;

   private static final ConstantEntries $ENTRIES = new EnumConstantList(values());
}
