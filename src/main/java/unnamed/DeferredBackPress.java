/*
 * Runnable that performs one of two deferred activity actions, chosen by caseId. Case 0 runs the
 * activity's pending action. Any other value invokes the activity's back-press handling, ignores
 * two known exception messages and rethrows everything else.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class DeferredBackPress implements Runnable {
    public final int caseId;
    public final ComponentActivity activity;

    public DeferredBackPress(ComponentActivity componentActivity, int i) {
        this.caseId = i;
        this.activity = componentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                ComponentActivity.runPendingAction(this.activity);
                return;
            default:
                ComponentActivity componentActivity = this.activity;
                try {
                    ComponentActivity.access$onBackPressed$s1027565324(componentActivity);
                    return;
                } catch (IllegalStateException e) {
                    // When the message matches this text, the back press is dropped; an
                    // IllegalStateException with any other message propagates.
                    if (Objects2.matches(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    // Same handling for a missing fragment host handler: only a message matching
                    // this text is ignored.
                    if (Objects2.matches(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
        }
    }
}
