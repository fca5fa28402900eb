/*
 * Contract for running a suspendable block at a given mutation priority with a continuation.
 */
package unnamed;

public interface PriorityRunner {

    public Object run(MutationPriority priority, SuspendBlock block, ContinuationRef continuation);
}
