/*
 * Runs a Callable once, either right away on the constructing thread or on a shared cached thread
 * pool, and stores its outcome as a TaskResult that holds either a value or an exception. Storing
 * the result posts a DispatchRunnable to the main looper. Listeners registered after that also see
 * the stored outcome at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CallbackTask {

    public CallbackTask(
            Callable<TaskResult> callable,
            boolean runNow
    ) {


        // The field initializers, including the main-thread Handler, have already run here, so
        // setResult can post even in the runNow case.
        if (runNow) {
            try {
                this.setResult((TaskResult) callable.call());
            } catch (Throwable e) {
                this.setResult(new TaskResult(e));
            }
        } else {
            EXECUTOR.execute(new CallableRunner(this, callable));
        }
    }

    /**
     * One unbounded cached pool is shared by every task that is not run immediately.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final LinkedHashSet successListeners = new LinkedHashSet<>(1);
    public final LinkedHashSet failureListeners = new LinkedHashSet<>(1);
    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public volatile TaskResult value = null;

    /**
     * If the outcome is already a non-null value, the listener runs synchronously on the caller's
     * thread and is still added to the set.
     */
    public final synchronized void addSuccessListener(TaskListener onSuccessListener) {
        TaskResult current = this.value;
        if (current != null) {
            Object result = current.value;
            if (result != null)
                onSuccessListener.onResult(result);
        }
        this.successListeners.add(onSuccessListener);
    }

    public final synchronized void addFailureListener(TaskListener onFailureListener) {
        TaskResult current = this.value;
        Throwable throwable;
        if (current != null)
            if ((throwable = current.exception) != null)
                onFailureListener.onResult(throwable);
        this.failureListeners.add(onFailureListener);
    }

    /**
     * Only the first result is kept; any later call goes to ErrorHelper.throwIllegalState instead
     * of replacing the value or posting again.
     */
    public final void setResult(TaskResult result) {
        if (this.value == null) {
            this.value = result;
            this.mainThreadHandler.post(new DispatchRunnable(this, 6));
            return;
        }
        ErrorHelper.INSTANCE.throwIllegalState("A task may only be set once.");
    }

}
