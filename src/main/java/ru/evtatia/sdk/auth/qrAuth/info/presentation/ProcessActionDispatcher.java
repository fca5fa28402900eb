/*
 * Builds a no-argument action that, at invoke time, reads the process id from the stored route
 * info and dispatches it to the tracker's events wrapped in a new event. Index 0 sends
 * ProcessFeatureDispatcher; any other value sends ProcessFeatureEffectHandler.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.qrAuth.info.ProcessFeatureDispatcher;
import ru.evtatia.sdk.auth.qrAuth.info.ProcessFeatureEffectHandler;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthInfo;

import unnamed.ProgressTracker;
import unnamed.Unit;

public final class ProcessActionDispatcher implements Function0 {
    public final QrAuthRoute$AuthInfo authInfo;
    public final int actionIndex;
    public final ProgressTracker dispatcher;

    public ProcessActionDispatcher(ProgressTracker progressTracker, QrAuthRoute$AuthInfo authInfo, int i) {
        this.actionIndex = i;
        this.dispatcher = progressTracker;
        this.authInfo = authInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionIndex;
        Unit unit = Unit.INSTANCE;
        QrAuthRoute$AuthInfo authInfo = this.authInfo;
        ProgressTracker progressTracker = this.dispatcher;
        switch (i) {
            case 0:
                // The id is read on every call, so each invocation creates a fresh event object.
                String str = authInfo.getProcessId();
                // Throws NullPointerException before dispatch if the tracker is null.
                progressTracker.getClass();
                progressTracker.events.dispatch(new ProcessFeatureDispatcher(str));
                return unit;
            // Covers every index except 0, for example 1 or 5.
            default:
                String str2 = authInfo.getProcessId();
                progressTracker.getClass();
                progressTracker.events.dispatch(new ProcessFeatureEffectHandler(str2));
                return unit;
        }
    }
}
