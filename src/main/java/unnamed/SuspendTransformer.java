/*
 * Contract for one transform step that takes a pipeline and a block and resumes through the given
 * continuation.
 */
package unnamed;

public interface SuspendTransformer extends SuspendComponent {
    Object transform(ProcessingPipeline pipeline, TaskLambda block, ContinuationImpl2 continuation);
}
