/*
 * BaseTask that, when executed, schedules a DispatchingFunction2 wrapping the handler on the
 * service's target and then completes the service.
 */
package unnamed;

public final class DispatchingTask extends BaseTask {
    public static final DispatchingTask DEFAULT = new DispatchingTask(0, 0, 3);

    public DispatchingTask(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.BaseTask
    public final void execute(TaskContext context, TaskEvent event, TaskService service, TaskHandler handler, TaskOptions options) {
        service.schedule(service.target, new DispatchingFunction2(handler, 1));
        // complete() runs after schedule, so the work is queued before the service is marked
        // finished.
        service.complete();
    }
}
