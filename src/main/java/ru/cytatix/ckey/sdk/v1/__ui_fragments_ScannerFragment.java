/*
 * Full-screen QR scanner built on a DecoratedBarcodeView. mapViews binds the scanner and the
 * close, flash, switch-camera and pick-QR buttons; initializeViews wires their listeners, limits
 * decoding to QR codes and starts continuous decoding. Each accepted code pauses the scanner and
 * goes to the view model's analyzeQR. The view model talks back through two LiveData streams: one
 * sets the status text, and one carries state values that pause or resume the camera. Theming
 * comes from CKey.getAppearance() unless the layout mapper is in use.
 */
package ru.cytatix.ckey.sdk.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;
import java.util.List;

public final class __ui_fragments_ScannerFragment extends __ui_fragments_Fragment<__ui_viewmodels_ViewModelWithScanner> {
    private static final String TAG = "ScannerFragment";
    private AppCompatImageView mButtonClose;
    private AppCompatImageView mButtonFlash;
    private AppCompatImageView mButtonPickQr;
    private AppCompatImageView mButtonSwitchCamera;
    /**
     * The close button and the scanner are required views, checked in mapViews. The other three
     * buttons may be missing from a custom layout; they then stay null and are null-checked
     * wherever they are used.
     */
    private DecoratedBarcodeView mViewBarcodeScanner;

    // Entry points used by the click listeners and observers
    public static void onFlashOffClicked(__ui_fragments_ScannerFragment fragment, View view) {
        fragment.flashOff(view);
    }

    public static void onScannerStateChanged(__ui_fragments_ScannerFragment fragment, Integer state) {
        fragment.handleScannerState(state);
    }

    public static void onGoBackClicked(__ui_fragments_ScannerFragment fragment, View view) {
        fragment.goBack(view);
    }

    public static void onFlashOnClicked(__ui_fragments_ScannerFragment fragment, View view) {
        fragment.flashOn(view);
    }

    public static void onStatusChanged(__ui_fragments_ScannerFragment fragment, String message) {
        fragment.showStatus(message);
    }

    public static void onPickQrClicked(__ui_fragments_ScannerFragment fragment, View view) {
        fragment.pickQr(view);
    }

    /**
     * The anonymous decode callback uses this to pause the scanner.
     */
    public static DecoratedBarcodeView getBarcodeScanner(__ui_fragments_ScannerFragment fragment) {
        return fragment.mViewBarcodeScanner;
    }

    private void goBack(View view) {
        // Going back is delegated to the host activity's own back handling.
        getHostActivity().handleOnBackPressed();
    }

    // Toggles between the front and the back camera
    private void switchCamera(int frontCameraId, int backCameraId, View view) {
        // pause closes the camera, so the new requested id takes effect when resume reopens it.
        this.mViewBarcodeScanner.pause();
        int currentCameraId = this.mViewBarcodeScanner.getCameraSettings().getRequestedCameraId();
        // With front 1 and back 0, a current id of 1 switches to 0. Any other current id,
        // including one that is neither, switches to the front camera.
        if (currentCameraId == frontCameraId) {
            this.mViewBarcodeScanner.getCameraSettings().setRequestedCameraId(backCameraId);
        } else {
            this.mViewBarcodeScanner.getCameraSettings().setRequestedCameraId(frontCameraId);
        }
        this.mViewBarcodeScanner.resume();
    }

    /**
     * The host is cast to the scanner activity type, so a host of another type throws
     * ClassCastException on click.
     */
    private void pickQr(View view) {
        ((__ui_activities_ActivityWithScanner) getHostActivity()).pickQr();
    }

    private void showStatus(String message) {
        // A null message leaves the current status text unchanged.
        if (message == null) {
            return;
        }
        this.mViewBarcodeScanner.getStatusView().setText(message);
    }

    private void handleScannerState(Integer state) {
        // Only -23 and -24 act; any other state is ignored. state is unboxed, so a null value
        // throws.
        if (state.intValue() == -23) {
            this.mViewBarcodeScanner.pause();
        } else if (state.intValue() == -24) {
            this.mViewBarcodeScanner.resume();
        }
    }

    private void flashOff(View view) {
        this.mViewBarcodeScanner.setTorchOff();
        // Once the torch is off, the button is rewired so the next click turns it back on.
        setupFlashController(true);
    }

    private void flashOn(View view) {
        this.mViewBarcodeScanner.setTorchOn();
        setupFlashController(false);
    }

    private boolean hasFlash() {
        // This checks the device-wide flash feature, not the camera currently selected.
        return getHostActivity().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
    }

    /**
     * isOn true wires a click to flashOn and shows the enable icon; false wires flashOff and the
     * disable icon. With the layout mapper in use or no Appearance, the SDK's drawables are used;
     * otherwise the Appearance image is applied.
     */
    private void setupFlashController(boolean isOn) {
        Appearance appearance = CKey.getAppearance();
        if (this.mButtonFlash == null) {
            return;
        }
        if (!isOn) {
            this.mButtonFlash.setOnClickListener(view -> onFlashOffClicked(this, view));
            if (appearance == null || layoutsMapper.isLayoutMapperUsed()) {
                this.mButtonFlash.setImageResource(R.drawable.ckey_icon_disable_flash);
                return;
            } else {
                appearance.applyTheme(this.mButtonFlash, appearance.images.scannerFlashOffButton);
                return;
            }
        }
        this.mButtonFlash.setOnClickListener(view -> onFlashOnClicked(this, view));
        if (appearance == null || layoutsMapper.isLayoutMapperUsed()) {
            this.mButtonFlash.setImageResource(R.drawable.ckey_icon_enable_flash);
        } else {
            appearance.applyTheme(this.mButtonFlash, appearance.images.scannerFlashOnButton);
        }
    }

    @Override
    public int getEnterAnimation() {
        // Appearance settings, when present, replace the base class animations.
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.scannerFragment.animationEnter;
        }
        return super.getEnterAnimation();
    }

    @Override
    public int getExitAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.scannerFragment.animationExit;
        }
        return super.getExitAnimation();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        // The layout id comes from layoutsMapper, so a custom layout can replace the default;
        // attachToRoot is false.
        return inflater.inflate(layoutsMapper.getFragments().getScannerFragmentLayoutId(), container, false);
    }

    @Override
    public void initializeViews() {
        // All setup runs in one try. An exception at any step, such as status view layout params
        // that are not MarginLayoutParams, is logged, and every later step, including
        // decodeContinuous and the observers, is skipped.
        try {
            this.mButtonClose.setOnClickListener(view -> onGoBackClicked(this, view));
            BeepManager beepManager = new BeepManager(getHostActivity());
            beepManager.setBeepEnabled(false);
            // 0 is View.VISIBLE.
            this.mViewBarcodeScanner.getStatusView().setVisibility(0);
            this.mViewBarcodeScanner.getViewFinder().setVisibility(0);
            this.mViewBarcodeScanner.getStatusView().setText(R.string.ckey_message_focus_camera);
            this.mViewBarcodeScanner.getStatusView().setTextAppearance(R.style.ckey_FontRegular_Scanner);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mViewBarcodeScanner.getStatusView().getLayoutParams();
            // getDimension returns pixels as a float, and the cast truncates them.
            int margin = (int) getResources().getDimension(R.dimen.ckey_margin_medium);
            marginLayoutParams.setMargins(margin, margin, margin, margin);
            this.mViewBarcodeScanner.getStatusView().setLayoutParams(marginLayoutParams);
            // Decoding is restricted to QR codes. The intent is read first, as it installs a
            // decoder factory of its own.
            this.mViewBarcodeScanner.initializeFromIntent(getHostActivity().getIntent());
            List<BarcodeFormat> allFormats = Collections.singletonList(BarcodeFormat.QR_CODE);
            BarcodeView barcodeView = this.mViewBarcodeScanner.getBarcodeView();
            barcodeView.setDecoderFactory(new DefaultDecoderFactory(allFormats));
            this.mViewBarcodeScanner.setVisibility(0);
            this.mViewBarcodeScanner.decodeContinuous(new BarcodeCallback() {
                @Override
                public void barcodeResult(BarcodeResult result) {
                    String text = result.getResult().getText();
                    _LogSystem.d(__ui_fragments_ScannerFragment.TAG, PairConcat.concatPair("Scanned: ", text));
                    // Purely numeric codes are ignored and scanning goes on
                    try {
                        // Text that parses as an int, such as "1234" or "-5", is dropped. A digit
                        // string beyond int range, such as "99999999999", throws and is passed on
                        // like any other text.
                        Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // Pausing stops continuous decoding from reporting codes again while the
                        // view model analyzes this one. Scanning restarts only through resume, via
                        // state -24 or onResume.
                        __ui_fragments_ScannerFragment.getBarcodeScanner(__ui_fragments_ScannerFragment.this).pause();
                        __ui_fragments_ScannerFragment.this.mViewModel.analyzeQR(text);
                    }
                }

                @Override
                public void possibleResultPoints(List<ResultPoint> resultPoints) {
                }
            });
            if (this.mButtonFlash != null) {
                // 8 is View.GONE, so on a device without flash the button also gives up its space.
                if (hasFlash()) {
                    this.mButtonFlash.setVisibility(0);
                    setupFlashController(true);
                } else {
                    this.mButtonFlash.setVisibility(8);
                }
            }
            if (this.mButtonSwitchCamera != null) {
                String frontCameraId = this.mViewModel.getFrontCameraId();
                String rearCameraId = this.mViewModel.getBackCameraId();
                if (frontCameraId == null || rearCameraId == null) {
                    _LogSystem.i(TAG, "Either front or back camera is not available");
                    // 4 is View.INVISIBLE, so the button keeps its space in the layout.
                    this.mButtonSwitchCamera.setVisibility(4);
                } else {
                    try {
                        // Camera ids arrive as strings, and both must parse as ints, for example
                        // "1" and "0", before the toggle is wired.
                        final int frontCameraIdValue = Integer.parseInt(frontCameraId);
                        final int backCameraIdValue = Integer.parseInt(rearCameraId);
                        this.mButtonSwitchCamera.setVisibility(0);
                        this.mButtonSwitchCamera.setOnClickListener(view -> switchCamera(frontCameraIdValue, backCameraIdValue, view));
                    } catch (NumberFormatException e) {
                        _LogSystem.w(TAG, "Failed to parse camera id", e);
                        this.mButtonSwitchCamera.setVisibility(4);
                    }
                }
            }
            if (this.mButtonPickQr != null) {
                this.mButtonPickQr.setOnClickListener(view -> onPickQrClicked(this, view));
            }
            ((__ui_viewmodels_ViewModelWithScanner) this.mViewModel).getScanningStatus().observe(this, message -> onStatusChanged(this, message));
            ((__ui_viewmodels_ViewModelWithScanner) this.mViewModel).getState().observe(this, state -> onScannerStateChanged(this, state));
        } catch (Exception e2) {
            _LogSystem.e(TAG, "Caught exception when started scanning", e2);
        }
    }

    @Override
    public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
        try {
            // findViewById returns null for an id missing from the layout. A view of another type
            // raises ClassCastException, and the error code 41 is returned.
            this.mButtonClose = (AppCompatImageView) this.viewRoot.findViewById(R.id.ckey_button_close);
            this.mViewBarcodeScanner = (DecoratedBarcodeView) this.viewRoot.findViewById(R.id.view_barcode_scanner);
            this.mButtonSwitchCamera = (AppCompatImageView) this.viewRoot.findViewById(R.id.ckey_button_switch_camera);
            this.mButtonFlash = (AppCompatImageView) this.viewRoot.findViewById(R.id.ckey_button_flash);
            this.mButtonPickQr = (AppCompatImageView) this.viewRoot.findViewById(R.id.ckey_button_pick_qr);
        } catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
        }
        // Only the close button and the scanner are required; the other lookups may be null.
        return checkMappingAllSdkViews(this.mButtonClose, this.mViewBarcodeScanner);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the fragment is paused, and onResume reopens it.
        this.mViewBarcodeScanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mViewBarcodeScanner.resume();
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // These defaults hold until initializeViews runs: the scanner stays GONE until it is shown
        // there, and the switch-camera button stays INVISIBLE until both camera ids are validated.
        this.mViewBarcodeScanner.setVisibility(8);
        this.mButtonClose.setVisibility(0);
        if (this.mButtonSwitchCamera != null) {
            this.mButtonSwitchCamera.setVisibility(4);
        }
        if (this.mButtonFlash != null) {
            this.mButtonFlash.setVisibility(0);
        }
        if (this.mButtonPickQr != null) {
            this.mButtonPickQr.setVisibility(0);
        }
    }

    @Override
    public void setAppearance(Appearance appearance) {
        appearance.applyTheme(this.viewRoot, appearance.views.camera);
        appearance.applyTheme(this.mButtonClose, appearance.images.scannerBackButton);
        if (this.mButtonSwitchCamera != null) {
            appearance.applyTheme(this.mButtonSwitchCamera, appearance.images.switchCameraButton);
        }
        if (this.mButtonPickQr != null) {
            appearance.applyTheme(this.mButtonPickQr, appearance.images.scannerPickQrButton);
        }
        // The flash button is not themed here; setupFlashController themes it each time it
        // switches.
        appearance.applyTheme(this.mViewBarcodeScanner.getStatusView(), appearance.labels.scannerError);
    }
}
