/*
 * Runs a barcode capture screen for one CaptureActivity and its DecoratedBarcodeView. The
 * constructor registers a state listener on the inner barcode view and builds an InactivityTimer
 * with a finish runnable, a lifecycle helper and a callback, all bound to this controller or
 * activity. The paused and destroyed flags connect the methods: pauseScanning sets paused when the
 * camera is still open, and showErrorDialog shows nothing once the activity is finishing,
 * destroyed or paused.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ScanController {
    public final CaptureActivity activity;
    public final DecoratedBarcodeView barcodeView;
    public final Handler handler;
    public final ScanCallback memberCallback;

    public int cameraId;
    public boolean torchOn;
    public final com.google.zxing.client.android.InactivityTimer beepManager;
    public boolean beepEnabled;
    public String lastResult;
    public boolean paused;
    public boolean destroyed;
    public boolean resumed;
    public final LifecycleHelper lifecycleHelper;

    public static final int STATE_NONE = 0;

    public ScanController(CaptureActivity activity, DecoratedBarcodeView barcodeView) {
        // A camera id of -1 and an empty last result are the starting values, before any camera is
        // chosen or any scan is read.
        this.cameraId = -1;
        this.torchOn = false;
        this.beepEnabled = true;
        this.lastResult = "";
        this.destroyed = false;
        this.paused = false;
        this.memberCallback = new ScanCallback(this);
        StateListenerDispatcher stateListener = new StateListenerDispatcher(this, 1);
        this.resumed = false;
        this.activity = activity;
        this.barcodeView = barcodeView;
        // The listener is registered before any scanning starts, so the controller sees camera
        // state changes from the first one.
        barcodeView.getBarcodeView().addStateListener(stateListener);
        this.handler = new Handler();
        ScanFinishRunnable finishRunnable = new ScanFinishRunnable(this, 0);
        this.beepManager = new com.google.zxing.client.android.InactivityTimer(activity, finishRunnable);
        this.lifecycleHelper = new LifecycleHelper(activity);
    }

    // Finishes right away if the camera is already closed, otherwise marks the activity to finish once it closes.
    public final void pauseScanning() {
        if (this.barcodeView.getBarcodeView().isCameraClosed()) {
            this.activity.finish();
        } else {
            this.paused = true;
        }

        // Pauses the barcode view in both cases and then calls the timer's a method.
        this.barcodeView.pause();
        this.beepManager.a();
    }

    public final void showErrorDialog(String message) {
        CaptureActivity activity = this.activity;
        if (!activity.isFinishing()) {
            if (!this.destroyed) {
                if (!this.paused) {
                    // An empty message is replaced by the string for a camera framework failure,
                    // so the dialog never shows blank text.
                    if (message.isEmpty()) {
                        message = activity.getString(StringIds.zxing_msg_camera_framework_bug);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog.Builder titledBuilder = builder.setTitle(activity.getString(StringIds.zxing_app_name));
                    AlertDialog.Builder messageBuilder = titledBuilder.setMessage(message);
                    // The OK button and cancelling the dialog each get their own listener, and
                    // both are bound to this controller.
                    DialogClickListener okListener = new DialogClickListener(this, 1);
                    AlertDialog.Builder buttonBuilder = messageBuilder.setPositiveButton(StringIds.zxing_button_ok, okListener);
                    DialogCancelListener cancelListener = new DialogCancelListener(this);
                    AlertDialog.Builder cancelBuilder = buttonBuilder.setOnCancelListener(cancelListener);
                    cancelBuilder.show();
                }
            }
        }
    }
}
