/*
 * Three coroutine result markers, with cached entries built from values().
 */
package unnamed;

public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   private static final ConstantEntries $ENTRIES = new EnumConstantList(values());
}
