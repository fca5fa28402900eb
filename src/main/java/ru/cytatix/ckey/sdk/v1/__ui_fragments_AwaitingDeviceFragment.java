/*
 * Screen shown while a registration waits for confirmation from another device. It displays the
 * user's base64 QR code as a bitmap and offers buttons to check the approval status or to postpone
 * the check. initializeViews decodes and sizes the QR image, wires the buttons and back
 * navigation, and observes the view model's state to update the check button. State 3 disables it
 * with a "checking" label, and states 4 and 5 re-enable it, with 5 also showing a toast. mapViews
 * must fill the fields from viewRoot before initializeViews uses them; the toolbar is optional
 * everywhere it is touched.
 */
package ru.cytatix.ckey.sdk.v1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;


public final class __ui_fragments_AwaitingDeviceFragment extends __ui_fragments_Fragment<__ui_viewmodels_RegistrationViewModel> {

    private static final String TAG = "AwaitingDeviceFragment";
    private Toolbar mSdkToolbar;
    private TextView mSdkTitle;
    private ImageView mSdkQrCodeImageView;
    private AppCompatTextView mSdkButtonCheckRegistrationStatus;
    private AppCompatTextView mSdkButtonPostponeCheckingStatus;



    /**
     * Static entry points called from the click lambdas and the state observer; each forwards to
     * the private handler on the given fragment.
     */
    public static void onCompleteClick(__ui_fragments_AwaitingDeviceFragment fragment, View view) {
        fragment.completeRegistrationClick(view);
    }
    public static void onCheckStatusClick(__ui_fragments_AwaitingDeviceFragment fragment, View view) {
        fragment.checkStatusClick(view);
    }
    public static void onBackClick(__ui_fragments_AwaitingDeviceFragment fragment, View view) {
        fragment.handleBackPressed(view);
    }
    private void handleBackPressed(View view) {
        // Back navigation from the toolbar is delegated to the host activity's own back handling.
        getHostActivity().handleOnBackPressed();
    }
    private void checkStatusClick(View view) {
        mViewModel.checkApprovalStatus(true);
    }

    private void completeRegistrationClick(View view) {
        mViewModel.completeRegistration();
    }


    public static void onStateChanged(__ui_fragments_AwaitingDeviceFragment fragment, Integer state) {
        fragment.handleStateChanged(state);
    }
    /**
     * A null state is ignored because switching on a null Integer would throw NullPointerException
     * when unboxed. States not listed leave the button as it is.
     */
    private void handleStateChanged(Integer state) {
        _LogSystem.d(TAG, "Observed state: " + state);
        if (state == null) return;
        switch (state) {
            // States 4 and 5 both restore the enabled button and its label; only 5 adds the long
            // toast.
            case 5:
            case 4:
                mSdkButtonCheckRegistrationStatus.setEnabled(true);
                mSdkButtonCheckRegistrationStatus.setText(R.string.ckey_action_check_registration_status);
                if (state == 5) {
                    Toast.makeText(getHostActivity(), R.string.ckey_message_device_not_confirmed, Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                mSdkButtonCheckRegistrationStatus.setEnabled(false);
                mSdkButtonCheckRegistrationStatus.setText(R.string.ckey_label_checking_registration_status);
                break;
        }
    }

    @Override
    public int getEnterAnimation() {
        // When an appearance is set, its animation ids for this screen are used; otherwise the
        // superclass defaults apply.
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.awaitingDeviceFragment.animationEnter;
        }
        return super.getEnterAnimation();
    }

    @Override
    public int getExitAnimation() {
        if (CKey.getAppearance() != null) {
            return CKey.getAppearance().animations.awaitingDeviceFragment.animationExit;
        }
        return super.getExitAnimation();
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view to the container itself.
        return inflater.inflate(layoutsMapper.getFragments().getAwaitingDeviceFragmentLayoutId(), container, false);
    }

    @Override
    public void initializeViews() {
        // The toolbar may be absent from a custom layout, so it is configured only when mapped.
        if (mSdkToolbar != null) {
            mSdkToolbar.setTitle(null);
            mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
            mSdkToolbar.setNavigationOnClickListener(view -> onBackClick(this, view));

        }
        // Any failure here, such as null data or malformed base64 (which Base64.decode reports
        // with IllegalArgumentException), is logged and swallowed, so the button wiring below
        // still runs.
        try {
            String qrCodeData = mViewModel.user.qrCode;
            // Only the length of the encoded data is logged, never the data itself.
            _LogSystem.d(TAG, "Raw (base64) QR code data length: " + (qrCodeData == null ? "null" : String.valueOf(qrCodeData.length())));
            if (qrCodeData == null) throw new Exception("QR-code value extracted from user is null");
            Bitmap qrCodeRawImage = null;
            byte[] image = Base64.decode(qrCodeData, Base64.DEFAULT);
            if (image == null) throw new Exception("Cannot decode QR-code");
            // Sizing has its own try block, so if the display metrics fail the image is still
            // decoded and shown at its layout size.
            try {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                // QR-код квадратный, сторона равна 88% ширины экрана
                int size = (int) (screenWidth * 0.88);
                mSdkQrCodeImageView.getLayoutParams().height = size;
                mSdkQrCodeImageView.getLayoutParams().width = size;
            }
            catch (Exception e) {
                _LogSystem.e(TAG, "Cannot show QR-code as required", e);
            }
            // BitmapFactory returns null when the bytes are not a decodable image, in which case
            // the image view is left empty.
            qrCodeRawImage = BitmapFactory.decodeByteArray(image, 0, image.length);
            mSdkQrCodeImageView.setImageBitmap(qrCodeRawImage);
        }
        catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception trying to display QR", e);
        }
        mSdkButtonCheckRegistrationStatus.setOnClickListener(view -> onCheckStatusClick(this, view));
        mSdkButtonPostponeCheckingStatus.setOnClickListener(view -> onCompleteClick(this, view));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so the handler never touches stale views.
        mViewModel.getState().observe(getViewLifecycleOwner(), state -> onStateChanged(this, state));
    }

    @Override
    public ru.cytatix.ckey.sdk.v1.utils.Error mapViews() {
        // A ClassCastException from a wrong view type in a custom layout is reported as error 41.
        // The toolbar is left out of the final check, which makes it optional.
        try {
            mSdkToolbar = viewRoot.findViewById(R.id.ckey_toolbar);
            mSdkQrCodeImageView = viewRoot.findViewById(R.id.ckey_qr_code_image_view);
            mSdkButtonCheckRegistrationStatus = viewRoot.findViewById(R.id.ckey_button_check_registration_status);
            mSdkButtonPostponeCheckingStatus = viewRoot.findViewById(R.id.ckey_button_postpone_checking_status);
            mSdkTitle = viewRoot.findViewById(R.id.ckey_title);
        }
        catch (ClassCastException e) {
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(41);
        }
        return checkMappingAllSdkViews(mSdkQrCodeImageView,
                mSdkButtonCheckRegistrationStatus, mSdkButtonPostponeCheckingStatus,
                mSdkTitle);
    }

    @Override
    public void resetSdkViewsToDefaultParams() {
        // Restores the default texts and visibility of every mapped view, with the toolbar only if
        // present.
        mSdkTitle.setText(R.string.ckey_title_scan_qr_at_original_device);
        mSdkTitle.setVisibility(View.VISIBLE);
        if (mSdkToolbar != null) {
            mSdkToolbar.setVisibility(View.VISIBLE);
        }
        mSdkQrCodeImageView.setVisibility(View.VISIBLE);
        mSdkButtonCheckRegistrationStatus.setText(R.string.ckey_action_check_registration_status);
        mSdkButtonCheckRegistrationStatus.setVisibility(View.VISIBLE);
        mSdkButtonPostponeCheckingStatus.setText(R.string.ckey_action_postpone_checking_registration_status);
        mSdkButtonPostponeCheckingStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAppearance(Appearance appearance) {
        // The toolbar is themed only when present; the buttons and title always get their primary,
        // secondary and h1 styles.
        if (mSdkToolbar != null) {
            appearance.applyTheme(mSdkToolbar);
        }
        appearance.applyTheme(mSdkButtonCheckRegistrationStatus, appearance.buttons.primary);
        appearance.applyTheme(mSdkButtonPostponeCheckingStatus, appearance.buttons.secondary);
        appearance.applyTheme(mSdkTitle, appearance.labels.h1);
    }
}
