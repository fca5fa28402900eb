/*
 * Turns the result of an OAuth activity into an event on the ProgressTracker channel. Kind 0 needs
 * RESULT_OK and a data URI, and sends an OauthCodeResultEvent with the pending process, the URI
 * and the ComposeBrowser redirect URL. Kind 1 needs only RESULT_OK and sends a VkOauthResultEvent
 * with the silent token, the UUID and a redirect URL taken from a string resource. In both modes
 * the pending process is cleared after sending, and a result that fails the check finishes the
 * activity; the two constructors take the same types in a different order and differ only in the
 * kind they set.
 */
package ru.evtatia.sdk.auth.loading.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode;
import ru.evtatia.sdk.auth.loading.OauthCodeResultEvent;
import ru.evtatia.sdk.auth.loading.VkOauthResultEvent;
import ru.evtatia.sdk.auth.ui.compose.ComposeBrowser;

import unnamed.Function1;
import unnamed.KotlinUnit;
import unnamed.NavigationCallback;
import unnamed.ProgressTracker;

public final class OauthActivityResultHandler implements Function1 {
    // 0: browser OAuth result, 1: VK ID result
    public final int kind;
    public final Activity activity;
    public final NavigationCallback pendingProcess;
    public final ProgressTracker progressTracker;
    public final Context context;

    public OauthActivityResultHandler(Activity activity, NavigationCallback pendingProcess,
            ProgressTracker progressTracker, Context context) {
        kind = 0;
        this.activity = activity;
        this.pendingProcess = pendingProcess;
        this.progressTracker = progressTracker;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        ProgressTracker progressTracker = this.progressTracker;
        NavigationCallback pendingProcess = this.pendingProcess;
        Activity activity = this.activity;
        Context context = this.context;
        ActivityResult result = (ActivityResult) value;
        switch (kind) {
            case 0:
                {
                    Intent data = result.getData();
                    Uri uri;
                    // No intent data means no URI, which counts as a failed result below.
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        uri = null;
                    }
                    // -1 is Activity.RESULT_OK.
                    if (result.getResultCode() == -1 && uri != null) {
                        LoginProcessEnterOauthCode process = (LoginProcessEnterOauthCode) pendingProcess.getValue();
                        // If no process is pending, an OK result is dropped and the activity stays
                        // open.
                        if (process != null) {
                            OauthCodeResultEvent event = new OauthCodeResultEvent(process, uri,
                                    ComposeBrowser.getRedirectUrl(context));
                            progressTracker.eventChannel.send(event);
                            // Because the process is cleared after sending, a repeated result
                            // finds no process and sends nothing.
                            pendingProcess.setValue(null);
                        }
                    } else if (activity != null) {
                        activity.finish();
                    }
                    return unit;
                }
            default:
                {
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        // Either extra may be missing, and the event then carries null for it.
                        String silentToken = data != null
                                ? data.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken") : null;
                        Intent data2 = result.getData();
                        String uuid = data2 != null ? data2.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid") : null;
                        // Here the redirect URL comes from a string resource, while kind 0 asks
                        // ComposeBrowser for it.
                        String redirectUrl = context.getString(AuthStrings.vk_external_oauth_redirect_url);
                        LoginProcessEnterOauthCode process = (LoginProcessEnterOauthCode) pendingProcess.getValue();
                        if (process != null) {
                            VkOauthResultEvent event = new VkOauthResultEvent(process, silentToken, uuid, redirectUrl);
                            progressTracker.eventChannel.send(event);
                            pendingProcess.setValue(null);
                        }
                    } else if (activity != null) {
                        activity.finish();
                    }
                    return unit;
                }
        }
    }

    public OauthActivityResultHandler(Context context, Activity activity, NavigationCallback pendingProcess,
            ProgressTracker progressTracker) {
        kind = 1;
        this.context = context;
        this.activity = activity;
        this.pendingProcess = pendingProcess;
        this.progressTracker = progressTracker;
    }
}
