/*
 * Adds QR-code input on top of the user and credentials handling inherited from the parent
 * activity. State -21 from the view model starts the camera path: with camera permission granted
 * it shows the scanner fragment, otherwise it either explains why the camera is needed or asks for
 * the permission. The permission callback opens the scanner on a grant or tells the view model
 * about a denial, and state -22 takes a scanner fragment off the top. pickQr is the other way in:
 * the user picks one image, and the picker result passes that image's URI to the view model for
 * analysis.
 */
package ru.cytatix.ckey.sdk.v1;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An abstract class inherited by all activities that use Scanner QR.
 *
 * @param <VIEW_MODEL> What view model the child class will use
 */
abstract class __ui_activities_ActivityWithScanner<VIEW_MODEL extends __ui_viewmodels_ViewModelWithScanner>
        extends __ui_activities_ActivityWithUser<VIEW_MODEL> {
    private final static String TAG = "ActivityWithScanner";

    public __ui_activities_ActivityWithScanner() {}

    //Default method getViewModelClass() should be implemented in child activities

    private void checkCameraPermission() {
        // Only one of three branches runs: a granted permission goes straight to the scanner, a
        // permission the system says needs a rationale gets the explanation dialog first, and any
        // other case asks for the permission directly.
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            _LogSystem.i(TAG, "Permission for camera is granted, opening camera");
            showFragment(new __ui_fragments_ScannerFragment());
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            _LogSystem.i(TAG, "Permission for camera is not granted, explaining the necessity of permission");
            explainCameraNecessity();
        } else {
            _LogSystem.i(TAG, "Permission for camera is not granted, requesting permission");
            requestPermission(Manifest.permission.CAMERA);
        }
    }

    /**
     * OK in the dialog asks for the permission again, and Cancel interrupts the view model's flow
     * instead.
     */
    private void explainCameraNecessity() {
        String body = getString(R.string.ckey_message_camera_permissions);
        mViewModel.setMessage(new __ui_Message()
                .setTitle(R.string.ckey_dialog_camera_permissions)
                .setDescription(body)
                .setAction(getString(R.string.ckey_action_ok), () -> requestPermission(Manifest.permission.CAMERA))
                .setSecondaryAction(getString(R.string.ckey_action_cancel), () -> mViewModel.interrupt())
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 100 is acted on, and only its first grant result is read, because a
        // single permission is requested.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0) {
            return; //No reaction to an empty result
        }

        if (requestCode == 100) { //Camera permission
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Granted
                showFragment(new __ui_fragments_ScannerFragment());
            } else { //Not granted
                ((__ui_viewmodels_ViewModelWithScanner) mViewModel).permissionNotGranted();
            }
        }
    }

    /**
     * The result of this picker does not come back here but to mPicturePickerLauncher, which reads
     * at most one image.
     */
    public void pickQr() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        mPicturePickerLauncher.launch(intent);
    }

    /**
     * The launcher is registered while the field is initialised, so registration happens before
     * the activity is started, as the Activity Result API requires. Results other than RESULT_OK,
     * or results with neither a data URI nor clip data, are ignored.
     */
    final ActivityResultLauncher<Intent> mPicturePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && (result.getData().getData() != null || result.getData().getClipData() != null)) {
            Uri uri = null;
            try {
                // Clip data takes priority over the plain data URI, and only its first item is
                // used. If the clip data has no items or reading it throws, uri stays null and is
                // still handed to analyzeImage.
                ClipData clipData = result.getData().getClipData();
                if (clipData == null) {
                    uri = result.getData().getData();
                } else if (clipData.getItemCount() > 0) {
                    uri = clipData.getItemAt(0).getUri();
                }
            } catch (Exception e) {
                _LogSystem.e(TAG, "Caught exception while trying to get image URI", e);
            }
            ((__ui_viewmodels_ViewModelWithScanner) mViewModel).analyzeImage(getContentResolver(), uri);
        }
    });

    @CallSuper
    @Override
    public void onViewModelStateReceived(int state) {
        // Calling super first lets the parent activity handle the credentials states before the
        // scanner states below.
        super.onViewModelStateReceived(state);

        switch (state) {
            case -21: //Request camera permission and open camera
                checkCameraPermission();
                break;
            case -22: //Camera permissions are not granted
                // The fragment is removed only when the scanner is on top, so a denial never pops
                // some other fragment.
                if (getCurrentFragment() instanceof __ui_fragments_ScannerFragment) {
                    removeCurrentFragment();
                }
                break;
        }
    }
}
