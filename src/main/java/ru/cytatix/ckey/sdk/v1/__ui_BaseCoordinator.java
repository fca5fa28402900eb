/*
 * Launches the SDK's UI activities and routes their outcomes back to the caller's saved callback.
 * Each launch method packs its arguments into a Bundle under the EXTRA_ keys, often stores the
 * user in currentUser, and hands off to startActivity, which chooses between the given Activity
 * and the application context. Each completion method checks the type of the saved callback, casts
 * the value from extractCallback and calls success or error on it. When the type does not match,
 * it only logs a warning. The callback methods used here (getSavedCallback, extractCallback,
 * finishWithSuccess, finishWithError) are inherited through _CallbackInvoker.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * Subclasses pass in the application Context. The coordinator keeps per-flow state in currentUser,
 * so each launch method that sets it replaces the user stored by an earlier flow.
 */
abstract class __ui_BaseCoordinator extends _CallbackInvoker {
  /**
   * These strings are the keys under which the launch methods store extras in the Intent, so
   * changing one changes what a reader of the Intent has to look up.
   */
  protected static final String EXTRA_CERTIFICATE = "ckey_extra_certificate";
  protected static final String EXTRA_CERTIFICATE_ID = "ckey_extra_certificate_id";
  protected static final String EXTRA_CERTIFICATE_REQUEST = "ckey_extra_certificate_request";
  protected static final String EXTRA_DESIRED_ACTION = "ckey_extra_desired_action";
  protected static final String EXTRA_DEVICE_NAME = "ckey_extra_device_name";
  protected static final String EXTRA_DOCUMENT_IDS = "ckey_extra_document_ids";
  protected static final String EXTRA_EXTERNAL_ID = "ckey_extra_external_id";
  /**
   * showSecurityWarnings stores the root-warning flag under this key.
   */
  protected static final String EXTRA_IS_ROOT = "ckey_extra_is_root_warning";
  protected static final String EXTRA_IS_DEVELOPMENT_MODE = "ckey_extra_is_development_mode";
  protected static final String EXTRA_IS_PASSWORD_REQUIRED = "ckey_extra_is_password_required";
  protected static final String EXTRA_IS_SELECTION_ENABLED = "ckey_extra_is_selection_enabled";
  protected static final String EXTRA_IS_SIGNING_OFFLINE = "ckey_extra_is_signing_offline";
  protected static final String EXTRA_IS_SKIPPING_SNIPPET = "ckey_extra_is_skipping_snippet";
  protected static final String EXTRA_KEYS_SOURCE_IDENTIFIER = "ckey_extra_keys_source_identifier";
  protected static final String EXTRA_KEY_ALIAS = "ckey_extra_alias";
  protected static final String EXTRA_KEY_NAME = "ckey_extra_key_name";
  protected static final String EXTRA_OPERATION_DOCUMENT_IDS = "ckey_extra_operation_document_ids";
  protected static final String EXTRA_OPERATION_ID = "ckey_extra_operation_id";
  protected static final String EXTRA_PUSH_NOTIFICATION_DATA = "ckey_extra_push_notification_data";
  protected static final String EXTRA_QR_CODE_KINIT = "ckey_extra_qr_code_kinit";
  protected static final String EXTRA_REGISTRATION_WAY = "ckey_extra_registration_way";
  protected static final String EXTRA_SERVICE_URL = "ckey_extra_service_url";
  protected static final String EXTRA_SHOULD_UPDATE_POLICY = "ckey_extra_should_update_policy";
  protected static final String EXTRA_SIGN_MODE = "ckey_extra_sign_mode";
  protected static final String EXTRA_SIGN_PARAMS = "ckey_extra_sign_params";
  protected static final String EXTRA_UID = "ckey_extra_uid";
  protected static final String EXTRA_CHECK_CERTIFICATE = "ckey_extra_check_certificate";

  /**
   * Log tag used by every warning and error logged through _LogSystem in both coordinators.
   */
  protected static final String TAG = "UICoordinator";
  /**
   * Written as a float by checkApprovalStatus and register, and used the same way as the keys
   * above.
   */
  protected static final String EXTRA_CHECKING_INTERVAL = "ckey_extra_checking_interval";
  /**
   * Application-level context from the constructor. startActivity launches nothing while it is
   * null, and falls back to it when no Activity is given.
   */
  protected final Context context;

  public __ui_BaseCoordinator(Context context) {
    this.context = context;
  }

  /**
   * Reopens the registration activity in the CheckApprovalStatus way, passing only the polling
   * interval. Unlike register, it keeps the user in currentUser instead of the extras.
   */
  public void checkApprovalStatus(Activity activity, User user, float checkingInterval) {
    Bundle extras = new Bundle();
    this.currentUser = user;
    extras.putFloat(EXTRA_CHECKING_INTERVAL, checkingInterval);
    extras.putString(EXTRA_REGISTRATION_WAY, RegistrationWay.CheckApprovalStatus.name());
    startActivity(activity, __ui_activities_RegistrationActivity.class, extras);
  }

  /**
   * Completing registration and completing renewal both expect a UserCallback. With any other
   * saved callback, nothing is invoked and only a warning is logged.
   */
  public void completeRegistration(User user) {
    if (getSavedCallback() instanceof UserCallback) {
      finishWithSuccess((UserCallback) extractCallback(), user);
    } else {
      _LogSystem.w(TAG, "Wrong callback for completing registration: " + getSavedCallback());
    }
  }

  public void completeRenew(User user) {
    if (getSavedCallback() instanceof UserCallback) {
      finishWithSuccess((UserCallback) extractCallback(), user);
    } else {
      _LogSystem.w(TAG, "Wrong callback for completing renew: " + getSavedCallback());
    }
  }

  /**
   * The chosen DevicesManager.Action becomes the success value for a saved DeviceApprovalCallback.
   */
  public void decideAboutAwaitingDevice(DevicesManager.Action action) {
    if (getSavedCallback() instanceof DeviceApprovalCallback) {
      finishWithSuccess((DeviceApprovalCallback) extractCallback(), action);
    } else {
      _LogSystem.w(TAG, "Wrong callback for device processing: " + getSavedCallback());
    }
  }

  /**
   * The same ApproveRequest object goes to error here and to success in
   * deliverSuccessfulApproveRequest. Both require the saved callback to be an
   * ApproveRequestNetworkCallback.
   */
  public void deliverApproveRequestWithError(OperationsManager.ApproveRequest request) {
    if (getSavedCallback() instanceof ApproveRequestNetworkCallback) {
      ((ApproveRequestNetworkCallback) extractCallback()).error(request);
    } else {
      _LogSystem.w(TAG, "Wrong callback for processing operation: " + getSavedCallback());
    }
  }

  /**
   * The whole results array is passed to success as received.
   */
  public void deliverSignResults(OperationsManager.SignResults[] signResults) {
    if (getSavedCallback() instanceof SignResultNetworkCallback) {
      ((SignResultNetworkCallback) extractCallback()).success(signResults);
    } else {
      _LogSystem.w(TAG, "Wrong callback for signing documents: " + getSavedCallback());
    }
  }

  public void deliverSuccessfulApproveRequest(OperationsManager.ApproveRequest request) {
    if (getSavedCallback() instanceof ApproveRequestNetworkCallback) {
      ((ApproveRequestNetworkCallback) extractCallback()).success(request);
    } else {
      _LogSystem.w(TAG, "Wrong callback for processing operation: " + getSavedCallback());
    }
  }

  /**
   * All three values are passed straight to the callback's success method.
   */
  public void finishSigningCertificateRequest(User user, Certificate certificate, KeysSource keysSource) {
    if (getSavedCallback() instanceof SignCertificateRequestCallback) {
      ((SignCertificateRequestCallback) extractCallback()).success(user, certificate, keysSource);
    } else {
      _LogSystem.w(TAG, "Wrong callback for signing a request: " + getSavedCallback());
    }
  }

  /**
   * Expects the same UserCallback type as completeRegistration, but calls success directly instead
   * of going through finishWithSuccess.
   */
  public void finishWorkWithUser(User updatedUser) {
    if (getSavedCallback() instanceof UserCallback) {
      ((UserCallback) extractCallback()).success(updatedUser);
    } else {
      _LogSystem.w(TAG, "Wrong callback for working with User: " + getSavedCallback());
    }
  }

  /**
   * Returns the user stored by the most recent launch method that sets one. It is null until such
   * a method runs, and no completion method clears it.
   */
  public User getCurrentUser() {
    return currentUser;
  }

  public void onSecurityWarningsShown() {
    // Locked on the coordinator, so the type check and the extraction of the callback run together
    // with respect to other blocks synchronized on this object.
    synchronized (this) {
      if (getSavedCallback() instanceof _CKeyCore.InitializationCallback) {
        _CKeyCore.InitializationCallback callback = (_CKeyCore.InitializationCallback) extractCallback();
        // Once the warnings have been shown, initialization is finished through the core object,
        // which receives the extracted callback.
        CKey.instance.core.completeInitialization(callback);
      } else {
        // Logged as an error rather than a warning, because initialization cannot be completed
        // here.
        _LogSystem.e(TAG, "Callback is lost, cannot notify about results");
      }
    }
  }

  /**
   * Launches the awaiting-device screen with an empty bundle. The user is handed over only by
   * storing it in currentUser.
   */
  public void processAwaitingDevice(Activity activity, User user) {
    Bundle extras = new Bundle();
    this.currentUser = user;
    startActivity(activity, __ui_activities_AwaitingDeviceActivity.class, extras);
  }

  public void register(
      Activity activity, String externalId, String alias, String keyName,
      String serviceUrl, String deviceName,
      PushNotificationData pushNotificationData, boolean isPasswordRequired,
      String uid, float checkingInterval, RegistrationWay registrationWay,
      QRCodeKinit qrCodeKinit
  ) {
    // Every argument goes into the extras and nothing is stored in currentUser, so getCurrentUser
    // keeps its earlier value during registration.
    Bundle extras = new Bundle();
    extras.putString(EXTRA_EXTERNAL_ID, externalId);
    extras.putString(EXTRA_KEY_ALIAS, alias);
    extras.putString(EXTRA_KEY_NAME, keyName);
    extras.putString(EXTRA_SERVICE_URL, serviceUrl);
    extras.putString(EXTRA_DEVICE_NAME, deviceName);
    // PushNotificationData here and QRCodeKinit below are both stored as Serializable values.
    extras.putSerializable(EXTRA_PUSH_NOTIFICATION_DATA, pushNotificationData);
    extras.putBoolean(EXTRA_IS_PASSWORD_REQUIRED, isPasswordRequired);
    extras.putString(EXTRA_UID, uid);
    extras.putFloat(EXTRA_CHECKING_INTERVAL, checkingInterval);
    // registrationWay must be non-null, because name() is called on it.
    extras.putString(EXTRA_REGISTRATION_WAY, registrationWay.name());
    extras.putSerializable(EXTRA_QR_CODE_KINIT, qrCodeKinit);
    startActivity(activity, __ui_activities_RegistrationActivity.class, extras);
  }

  /**
   * The user is kept in currentUser, while the key and device names travel as extras.
   */
  public void renew(Activity activity, User user, String keyName, String deviceName) {
    this.currentUser = user;
    Bundle extras = new Bundle();
    extras.putString(EXTRA_DEVICE_NAME, deviceName);
    extras.putString(EXTRA_KEY_NAME, keyName);
    startActivity(activity, __ui_activities_RenewActivity.class, extras);
  }

  public void showOperation(
      Activity activity,
      User user,
      String externalId,
      String aliasOfCertificate,
      String[] documentIds,
      OperationsManager.SignMode signMode,
      boolean isSelectionEnabled,
      boolean isSkippingSnippet,
      boolean checkCertificate
  ) {
    // A null sign mode defaults to Online before name() is taken, so the extras always carry a
    // mode. For example, passing null writes "Online" under EXTRA_SIGN_MODE.
    if (signMode == null) {
      signMode = OperationsManager.SignMode.Online;
    }
    this.currentUser = user;
    Bundle extras = new Bundle();
    // The external id is written under EXTRA_OPERATION_ID and the certificate alias under
    // EXTRA_CERTIFICATE_ID, not under EXTRA_EXTERNAL_ID or EXTRA_KEY_ALIAS.
    extras.putString(EXTRA_OPERATION_ID, externalId);
    extras.putString(EXTRA_CERTIFICATE_ID, aliasOfCertificate);
    extras.putStringArray(EXTRA_OPERATION_DOCUMENT_IDS, documentIds);
    extras.putString(EXTRA_SIGN_MODE, signMode.name());
    extras.putBoolean(EXTRA_IS_SELECTION_ENABLED, isSelectionEnabled);
    extras.putBoolean(EXTRA_IS_SKIPPING_SNIPPET, isSkippingSnippet);
    extras.putBoolean(EXTRA_CHECK_CERTIFICATE, checkCertificate);
    startActivity(activity, __ui_activities_OperationActivity.class, extras);
  }

  public void showSecurityWarnings(final Activity activity, boolean isDevelopmentMode, boolean isRootSecurityWarning) {
    // Only the development-mode and root flags are passed, and no user is stored.
    Bundle bundle = new Bundle();
    bundle.putBoolean(EXTRA_IS_DEVELOPMENT_MODE, isDevelopmentMode);
    bundle.putBoolean(EXTRA_IS_ROOT, isRootSecurityWarning);
    startActivity(activity, __ui_activities_SecurityWarningsActivity.class, bundle);
  }

  public void signDocuments(
      Activity activity,
      User user,
      ArrayList<String> documentIds,
      OperationsManager.SignParams signParams,
      boolean isSigningOffline
  ) {
    // Uses the same OperationActivity as showOperation but with a different set of keys: sign
    // params, a document id list and the offline flag. It writes no operation id and no sign mode.
    this.currentUser = user;
    Bundle extras = new Bundle();
    extras.putSerializable(EXTRA_SIGN_PARAMS, signParams);
    extras.putStringArrayList(EXTRA_DOCUMENT_IDS, documentIds);
    extras.putBoolean(EXTRA_IS_SIGNING_OFFLINE, isSigningOffline);
    startActivity(activity, __ui_activities_OperationActivity.class, extras);
  }

  public void startActivity(Activity activity, Class<?> activityClass, Bundle extras) {
    // The caller's Activity is the preferred launching context, and it may be null.
    Context context = activity;
    // A missing application context ends the flow with Error(24) through finishWithError and
    // launches nothing, even when an Activity was given.
    if (this.context == null) {
      _LogSystem.e(TAG, "App context is null, quitting");
      finishWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(24));
      return;
    }
    // Animations are suppressed on every launch.
    int flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
    if (context == null) {
      // Starting from the application context requires a new task
      context = this.context;
      // For example, with a null activity the flags become FLAG_ACTIVITY_NEW_TASK |
      // FLAG_ACTIVITY_NO_ANIMATION.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK | flags;
    }
    Intent intent = new Intent(context, activityClass);
    intent.addFlags(flags);
    // A null bundle launches without extras. Every method in this class passes a non-null one.
    if (extras != null) {
      intent.putExtras(extras);
    }
    context.startActivity(intent);
  }

  public void workWithUser(
      Activity activity, User user, Action desiredAction, Certificate certificateRequest,
      KeysSourceIdentifier keysSource, boolean isPasswordRequired, boolean shouldUpdatePolicy
  ) {
    Bundle bundle = new Bundle();
    this.currentUser = user;
    // desiredAction must be non-null, because name() is called on it. The optional certificate
    // request and keys source are left out of the bundle when null instead of being stored as
    // null.
    bundle.putString(EXTRA_DESIRED_ACTION, desiredAction.name());
    if (certificateRequest != null) {
      bundle.putSerializable(EXTRA_CERTIFICATE_REQUEST, certificateRequest);
    }
    if (keysSource != null) {
      // The keys source identifier is stored as a Parcelable, unlike the Serializable certificate
      // request.
      bundle.putParcelable(EXTRA_KEYS_SOURCE_IDENTIFIER, keysSource);
    }
    bundle.putBoolean(EXTRA_IS_PASSWORD_REQUIRED, isPasswordRequired);
    bundle.putBoolean(EXTRA_SHOULD_UPDATE_POLICY, shouldUpdatePolicy);
    startActivity(activity, __ui_activities_CommonActivity.class, bundle);
  }

  /**
   * Written by name() under EXTRA_DESIRED_ACTION, so renaming a constant changes the string stored
   * in the extras.
   */
  public enum Action {
    SubmitPassword,
    ChangeProtectionMethod,
    AcceptAccountChanges,
    Revoke,
    SignCertificateRequest,
    RestoreFromBackup, InstallCertificate
  }

  /**
   * Written by name() under EXTRA_REGISTRATION_WAY. checkApprovalStatus always uses
   * CheckApprovalStatus, while register takes the way from its caller.
   */
  public enum RegistrationWay {
    Online,
    KInit,
    AnotherDevice,
    CheckApprovalStatus
  }

  /**
   * Written by six launch methods and by none of the completion methods, and read back through
   * getCurrentUser.
   */
  private User currentUser;
}
