/*
 * Cancellation handler whose kind picks the reaction: 0 disposes target, 1 passes the cause to a
 * completion callback, and any other kind resumes an awaiting continuation with the current task's
 * outcome. isActive returns false for every kind.
 */
package unnamed;

public final class ResumeHandler extends HandlerBase {
    public final int kind;
    public final Object target;

    public ResumeHandler(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Disposable) obj).dispose();
                return;
            case 1:
                ((CompletionCallback) obj).invoke(th);
                return;
            default:
                DeferredTaskBase task = currentTask();
                // A CompletedExceptionally state resumes the continuation with a failure carrying
                // its exception; any other state is unboxed and resumed as a normal result.
                Object state = DeferredTaskBase.STATE.get(task);
                boolean failed = state instanceof CompletedExceptionally;
                Resumable continuation = (AwaitContinuation) obj;
                if (failed) {
                    continuation.resumeWith(ResultUtils.failure(((CompletedExceptionally) state).exception));
                } else {
                    continuation.resumeWith(JobStates.unboxState(state));
                }
                return;
        }
    }

    @Override
    public final boolean isActive() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }
}
