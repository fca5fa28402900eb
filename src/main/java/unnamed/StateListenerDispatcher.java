/*
 * Routes camera state callbacks to one target chosen by kind. Kind 0 wraps a CameraPreview and
 * relays each callback unchanged to each listener in its stateListeners, in iteration order. Kind
 * 1 wraps a ScanController and acts only on camera finish and preview error. Any other kind wraps
 * a ViewfinderView and acts only when the preview is ready. Callbacks that a kind does not handle
 * return without effect.
 */
package unnamed;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.Iterator;

public final class StateListenerDispatcher implements CameraStateListener {
    /**
     * Its runtime type must match kind, because each branch casts it without a check.
     */
    public final Object target;
    /**
     * 0 for a preview relay, 1 for a scan controller, and anything else for a viewfinder.
     */
    public final int kind;

    public StateListenerDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    private final void onStartPreview() {
    }

    private final void onFailure(Exception exception) {
    }

    private final void onPausePreview() {
    }

    private final void onResumePreview() {
    }

    private final void onStopPreview() {
    }

    private final void onCloseCamera() {
    }

    private final void onDestroyPreview() {
    }

    @Override
    public final void onPreviewReady() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                Iterator iterator = ((CameraPreview)((Object)object)).stateListeners.iterator();
                while (iterator.hasNext()) {
                    CameraStateListener cameraStateListener = (CameraStateListener)iterator.next();
                    cameraStateListener.onPreviewReady();
                }
                return;
            }
            default: {
                // Sizes are refreshed before invalidate, so the redraw it requests sees the new
                // sizes.
                ViewfinderView viewfinderView = (ViewfinderView)object;
                viewfinderView.refreshSizes();
                viewfinderView.invalidate();
                return;
            }
            // Kind 1 falls through to the empty return, so a scan controller is not told the
            // preview is ready.
            case 1: 
        }
        return;
    }

    @Override
    public final void onPreviewPaused() {
        // Only kind 0 reacts to a pause; other kinds return at once.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        Iterator iterator = ((CameraPreview)this.target).stateListeners.iterator();
        while (iterator.hasNext()) {
            CameraStateListener cameraStateListener = (CameraStateListener)iterator.next();
            cameraStateListener.onPreviewPaused();
        }
    }

    @Override
    public final void onPreviewResumed() {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        Iterator iterator = ((CameraPreview)this.target).stateListeners.iterator();
        while (iterator.hasNext()) {
            CameraStateListener cameraStateListener = (CameraStateListener)iterator.next();
            cameraStateListener.onPreviewResumed();
        }
    }

    @Override
    public final void onCameraFinished() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            default: {
                return;
            }
            case 1: {
                ScanController scanController = (ScanController)object;
                // The activity is finished only when the controller's paused flag is set;
                // otherwise the finish notice is dropped.
                if (!scanController.paused) return;
                scanController.activity.finish();
                return;
            }
            case 0: 
        }
        Iterator iterator = ((CameraPreview)((Object)object)).stateListeners.iterator();
        while (iterator.hasNext()) {
            CameraStateListener cameraStateListener = (CameraStateListener)iterator.next();
            cameraStateListener.onCameraFinished();
        }
    }

    @Override
    public final void onPreviewError(Exception object) {
        int n = this.kind;
        Object object2 = this.target;
        switch (n) {
            default: {
                return;
            }
            case 1: {
                ScanController scanController = (ScanController)object2;
                // The exception's own details are not shown; the dialog uses the fixed camera
                // framework message.
                scanController.showErrorDialog(scanController.activity.getString(Strings.zxing_msg_camera_framework_bug));
                return;
            }
            case 0: 
        }
        Iterator iterator = ((CameraPreview)object2).stateListeners.iterator();
        while (iterator.hasNext()) {
            CameraStateListener cameraStateListener = (CameraStateListener)iterator.next();
            // Each listener receives the same exception object.
            cameraStateListener.onPreviewError(object);
        }
    }
}
