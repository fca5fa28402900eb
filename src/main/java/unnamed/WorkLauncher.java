/*
 * Launches work as a coroutine. It null-checks the context, dispatcher and body, then starts an
 * SdkSuspendLambda in the scope derived from the dispatcher and returns its JobHandle.
 */
package unnamed;

public abstract class WorkLauncher {
  public static final int ZERO;

  static {
    ZERO = 0;
    // Registers the log tag once, when the class loads.
    LogTags.register("WorkConstraintsTracker");
  }

  public static final JobHandle startWork(WorkContext workContext, WorkSpec workSpec,
                                          Dispatcher dispatcher,
                                          WorkBody workBody) {
    workContext.getClass();
    dispatcher.getClass();
    workBody.getClass();
    return CoroutineLauncher.launch(ComposeBits.scopeFor(dispatcher), null, null,
            new SdkSuspendLambda(workContext, workSpec, workBody, null, 12), 3);
  }
}
