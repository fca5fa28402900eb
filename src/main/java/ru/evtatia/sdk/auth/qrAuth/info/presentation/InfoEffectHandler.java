/*
 * Reacts to each InfoEvent. Success and failure both enqueue a decline through AuthScreens using
 * the stored route info, config and context. Success then closes the activity, failure passes the
 * error to the onFailure callback, and retry only calls onRetry. invoke builds a fresh handler for
 * each event through create and runs its body immediately.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import android.app.Activity;
import android.content.Context;

import com.vk.push.core.remote.config.omicron.segment.AuthScreens;

import errors.WhenBranches;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.qrAuth.info.InfoEvent;
import ru.evtatia.sdk.auth.qrAuth.info.InfoFailure;
import ru.evtatia.sdk.auth.qrAuth.info.InfoRetry;
import ru.evtatia.sdk.auth.qrAuth.info.InfoSuccess;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthInfo;

import unnamed.Action;
import unnamed.Continuation;
import unnamed.ResultKt;
import unnamed.SuspendFunction2;
import unnamed.SuspendLambda;
import unnamed.Unit;

public final class InfoEffectHandler extends SuspendLambda implements SuspendFunction2 {
    /**
     * Holds the event passed to create; invokeSuspend reads it back and casts it to InfoEvent.
     */
    public Object L$0;
    public final Activity activity;
    public final Action onFailure;
    public final Function0 onRetry;
    public final QrAuthRoute$AuthInfo authInfo;
    public final Config config;
    public final Context context;

    public InfoEffectHandler(Activity activity, Action action, Function0 function0, QrAuthRoute$AuthInfo authInfo, Config config, Context context, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.onFailure = action;
        this.onRetry = function0;
        this.authInfo = authInfo;
        this.config = config;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InfoEffectHandler handler = new InfoEffectHandler(this.activity, this.onFailure, this.onRetry, this.authInfo, this.config, this.context, continuation);
        handler.L$0 = obj;
        return handler;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object infoEvent, Object continuation) {
        // The value returned by invokeSuspend, which is null in the unmatched branch, is dropped,
        // and Unit is always returned.
        InfoEffectHandler handler = (InfoEffectHandler) create((InfoEvent) infoEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        InfoEvent infoEvent = (InfoEvent) this.L$0;
        if (infoEvent instanceof InfoSuccess) {
            // the pending auth request is declined before the screen closes
            AuthScreens.enqueueDecline(this.authInfo, this.config, this.context);
            Activity activity = this.activity;
            if (activity != null) {
                // Result code 0 is Activity.RESULT_CANCELED. With a null activity only the decline
                // is enqueued and nothing is closed.
                activity.setResult(0);
                activity.finish();
            }
        } else if (infoEvent instanceof InfoFailure) {
            // The decline is enqueued before onFailure runs, so it is queued even if the callback
            // throws.
            AuthScreens.enqueueDecline(this.authInfo, this.config, this.context);
            Failure failure = ((InfoFailure) infoEvent).failure;
            this.onFailure.invoke(failure);
        } else if (infoEvent instanceof InfoRetry) {
            this.onRetry.invoke();
        } else {
            // Any event type other than the three above reaches WhenBranches.noMatch, and null is
            // returned if that call comes back.
            WhenBranches.noMatch();
            return null;
        }
        return Unit.INSTANCE;
    }
}
