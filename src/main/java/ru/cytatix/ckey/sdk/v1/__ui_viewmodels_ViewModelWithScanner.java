/*
 * Adds QR recognition to the user-aware view model. Initialization runs the parent's first, then
 * records the front and back camera ids. A gallery image handed to analyzeImage is decoded with
 * ZXing on a new thread, which reports progress through the scanning-status LiveData and pauses or
 * resumes frame consumption by posting states. Decoded text is posted to the main thread, where
 * analyzeQR parses it with CKey.analyzeQR and either closes with an error or passes a valid code
 * to the subclass's checkRecognizedQR.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.Error;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * View model that recognizes QR codes from the camera or from gallery images
 */
abstract class __ui_viewmodels_ViewModelWithScanner extends __ui_viewmodels_ViewModelWithUser {
    private static final String TAG = "ViewModelWithScanner";

    /**
     * The scanner states run from -21 to -24 and are distinct from the base class's -1 to -3.
     */
    protected static final int READY_TO_SCAN_QR = -21;

    protected static final int QR_CODE_PROCESSED = -22;

    /**
     * Posted when gallery analysis starts. CONTINUE_CONSUMING_PICTURES is posted on each failure
     * path unless the pause before it is interrupted; the success path posts neither.
     */
    protected static final int STOP_CONSUMING_PICTURES = -23;

    protected static final int CONTINUE_CONSUMING_PICTURES = -24;

    /**
     * Created lazily by getScanningStatus. It holds resource strings and is written with postValue
     * from the worker thread.
     */
    private MutableLiveData<String> mScanningStatus;

    /**
     * Set by findCameraIds and null when no back-facing camera is found or the lookup fails. With
     * several back cameras, the last one listed wins.
     */
    private String mBackCameraId;

    private String mFrontCameraId;

    public __ui_viewmodels_ViewModelWithScanner(Application application) {
        super(application);
    }

    /**
     * The camera lookup runs only after the parent returns type 0. Any other error is returned
     * unchanged, and no lookup happens.
     */
    @Override
    public Error initialize(Intent intent) {
        Error initializationError = super.initialize(intent);

        if (initializationError.getType() != 0) {
            return initializationError;
        } else {
            findCameraIds();
            // Success is returned even if findCameraIds failed, since that method only logs its
            // errors.
            return new Error(0);
        }
    }

    /**
     * Walks every id that CameraManager reports and keeps the last front-facing and last
     * back-facing one. Exceptions end the walk, keep any ids found so far, and are only logged.
     */
    private void findCameraIds() {
        try {
            Context context = getApplication().getApplicationContext();
            CameraManager cameraManager = context.getSystemService(CameraManager.class);
            for (String currentCameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(currentCameraId);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    mFrontCameraId = currentCameraId;
                } else if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    mBackCameraId = currentCameraId;
                }
            }
        } catch (CameraAccessException cameraA) {
            _LogSystem.e(TAG, "Failed to check available cameras", cameraA);
        } catch (Exception otherE) {
            _LogSystem.e(TAG, "Unexpected exception when detecting available cameras", otherE);
        }
    }

    /**
     * analyzeQR calls this only with a non-null code whose isCorrect returned true.
     */
    public abstract void checkRecognizedQR(QRCode qrCode);

    /**
     * Mirrors the base interrupt sequence but reports error 48 instead of 16. It marks the screen
     * closable, cancels the tracked tasks, calls onWorkInterrupted, and then delivers the error.
     */
    public void permissionNotGranted() {
        _LogSystem.i(TAG, "Permission not granted. Work interrupted, clearing state");
        setState(READY_TO_BE_CLOSED);
        cancelTasks();
        onWorkInterrupted();

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            // The base closeWithError also finds no CKey instance and only logs, so in this case
            // no error reaches a coordinator.
            closeWithError(new Error(53));
            return;
        }

        Error error = new Error(48);
        // isResultDeliveredAsApproveRequest is false in the base class, so only subclasses that
        // override it send the error as an approve request.
        if (isResultDeliveredAsApproveRequest()) {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(OperationsManager.ApproveRequest.builder().build(error));
        } else {
            CKey.getInstance().core.coordinator.finishWithError(error);
        }
    }

    /**
     * LiveData object getter for synchronization between ViewModel and Fragment
     *
     * @return LiveData<String> object
     */
    public MutableLiveData<String> getScanningStatus() {
        if (mScanningStatus == null) {
            mScanningStatus = new MutableLiveData<>();
        }
        return mScanningStatus;
    }

    /**
     * Null until initialize has found a camera with that facing; the same holds for the front id.
     */
    public String getBackCameraId() {
        return mBackCameraId;
    }

    public String getFrontCameraId() {
        return mFrontCameraId;
    }

    /**
     * @param imageUri URI of the selected image
     */
    public void analyzeImage(final ContentResolver resolver, Uri imageUri) {
        // A null URI only posts the error text. No state is posted, so frame consumption is never
        // paused.
        if (imageUri == null) {
            getScanningStatus().postValue(getString(R.string.ckey_error_cannot_access_image));
            return;
        }

        // Each call starts a new thread. It is not added to the task list, so cancelTasks does not
        // reach it.
        Thread th = new Thread(() -> runImageAnalysis(this, resolver, imageUri));
        th.start();
    }

    /**
     * Entry point of the background image analysis
     */
    public static void runImageAnalysis(__ui_viewmodels_ViewModelWithScanner scanner, ContentResolver resolver, Uri imageUri) {
        // Called on the worker thread started by analyzeImage.
        scanner.analyzeImageFromUri(resolver, imageUri);
    }

    /**
     * Entry point of the QR analysis on the main thread
     */
    public static void runQrAnalysis(__ui_viewmodels_ViewModelWithScanner scanner, String rawQrCode) {
        // Runs on the main looper after a successful decode, and also from ScannerRunnable with
        // kind 0.
        scanner.analyzeDecodedQr(rawQrCode);
    }

    private void analyzeImageFromUri(ContentResolver resolver, Uri imageUri) {
        try {
            // Posted before the stream is opened, so even an openInputStream failure leaves the
            // state paused until the outer catch resumes it.
            postState(STOP_CONSUMING_PICTURES);
            InputStream imageStream = resolver.openInputStream(imageUri);
            // decodeStream returns null when the data is not a decodable image, which leads to the
            // branch below.
            final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
            if (selectedImage == null) {
                getScanningStatus().postValue(getString(R.string.ckey_error_file_is_not_image));
                try {
                    // Shows the error for 1.3 seconds, then restores the focus prompt and resumes.
                    // If the sleep is interrupted, neither happens and the state stays at
                    // STOP_CONSUMING_PICTURES.
                    Thread.sleep(1300);
                    getScanningStatus().postValue(getString(R.string.ckey_message_focus_camera));
                    postState(CONTINUE_CONSUMING_PICTURES);
                } catch (InterruptedException interrupt) {
                    // interrupted while showing the status, nothing left to do
                }
                return;
            }
            getScanningStatus().postValue(getString(R.string.ckey_message_analysing_image));

            int width = selectedImage.getWidth(), height = selectedImage.getHeight();
            // Holds one ARGB int per pixel, so a 1000 by 800 image needs 800,000 ints, about 3.2
            // MB, alongside the bitmap.
            int[] pixels = new int[width * height];
            selectedImage.getPixels(pixels, 0, width, 0, 0, width, height);
            // The bitmap is recycled once its pixels are copied; only the int array is used after
            // this point.
            selectedImage.recycle();

            String rawResult = null;
            try {
                _LogSystem.i(TAG, "Image bitmap is ready, setting up QR recognizer");
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                HashMap<DecodeHintType, Object> hints = new HashMap<>();

                // The first pass limits the reader to QR_CODE at default effort.
                List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>(1);

                formats.add(BarcodeFormat.QR_CODE);
                hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

                MultiFormatReader bitmapReader = new MultiFormatReader();
                bitmapReader.setHints(hints);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                _LogSystem.i(TAG, "QR recognizer is set up, trying to decode QR-code");
                // decodeWithState throws NotFoundException when nothing is found, which starts the
                // second pass below.
                rawResult = bitmapReader.decodeWithState(binaryBitmap).getText();
            } catch (NotFoundException ignored) {
                try {
                    _LogSystem.w(TAG, "Failed to decode QR, retrying", ignored);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                    HashMap<DecodeHintType, Object> hints = new HashMap<>();
                    // The second pass widens the search: TRY_HARDER spends more effort,
                    // PURE_BARCODE treats the image as a bare code, and every barcode format is
                    // allowed, so text from a non-QR barcode can also come back.
                    hints.put(DecodeHintType.TRY_HARDER, true);
                    hints.put(DecodeHintType.PURE_BARCODE, true);
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));

                    MultiFormatReader bitmapReader = new MultiFormatReader();
                    bitmapReader.setHints(hints);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    // A fresh source and reader are built from the same pixel array.
                    rawResult = bitmapReader.decodeWithState(binaryBitmap).getText();
                } catch (NotFoundException ignored2) {
                    // Both passes failed, so rawResult stays null and the branch below reports it.
                    _LogSystem.w(TAG, "Failed to decode QR twice, quitting", ignored2);
                }
            }

            if (rawResult == null) {
                getScanningStatus().postValue(getString(R.string.ckey_error_qr_not_recognized));
                try {
                    // The same 1.3 second notice-then-resume sequence as for a non-image file, and
                    // an interrupt skips it in the same way.
                    Thread.sleep(1300);
                    getScanningStatus().postValue(getString(R.string.ckey_message_focus_camera));
                    postState(CONTINUE_CONSUMING_PICTURES);
                } catch (InterruptedException interrupt) {
                    // interrupted while showing the status, nothing left to do
                }
                return;
            }

            Handler mainHandler = new Handler(Looper.getMainLooper());
            // A final copy is needed because rawResult is reassigned and so cannot be captured by
            // the lambda.
            final String decoded = rawResult;
            Runnable runAnalysis = () -> runQrAnalysis(this, decoded);
            // Moves the QR check to the main thread, where analyzeQR and the closeWithError or
            // checkRecognizedQR it leads to can use the base setState safely.
            mainHandler.post(runAnalysis);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while parsing image from gallery", e);
            getScanningStatus().postValue(getString(R.string.ckey_message_focus_camera));
            postState(CONTINUE_CONSUMING_PICTURES);
        }
    }

    /**
     * Reached through runQrAnalysis or called directly; a null text throws at startsWith.
     */
    public void analyzeQR(String text) {
        _LogSystem.d(TAG, PairConcat.concatPair("Checking QR ", text));
        String qrText = text;
        // A text starting with a quote is read as an escaped string. The first and last characters
        // are dropped, whatever the last one is, and every backslash is removed, so "ab\/c" in
        // quotes becomes ab/c.
        if (text.startsWith("\"")) {
            // quoted string: strip the quotes and the escaping backslashes
            qrText = text.substring(1, text.length() - 1).replaceAll("\\\\", "");
        }
        QRCode qr = CKey.analyzeQR(qrText);
        String qrType = (qr == null) ? "null" : qr.getClass().getSimpleName();
        _LogSystem.i(TAG, "Got QR code type: " + qrType);

        // An unparsable code closes with error 33 carrying the text as received, before any
        // stripping. A parsed but incorrect code closes with error 18.
        if (qr == null) {
            closeWithError(new Error(33, text));
        } else if (!qr.isCorrect()) {
            closeWithError(new Error(18));
        } else {
            checkRecognizedQR(qr);
        }
    }

    /**
     * Reached through runQrAnalysis on the main thread.
     */
    private void analyzeDecodedQr(String rawQrCode) {
        // A private target for runQrAnalysis that behaves exactly like analyzeQR.
        analyzeQR(rawQrCode);
    }

}
