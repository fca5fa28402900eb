/*
 * Turns a stored integer index into a no-argument action that, when invoked, forwards a fixed
 * event or action object to a ProgressTracker. Indices 0 to 13 push a singleton such as CloseInfo,
 * ReloadInfo, CloseSuccess or a bank-list event through the tracker's events.dispatch. Index 14
 * and above call tracker.handle with an EmailConfirm, EntryPoint, PhoneCall or SmsConfirm action.
 * Every branch returns Unit, and the index and tracker stay fixed for the object's lifetime.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.qrAuth.info.CloseInfo;
import ru.evtatia.sdk.auth.qrAuth.info.ReloadInfo;
import ru.evtatia.sdk.auth.qrAuth.success.CloseSuccess;
import ru.evtatia.sdk.auth.select.VkRestoreInitiated;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaLaunchEvent;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdDispatcher;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdEffectHandler;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankSelected;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BanksLoading;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.UpdateBanks;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;

import unnamed.ProgressTracker;
import unnamed.Unit;

public final class InfoActionDispatcher implements Function0 {
    /**
     * Chooses the branch in invoke. Values outside 0 to 19, such as 20 or -1, fall to the default
     * branch.
     */
    public final int actionIndex;
    /**
     * Receives every event or action; it is never replaced after construction.
     */
    public final ProgressTracker dispatcher;

    public InfoActionDispatcher(ProgressTracker progressTracker, int i) {
        this.actionIndex = i;
        this.dispatcher = progressTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionIndex;
        // Shared singletons: cases 0 and 2 both send CloseInfo, 3 and 4 both send CloseSuccess, 7
        // and 8 send the SberIdDispatcher instance, and 9 and 10 send the SberIdEffectHandler
        // instance.
        CloseInfo closeInfo = CloseInfo.INSTANCE;
        CloseSuccess closeSuccess = CloseSuccess.INSTANCE;
        SberIdDispatcher sberIdDispatcher = SberIdDispatcher.INSTANCE;
        SberIdEffectHandler sberIdEffectHandler = SberIdEffectHandler.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ProgressTracker progressTracker = this.dispatcher;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException when the tracker is null, before any
                // event is sent. Cases 11 to 13 skip this call, but reading events fails the same
                // way.
                progressTracker.getClass();
                progressTracker.events.dispatch(closeInfo);
                return unit;
            case 1:
                progressTracker.getClass();
                progressTracker.events.dispatch(ReloadInfo.INSTANCE);
                return unit;
            case 2:
                progressTracker.getClass();
                progressTracker.events.dispatch(closeInfo);
                return unit;
            case 3:
                progressTracker.getClass();
                progressTracker.events.dispatch(closeSuccess);
                return unit;
            case 4:
                progressTracker.getClass();
                progressTracker.events.dispatch(closeSuccess);
                return unit;
            case 5:
                progressTracker.getClass();
                progressTracker.events.dispatch(VkRestoreInitiated.INSTANCE);
                return unit;
            case 6:
                progressTracker.getClass();
                progressTracker.events.dispatch(EsiaLaunchEvent.INSTANCE);
                return unit;
            case 7:
                progressTracker.getClass();
                progressTracker.events.dispatch(sberIdDispatcher);
                return unit;
            case 8:
                progressTracker.getClass();
                progressTracker.events.dispatch(sberIdDispatcher);
                return unit;
            case 9:
                progressTracker.getClass();
                progressTracker.events.dispatch(sberIdEffectHandler);
                return unit;
            case 10:
                progressTracker.getClass();
                progressTracker.events.dispatch(sberIdEffectHandler);
                return unit;
            case 11:
                // Bank-list events go through the same events channel as the cases above.
                progressTracker.events.dispatch(BanksLoading.INSTANCE);
                return unit;
            case 12:
                progressTracker.events.dispatch(BankSelected.INSTANCE);
                return unit;
            case 13:
                progressTracker.events.dispatch(UpdateBanks.INSTANCE);
                return unit;
            case 14:
                // From this case on, the tracker's handle method receives the action object
                // instead of events.dispatch.
                progressTracker.handle(EmailConfirm.Action.RestartSession.INSTANCE);
                return unit;
            case 15:
                progressTracker.handle(EntryPoint.Action.RestartLoadingContext.INSTANCE);
                return unit;
            case 16:
                progressTracker.handle(PhoneCall.Action.NextAvailableSession.INSTANCE);
                return unit;
            case 17:
                progressTracker.handle(PhoneCall.Action.RestartSession.INSTANCE);
                return unit;
            case 18:
                progressTracker.handle(SmsConfirm.Action.RestartSession.INSTANCE);
                return unit;
            case 19:
                progressTracker.handle(SmsConfirm.Action.ShowHelp.INSTANCE);
                return unit;
            default:
                // Sends the same action as index 18, so any index not matched above restarts the
                // SMS session.
                progressTracker.handle(SmsConfirm.Action.RestartSession.INSTANCE);
                return unit;
        }
    }
}
