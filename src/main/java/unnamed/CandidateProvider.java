/*
 * Abstract source that decides whether it accepts a slot pool and, if so, supplies candidates for
 * it.
 */
package unnamed;

public abstract class CandidateProvider {

    public abstract boolean accepts(SlotPool pool);

    public abstract Continuation2[] getCandidates(SlotPool pool);

}
