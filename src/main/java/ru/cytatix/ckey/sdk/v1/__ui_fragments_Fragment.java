package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricPrompt.AuthenticationResult;
import androidx.biometric.BiometricPrompt.PromptInfo;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.FragmentOnFocusListenable;

/**
 * Provides base implementation of all fragments in SDK
 * `VIEW_MODEL` type corresponds to type of __ui_viewmodels_ViewModel used in activity
 *
 * Fetches instances of LayoutMapper, Appearance and ViewModel
 * Performs initial checks for data consistency
 *
 * Contains dedicated methods for processing events both common (errors) and specific (e.g. cancelled fingerprint dialog)
 */
abstract class __ui_fragments_Fragment<VIEW_MODEL extends __ui_viewmodels_ViewModel> extends Fragment implements FragmentOnFocusListenable {
    /**
     * Reads as "is the SDK biometric prompt set up in this fragment"; assigned in
     * requireFingerprint and used by onWindowFocusChanged to decide whether to cancel.
     */
    private static final String TAG = "Fragment";

    private BiometricPrompt biometricPrompt;
    /**
     * Set by the error and success callbacks but not by onAuthenticationFailed.
     * onWindowFocusChanged uses it to tell a prompt that ended with a result from one that was
     * closed silently.
     */
    private Boolean fingerprintCallbackFired = false;
    protected final LayoutMapper layoutsMapper = CKey.getLayoutsMapper();
    protected View viewRoot;
    protected VIEW_MODEL mViewModel; //use VIEW_MODEL when you extend activity with ViewModel

    public interface FingerprintCallback {
        void onSuccess(BiometricPrompt.CryptoObject cryptoObject);
        void onError(String errorText);
        void onCancelled(int biometricReason);
    }

    /**
     * Called from inside of BiometricPrompt callback
     * @see #onWindowFocusChanged
     */
    private static void markFingerprintCallbackFired(__ui_fragments_Fragment instance) {
        instance.fingerprintCallbackFired = true;
    }

    public __ui_fragments_Fragment() {
        _LogSystem.v(TAG, " -- " + getClass().getSimpleName() + "()");
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _LogSystem.v(TAG, " -- onAttach()");
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _LogSystem.v(TAG, " -- onCreate()");
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _LogSystem.v(TAG, " -- onCreateView()");
        return getRootView(inflater, container);
    }

    @Override public void onStart() {
        super.onStart();
        _LogSystem.v(TAG, " -- onStart()");
        // Without the SDK instance or its coordinator the screen cannot work, so the host activity
        // is finished. The rest of the lifecycle still runs until the activity goes away.
        if(CKey.getInstance() == null || CKey.getInstance().core.coordinator == null) {
            _LogSystem.e(TAG, "__ui_Coordinator instance is lost");
            requireActivity().finish();
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _LogSystem.v(TAG, " -- onViewCreated()");
        viewRoot = view;

        // consume click & touch so they do not reach the underlying activity view
        viewRoot.setClickable(true);
        viewRoot.setFocusable(true);
        // noinspection unchecked
        mViewModel = new ViewModelProvider(requireActivity()).get((getHostActivity()).getViewModelClass());
        // mapViews must run first: reset, initialize and setAppearance all use the fields it
        // fills. On failure none of them run, and the view model closes with the mapping error.
        Error viewMappingError = mapViews();
        // 0: no error
        if(viewMappingError.getType() == 0) {
            resetSdkViewsToDefaultParams();
            initializeViews();
            Appearance currentAppearance = CKey.getAppearance();
            // When a layout mapper is in use, the appearance is not applied at all.
            if(currentAppearance != null && !layoutsMapper.isLayoutMapperUsed()) {
                currentAppearance.applyTheme(viewRoot, currentAppearance.views.main);
                setAppearance(currentAppearance);
            }
        }else {
            mViewModel.closeWithError(viewMappingError);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus coming back while a prompt exists but no error or success callback has fired means
        // the dialog went away without a result. The existing BiometricFragment is cancelled so
        // the flow does not hang.
        if (hasFocus && biometricPrompt != null && !fingerprintCallbackFired) {
            _LogSystem.w(TAG, "User had cancelled fingerprint dialog before it was shown");
            biometricPrompt.cancelAuthentication();
        }
    }

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container);

    @Override public void onResume() {
        super.onResume();
        _LogSystem.v(TAG, " -- onResume()");
    }

    @Override public void onPause() {
        _LogSystem.v(TAG, " -- onPause()");
        super.onPause();
    }

    @Override public void onStop() {
        _LogSystem.v(TAG, " -- onStop()");
        super.onStop();
    }

    @Override public void onDestroyView() {
        _LogSystem.v(TAG, " -- onDestroyView()");
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        _LogSystem.v(TAG, " -- onDestroy()");
        super.onDestroy();
    }

    @Override public void onDetach() {
        _LogSystem.v(TAG, " -- onDetach()");
        super.onDetach();
    }


    /**
     * Fetches (custom or default) views from layout to internal efficient variables
     * Can perform additional checks of view types and return error if any
     * @return success or error with description
     */
    public abstract Error mapViews();

    /**
     * Updates text and contents of mapped views and components
     */
    public void initializeViews() {
        // you maybe want override and init view contents and behaviour
        _LogSystem.w(TAG,"Default implementation of initialiseViews() does nothing");
    }

    /**
     * Applies appearance on layout
     * @param appearance
     */
    public abstract void setAppearance(Appearance appearance);

    /**
     * Resets parameters of mapped views to defaults,
     * e.g. disables animation, corrects initial view state, resets error messages
     */
    public abstract void resetSdkViewsToDefaultParams();

    /**
     * Initiates logic of biometric fingerprint scanner
     * @param title
     * @param subtitle
     * @param negativeButtonTitle
     * @param cryptoObject CryptoObj used for providing encrypt or decrypt methods Cipher
     *                     (for interaction with Keystore)
     * @param callback handles success, error or cancellation
     */
    public void requireFingerprint(String title, String subtitle, String negativeButtonTitle,
                            BiometricPrompt.CryptoObject cryptoObject, final FingerprintCallback callback) {
        // When biometry is unavailable, no prompt is built and the callback gets onError
        // synchronously.
        if(_BiometryUtils.getInstance().isBiometryAvailable()){

            // Set up prompt information
            PromptInfo.Builder promptInfoBuilder = new PromptInfo.Builder();
            promptInfoBuilder.setTitle(title); // e.g. "Approve payment"
            promptInfoBuilder.setSubtitle(subtitle); // e.g. "Provide fingerprint to confirm payment"
            promptInfoBuilder.setNegativeButtonText(negativeButtonTitle); // e.g. "No, thanks"
            // This is the same value authenticateWithCrypto falls back to when the field is 0.
            promptInfoBuilder.setAllowedAuthenticators(15);
            PromptInfo promptInfo = promptInfoBuilder.build();

            // Prompt callbacks are delivered through the host activity's main executor, so
            // FingerprintCallback methods may touch views.
            Executor executor = ContextCompat.getMainExecutor(getHostActivity());
            BiometricPrompt.AuthenticationCallback promptCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    // Mark before dispatching, so a focus change caused by the callback's own UI
                    // does not cancel the prompt again.
                    markFingerprintCallbackFired(__ui_fragments_Fragment.this);
                    _LogSystem.w(TAG, "Biometric auth came to error: code = "+errorCode+"; error = "+errString);
                    switch (errorCode) {

                        // most likely caused by tapping negative button
                        case 13:

                        case 5:

                        case 10:
                            // These three codes go to onCancelled with the raw code. Every other
                            // code goes to onError with the system message.
                            _LogSystem.i(TAG,"User cancelled submitting fingerprint");
                            callback.onCancelled(errorCode);
                            break;

                        default:
                            callback.onError(errString.toString());
                            break;
                    }
                }

                // A rejected fingerprint is not terminal: the prompt stays open, the flag stays
                // unset and the caller is not notified.
                @Override public void onAuthenticationFailed() {
                    _LogSystem.w(TAG,"Authentication with provided fingerprint failed");
                }

                @Override public void onAuthenticationSucceeded(@NonNull AuthenticationResult authResult) {
                    markFingerprintCallbackFired(__ui_fragments_Fragment.this);
                    BiometricPrompt.CryptoObject cryptoObject = authResult.getCryptoObject();
                    // Success without a crypto object is reported as an error, since callers need
                    // the object for the key operation.
                    if(cryptoObject != null)
                        callback.onSuccess(cryptoObject);
                    else
                        callback.onError(getString(R.string.ckey_error_fingerprint_no_crypto_object));
                }
            };
            if (executor != null) {
                // The biometric fragment lives in this fragment's child manager, tied to this
                // fragment's lifecycle. Must be assigned before authenticateWithCrypto; this also
                // arms the focus check in onWindowFocusChanged.
                biometricPrompt = new BiometricPrompt(this, executor, promptCallback);
                fingerprintCallbackFired = false;
                authenticateWithCrypto(promptInfo, cryptoObject);
            } else {
                throw new IllegalArgumentException("Executor must not be null.");
            }
        }else{
            callback.onError(getString(R.string.ckey_error_fingerprint_not_supported));
        }

    }

    /** Show biometric prompt with supplied promptInfo and cryptoObject
     *
     * @param promptInfo - PromptInfo containing userTitle and description, etc
     * @param cryptoObject - Paired with Cipher for Keystore Object processing
     */
    @MainThread
    private void authenticateWithCrypto(
            @NonNull PromptInfo promptInfo,
            @Nullable BiometricPrompt.CryptoObject cryptoObject
    ) {
        // All checks run before any fragment work, so a rejected request leaves no
        // BiometricFragment behind.
        if (cryptoObject == null) {
            throw new IllegalArgumentException("CryptoObject cannot be null.");
        }
        int allowedAuthenticators = promptInfo.getAllowedAuthenticators();
        // Default to 15 when no authenticators are set.
        if (allowedAuthenticators == 0) {
            allowedAuthenticators = 15;
        }
        // Make sure that crypto is not used with weak biometrics.
        if ((allowedAuthenticators & 0xff) == 0xff) {
            throw new IllegalArgumentException(
                    "Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
        }

        // Crypto isn't supported with device credential before API 30.
        if (Build.VERSION.SDK_INT < 30) {
            if ((allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0) {
                throw new IllegalArgumentException(
                        "Crypto-based authentication is not supported for device credential prior" +
                                " to API 30.");
            }
        }
        // The prompt reuses an existing BiometricFragment in the child manager, so repeated
        // requests do not stack a second prompt fragment.
        biometricPrompt.authenticate(promptInfo, cryptoObject);
    }

    public void suggestUsingFingerprint(BiometricPrompt.CryptoObject cryptoObject, final FingerprintCallback callback) {
        requireFingerprint(getString(R.string.ckey_title_use_fingerprint),
                getString(R.string.ckey_message_use_fingerprint),
                getString(R.string.ckey_action_no_thanks),
                cryptoObject,
                callback);
    }

    /**
     * Returns Error(42) at the first null view, and Error(0) when all are present or none were
     * passed. Only the views passed are required, so optional views are simply left out.
     */
    public Error checkMappingAllSdkViews(View ...views) {
        for(View view: views){
            if(view == null) {
                _LogSystem.e(TAG, "Error custom mapping view: view not found");
                // 42: custom mapping view not found
                return new Error(42);
            }
            _LogSystem.d(TAG, "Mapping view ok: " + getResources().getResourceName(view.getId()));
        }
        return new Error(0);
    }

    /**
     * @return default enter animation
     */
    public int getEnterAnimation() {
        // The default is no visible transition. Subclasses override this to take animations from
        // the appearance.
        return R.anim.nothing;
    }

    /**
     * @return default exit animation
     */
    public int getExitAnimation() {
        return R.anim.nothing;
    }

    /**
     * get ViewModel
     * @return ViewModel descendant
     */
    public VIEW_MODEL getViewModel() {
        return mViewModel;
    }

    /**
     * get Activity type __ui_activities_Activity
     * @return Activity descendant
     */
    public __ui_activities_Activity<VIEW_MODEL> getHostActivity() {
        try {
            // The cast checks only the raw activity type. A host with a different VIEW_MODEL type
            // is not detected here.
            return (__ui_activities_Activity<VIEW_MODEL>)getActivity();
        }catch (ClassCastException castException) {
            _LogSystem.e(TAG, "Caught exception casting Activity to __ui_activities_Activity<?, VIEW_MODEL>", castException);
            return null;
        }
    }

}
