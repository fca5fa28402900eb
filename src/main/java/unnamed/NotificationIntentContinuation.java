/*
 * A task continuation that returns the task unchanged before Android O, or when the task's integer
 * result is not 402. Otherwise it starts a new task from the stored context, intent and priority
 * flag, and chains a continuation onto it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NotificationIntentContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean hasPriority;

    public NotificationIntentContinuation(Context context, Intent intent, boolean hasPriority) {
        this.context = context;
        this.intent = intent;
        this.hasPriority = hasPriority;
    }

    @Override
    public final Object then(Task task) {
        // The result is cast to Integer and unboxed, so on O and later a null result throws here.
        return !PlatformVersion.isAtLeastO() ? task : (Integer)task.getResult() != 402 ? task : com.google.firebase.messaging.a.a(this.context, this.intent, this.hasPriority).continueWith(new TaskMapper(1), new ErrorHandler(5));
    }
}
