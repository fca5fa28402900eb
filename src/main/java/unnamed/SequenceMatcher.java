/*
 * Contract for testing a span of text between start and end under a match context, then reading
 * the result of that match.
 */
package unnamed;

public interface SequenceMatcher {
   boolean matches(CharSequence text, int start, int end, MatchContext context);

   Object getResult();
}
