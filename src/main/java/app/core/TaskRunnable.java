/*
 * Runs one of six actions, picked by kind, against the target object. Kind 0 starts location
 * updates for a tracker, kind 1 dispatches the current audio mode, kinds 2, 4 and 5+ call static
 * helpers on their target, and kind 3 executes a deferred task. The target must have the type its
 * branch casts to, or the cast throws ClassCastException.
 */
package app.core;

import android.location.LocationManager;

import app.spay.N8;
import app.spay.da;

import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object x = this.target;
        switch (i) {
            case 0:
                // For kind 0 the target is a TextConcat whose owner is the tracker.
                LocationTracker tracker = (LocationTracker) ((TextConcat) x).owner;
                try {
                    LocationManager locationManager = (LocationManager) tracker.context.getSystemService("location");
                    // No updates are requested unless the manager exists and both fine and coarse
                    // location permissions are granted.
                    if (locationManager != null && PermissionChecker.isGranted(tracker.context, "android.permission.ACCESS_FINE_LOCATION") && PermissionChecker.isGranted(tracker.context, "android.permission.ACCESS_COARSE_LOCATION")) {
                        boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
                        boolean isProviderEnabled2 = locationManager.isProviderEnabled("passive");
                        boolean isProviderEnabled3 = locationManager.isProviderEnabled("network");
                        if (isProviderEnabled || isProviderEnabled3 || isProviderEnabled2) {
                            if (isProviderEnabled) {
                                // Each enabled provider is registered separately with the same
                                // tracker, with a minimum interval of 10000 ms and a minimum
                                // distance of 10000 m.
                                locationManager.requestLocationUpdates("gps", 10000L, 10000.0F, tracker);
                            }
                            if (isProviderEnabled2) {
                                locationManager.requestLocationUpdates("passive", 10000L, 10000.0F, tracker);
                            }
                            if (isProviderEnabled3) {
                                locationManager.requestLocationUpdates("network", 10000L, 10000.0F, tracker);
                            }
                        }
                    }
                } catch (Exception ignored) {
                } catch (Throwable error) {
                    throw error;
                }
                break;
            case 1:
                AudioStateBase audioState = (AudioModeMonitor) x;
                // Reading the mode and dispatching it happen under the object's lock, as one step
                // relative to other code locking the same object.
                synchronized (audioState) {
                    audioState.dispatchMode(audioState.audioManager.getMode(), true);
                    break;
                }
            case 2:
                N8.a((da) x);
                break;
            case 3:
                ((DeferredTask) x).execute();
                break;
            case 4:
                EsiaActivity.b((EsiaActivity) x);
                break;
            default:
                SberIdActivity.b((SberIdActivity) x);
                break;
        }
    }
}
