/*
 * Adds the external-certificates flow to the base coordinator. getExternalCertificates opens its
 * activity with an empty bundle. finishGetExternalCertificate passes the returned array to a saved
 * ExternalCertificatesCallback, or logs a warning if another callback type is saved.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ru.cytatix.ckey.sdk.v1.utils.ExternalCertificatesCallback;

final class __ui_Coordinator extends __ui_BaseCoordinator {
  public __ui_Coordinator(Context context) {
    super(context);
  }

  public void finishGetExternalCertificate(Certificate[] certificates) {
    if (getSavedCallback() instanceof ExternalCertificatesCallback) {
      ((ExternalCertificatesCallback) extractCallback()).success(certificates);
    } else {
      _LogSystem.w(TAG, "Wrong callback for signing a request: " + getSavedCallback());
    }
  }

  public void getExternalCertificates(Activity activity) {
    startActivity(activity, __ui_activities_ExternalCertificatesActivity.class, new Bundle());
  }
}
