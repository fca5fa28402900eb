/*
 * Handles the approval or rejection of a new device whose data comes from a scanned QR code.
 * checkRecognizedQR keeps the QR data and lists the user's devices. When a device with the same
 * key id awaits approval, it is stored and the state moves to READY_TO_SHOW_DEVICE_INFO; other
 * outcomes close the model with an error. The decision is set with setDeviceToBeApproved, and
 * processDevice then runs it through checkKey, sends approve or reject, and on success passes the
 * action to the core coordinator. Network tasks are registered with addTask, and each network
 * failure closes the model with that error.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;

import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

public final class __ui_viewmodels_AwaitingDeviceViewModel extends __ui_viewmodels_ViewModelWithScanner {

    /**
     * State set once a listed device matches the scanned key id and still needs approval, so its
     * details can be shown before the decision.
     */
    static final int READY_TO_SHOW_DEVICE_INFO = 1;

    private static final String TAG = "AwaitingDeviceViewModel";

    /**
     * Set from the scanned QR before the device list is requested; its key id is compared with
     * every listed device.
     */
    QRCodeNewDevice deviceData;
    /**
     * The matching device found in checkRecognizedQR; approve and reject both send it, so that
     * step must have succeeded first.
     */
    private Device device;
    /**
     * False by default, so decideDevice rejects unless setDeviceToBeApproved(true) was called
     * before processDevice.
     */
    private boolean isDeviceToBeApproved;

    public __ui_viewmodels_AwaitingDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * Sends approval of the stored device for the user. On success the state goes to -1 and the
     * coordinator gets Approve, or the model closes with error 53 when no CKey instance exists.
     */
    private void acceptDevice() {

        DevicesManagerNonQual.approve(user, device, new NetworkCallback() {
            @Override
            public void error(NetworkError e) {
                closeWithError(e);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                addTask(task);
            }

            @Override
            public void success() {
                setState(-1);
                if (CKey.getInstance() == null) {
                    _LogSystem.e("AwaitingDeviceViewModel", "CKey not initialized");
                    closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
                }else {
                    CKey.getInstance().core.coordinator.decideAboutAwaitingDevice(DevicesManager.Action.Approve);
                }
            }
        });
    }

    /**
     * Static entry handed to checkKey by processDevice; it only runs decideDevice on the given
     * model.
     */
    public static void invokeProcessDevice(__ui_viewmodels_AwaitingDeviceViewModel awaitingDeviceViewModel) {
        awaitingDeviceViewModel.decideDevice();
    }

    private void decideDevice() {
        // State -2 is set before either network call starts, the same state checkRecognizedQR sets
        // while listing devices.
        setState(-2);
        if (isDeviceToBeApproved) {
            acceptDevice();
        } else {
            rejectDevice();
        }
    }

    /**
     * Same flow as acceptDevice, but it sends a rejection and reports Reject to the coordinator.
     */
    private void rejectDevice() {

        DevicesManagerNonQual.reject(user, device, new NetworkCallback() {
            @Override
            public void error(NetworkError e) {
                closeWithError(e);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                addTask(task);
            }

            @Override
            public void success() {
                setState(-1);
                if (CKey.getInstance() == null) {
                    _LogSystem.e("AwaitingDeviceViewModel", "CKey not initialized");
                    closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
                }else {
                    CKey.getInstance().core.coordinator.decideAboutAwaitingDevice(DevicesManager.Action.Reject);
                }
            }
        });
    }

    @Override
    public void checkRecognizedQR(QRCode qrCode) {
        // A QR of any other kind ends the model with error 18 and sends no request.
        if (qrCode instanceof QRCodeNewDevice) {
            this.deviceData = (QRCodeNewDevice) qrCode;
            setState(-2);
            DevicesManager.listDevices(user, new DevicesNetworkCallback() {
                @Override
                public void error(NetworkError e) {
                    closeWithError(e);
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    addTask(task);
                }

                @Override
                public void success(Device[] devices) {
                    // The first device whose key id equals the QR key id decides the result:
                    // approval-required stores it, and any other status closes with error 29. No
                    // match after the loop closes with error 30.
                    for (Device device : devices) {
                        if (device.keyId.equals(deviceData.getKid())) {
                            if (device.status == Device.DeviceStatus.ApproveRequired) {
                                __ui_viewmodels_AwaitingDeviceViewModel.this.device = device;
                                setState(READY_TO_SHOW_DEVICE_INFO);
                                return;
                            } else {
                                closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(29));
                                return;
                            }
                        }
                    }
                    closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(30));
                }
            });
        } else {
            closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(18));
        }
    }

    public void processDevice() {
        // The decision runs only through checkKey, which receives invokeProcessDevice as the
        // action.
        checkKey(() -> invokeProcessDevice(this));
    }

    @Override
    public void resolveNextState() {
        // From the initial state 0 the model moves to state -21; other states are left unchanged.
        switch (getStateValue()) {
            case 0:
                setState(-21);
        }
    }

    public void setDeviceToBeApproved(boolean isDeviceToBeApproved) {
        this.isDeviceToBeApproved = isDeviceToBeApproved;
    }
}
