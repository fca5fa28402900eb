// Stand-in for the CSP's notification helper: removes the CSP's pending-dialog notification.
package ru.cprocsp.ACSP.tools.common;

import android.app.NotificationManager;
import android.content.Context;

public final class CSPNotificationManager {
    /** The id under which the CSP posts its "dialog waiting" notification. */
    public static final int CSP_NOTIFICATION_ID = 0x435350;

    public static void deleteCSPNotification(Context context, NotificationManager manager) {
        if (manager != null) {
            manager.cancel(CSP_NOTIFICATION_ID);
        }
    }
}
