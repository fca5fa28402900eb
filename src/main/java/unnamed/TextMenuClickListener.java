/*
 * Handles a menu item click in one of two modes chosen by kind, casting target and payload to
 * match. Mode 0 runs a TextContextMenuItem's action with the host's session. Any other kind treats
 * target as a Context and payload as a TextClassification, and sends that classification's intent
 * through a PendingIntent. Both paths return true.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import java.util.Objects;

public final class TextMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;

    public final Object target;

    public final Object payload;

    public TextMenuClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PendingIntent pendingIntent;
        switch (this.kind) {
            case 0:
                TextContextMenuItem textContextMenuItem = (TextContextMenuItem) this.target;
                ContextMenuHost host = (ContextMenuHost) this.payload;
                textContextMenuItem.action.invoke(host.session);
                return true;
            default:
                Context context = (Context) this.target;
                TextClassification textClassification = (TextClassification) this.payload;
                String str = textClassification.getText();
                // The request code is the text's hash, or 0 for null text, so different texts get
                // different request codes.
                PendingIntent activity = PendingIntent.getActivity(context, (str == null ? 0 : str.hashCode()), textClassification.getIntent(), 201326592);
                // On API 34 and above the intent is sent with an options bundle from
                // ActivityOptionsHelper, and a cancellation is caught here rather than passed on.
                if (Build.VERSION.SDK_INT >= 34) {
                    pendingIntent = activity;
                    try {
                        pendingIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Objects.toString(pendingIntent);
                        e.toString();
                    }
                } else {
                    try {
                        // Below API 34 the intent is sent plainly, and a cancellation escapes
                        // unchecked through sneakyThrow.
                        activity.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw sneakyThrow(e);
                    }
                }
                return true;
        }
    }

    // Rethrows the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception is thrown without being declared; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
