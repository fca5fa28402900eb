/*
 * Acts as a single Function1 whose invoke picks its behaviour from a case number fixed at
 * construction. The cases cover startup outputs, business-logic factories and state-to-UI mappings
 * for the Esia, SberId, VkId, wait-confirm, bank-list, payment-auth, tokenize, unbind, user-auth
 * and confirmation-help flows, plus slide enter and exit animations. Startup cases take
 * LogicDependencies and return an Out holding an initial state and its first commands. Factory
 * cases read showState, showEffect and source from the same dependencies. Mapping cases turn a
 * domain state into its UI counterpart. EsiaViewModelFactory pairs cases 0 and 1, and case 27
 * builds a second instance with case 28 to negate its slide offset.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl;

import android.content.ActivityNotFoundException;
import android.content.pm.ResolveInfo;

import app.core.ListenerErrorHelper;

import java.util.List;

import ru.evtatia.sdk.auth.acceptTerms.impl.MultiFunction;
import unnamed.MultiSuspendLambda;
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpBusinessLogic;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaLaunchState;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaLoadedState;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaState;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaLaunchUiState;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaLoadedUiState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdLaunchState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdLoadedState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdLaunchUiState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdLoadedUiState;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdState;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdLaunchUiState;
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmState;
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmBusinessLogic;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmUiState;
import ru.evtatia.sdk.kassa.payments.di.ModuleSuspendLambda;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails;
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrument;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankAppNotFoundState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListContentState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListErrorState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListFullContentState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListFullErrorState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListLoadingState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankAppNotFoundUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListContentUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListErrorUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListFullContentUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListFullErrorUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.BankListProgressUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthConfirmState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthConfirmUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthErrorState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthErrorUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInputCodeState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInputCodeUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInvalidCodeState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInvalidCodeUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthProcessState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthProcessUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStartErrorState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStartErrorUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStartState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthStartUiState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeStartState;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindContentState;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindInitialState;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindLinkedCardState;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindProgressState;
import ru.evtatia.sdk.kassa.payments.unbind.UnbindState;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardUiState;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindInitialUiState;
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindLinkedCardUiState;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthResult;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthState;
import ru.evtatia.sdk.two_fa.TwoFaOffsetFunction;

import spay.sdk.api.InitializationResult;

import unnamed.AnimationSpecs;
import unnamed.DebugFlags;
import unnamed.EnterAnimation;
import unnamed.ExitAnimation;
import unnamed.Function1;
import unnamed.KotlinUnit;
import unnamed.ListHelpers;
import unnamed.LogLambda;
import unnamed.LogicDependencies;
import unnamed.OffsetConverter;
import unnamed.Out;
import unnamed.OutBuilder;
import unnamed.OutDsl;
import unnamed.SlideOffsetFunction;
import unnamed.TransitionData;
import unnamed.TransitionDefaults;
import unnamed.TransitionSpec;
import unnamed.TweenSpec;

// Shared function object; caseId selects which mapping or factory invoke runs.
public final class EsiaEffectMapper implements Function1 {
    /**
     * Final, so one instance keeps one behaviour for its whole life; invoke reads it once per call
     * and never changes it.
     */
    public final int caseId;

    /**
     * Accepts any int without checking it; values outside 0 to 28, negatives included, reach the
     * default branch of invoke.
     */
    public EsiaEffectMapper(int caseId) {
        this.caseId = caseId;
    }

    /**
     * The single Object parameter is cast differently per case, so a value of another type fails
     * at the cast with ClassCastException. Branches that never read obj (9, 25, 26, 27 and
     * default) accept anything, null included.
     */
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        switch (i) {
            // Seeds the builder with EsiaLaunchState and then registers one suspend command that
            // captures both the dependencies and the builder. Out is read from the builder only
            // after addCommand, so it reflects whatever that call recorded.
            case 0:
                LogicDependencies esiaDependencies = (LogicDependencies) obj;
                OutBuilder esiaBuilder = new OutBuilder(EsiaLaunchState.INSTANCE);
                OutDsl.addCommand(esiaBuilder, new MultiSuspendLambda(esiaDependencies, esiaBuilder, null, 23));
                return new Out(esiaBuilder.commands, esiaBuilder.state);
            // The trailing 0, 1 and 2 in cases 1, 4 and 6 are the only difference between the
            // Esia, SberId and VkId business-logic objects, which are otherwise built from the
            // same three dependency fields.
            case 1:
                LogicDependencies esiaLogicDependencies = (LogicDependencies) obj;
                return new SocialAccountBusinessLogic(esiaLogicDependencies.showState, esiaLogicDependencies.showEffect, esiaLogicDependencies.source, 0);
            // Matches by equals against the two singleton states. A state equal to neither reaches
            // ListenerErrorHelper.search(), and the case then returns null.
            case 2:
                EsiaState esiaState = (EsiaState) obj;
                if (esiaState.equals(EsiaLaunchState.INSTANCE)) {
                    return EsiaLaunchUiState.INSTANCE;
                }
                if (esiaState.equals(EsiaLoadedState.INSTANCE)) {
                    return EsiaLoadedUiState.INSTANCE;
                }
                ListenerErrorHelper.search();
                return null;
            // Same shape as case 0, but it starts from SberIdLaunchState and passes 24 where case
            // 0 passes 23 to MultiSuspendLambda.
            case 3:
                LogicDependencies sberIdDependencies = (LogicDependencies) obj;
                OutBuilder sberIdBuilder = new OutBuilder(SberIdLaunchState.INSTANCE);
                OutDsl.addCommand(sberIdBuilder, new MultiSuspendLambda(sberIdDependencies, sberIdBuilder, null, 24));
                return new Out(sberIdBuilder.commands, sberIdBuilder.state);
            case 4:
                LogicDependencies sberIdLogicDependencies = (LogicDependencies) obj;
                return new SocialAccountBusinessLogic(sberIdLogicDependencies.showState, sberIdLogicDependencies.showEffect, sberIdLogicDependencies.source, 1);
            case 5:
                SberIdState sberIdState = (SberIdState) obj;
                if (sberIdState.equals(SberIdLaunchState.INSTANCE)) {
                    return SberIdLaunchUiState.INSTANCE;
                }
                if (sberIdState.equals(SberIdLoadedState.INSTANCE)) {
                    return SberIdLoadedUiState.INSTANCE;
                }
                ListenerErrorHelper.search();
                return null;
            // VkId has no startup Out case in this class, only this business-logic factory and the
            // mapping in case 7.
            case 6:
                LogicDependencies vkIdLogicDependencies = (LogicDependencies) obj;
                return new SocialAccountBusinessLogic(vkIdLogicDependencies.showState, vkIdLogicDependencies.showEffect, vkIdLogicDependencies.source, 2);
            // VkIdState is compared with its own INSTANCE, so only that value maps to
            // VkIdLaunchUiState; anything else yields null after the helper call.
            case 7:
                VkIdState vkIdState = (VkIdState) obj;
                if (vkIdState.equals(VkIdState.INSTANCE)) {
                    return VkIdLaunchUiState.INSTANCE;
                }
                ListenerErrorHelper.search();
                return null;
            // Wraps the char array in a MultiFunction with selector 23, passing the array
            // reference as received.
            case 8:
                char[] content = (char[]) obj;
                return new MultiFunction(content, 23);
            // Ignores obj and returns a new WaitConfirmBusinessLogic on every call.
            case 9:
                return new WaitConfirmBusinessLogic();
            // Only dateTime is carried from the domain state into the UI state.
            case 10:
                WaitConfirmState waitConfirmState = (WaitConfirmState) obj;
                return new WaitConfirmUiState(waitConfirmState.dateTime);
            // The message string is built on every call, but the lambda runs only while
            // DebugFlags.loggingEnabled is set. The case returns KotlinUnit.INSTANCE either way.
            // Concatenation turns a null result into the text "null" rather than throwing.
            case 11:
                InitializationResult initializationResult = (InitializationResult) obj;
                LogLambda logMessage = new LogLambda("EvtatiaSberPaySdk", "init result: " + initializationResult, 1);
                if (DebugFlags.loggingEnabled) {
                    logMessage.invoke();
                }
                return KotlinUnit.INSTANCE;
            // Returns the activityInfo field of the given ResolveInfo; a null argument throws
            // NullPointerException.
            case 12:
                return ((ResolveInfo) obj).activityInfo;
            // Identity mapping: the same String reference comes back unchanged.
            case 13:
                String str = (String) obj;
                return str;
            // Tests the state types in a fixed order and returns on the first match, so reordering
            // would change the result for any state that is an instance of more than one listed
            // type. BankAppNotFoundState keeps both its ActivityNotFoundException and its content
            // state in the UI state.
            case 14:
                BankListState bankListState = (BankListState) obj;
                if (bankListState instanceof BankListLoadingState) {
                    return BankListProgressUiState.INSTANCE;
                }
                if (bankListState instanceof BankAppNotFoundState) {
                    BankAppNotFoundState appNotFoundState = (BankAppNotFoundState) bankListState;
                    ActivityNotFoundException activityNotFoundException = appNotFoundState.exception;
                    BankListContentState contentState = appNotFoundState.content;
                    return new BankAppNotFoundUiState(activityNotFoundException, contentState);
                }
                if (bankListState instanceof BankListErrorState) {
                    Throwable th = ((BankListErrorState) bankListState).error;
                    return new BankListErrorUiState(th);
                }
                // Passes confirmationUrl, banks and allBanks through unchanged. The full-content
                // case below carries only banks, and the full-error case carries error and banks.
                if (bankListState instanceof BankListContentState) {
                    BankListContentState bankListContentState = (BankListContentState) bankListState;
                    return new BankListContentUiState(bankListContentState.confirmationUrl, bankListContentState.banks, bankListContentState.allBanks);
                }
                if (bankListState instanceof BankListFullContentState) {
                    return new BankListFullContentUiState(((BankListFullContentState) bankListState).banks);
                }
                if (bankListState instanceof BankListFullErrorState) {
                    BankListFullErrorState fullErrorState = (BankListFullErrorState) bankListState;
                    Throwable th2 = fullErrorState.error;
                    List list = fullErrorState.banks;
                    return new BankListFullErrorUiState(th2, list);
                }
                ListenerErrorHelper.search();
                return null;
            // Same builder pattern as case 0, with PaymentAuthStartState as the initial state and
            // ModuleSuspendLambda selector 2. Case 18 uses selector 3 with TokenizeStartState.
            case 15:
                LogicDependencies paymentAuthDependencies = (LogicDependencies) obj;
                PaymentAuthStartState paymentAuthStartState = PaymentAuthStartState.INSTANCE;
                OutBuilder paymentAuthBuilder = new OutBuilder(paymentAuthStartState);
                OutDsl.addCommand(paymentAuthBuilder, new ModuleSuspendLambda(paymentAuthDependencies, paymentAuthBuilder, null, 2));
                return new Out(paymentAuthBuilder.commands, paymentAuthBuilder.state);
            // Unboxes and reboxes, so the value is unchanged, e.g. 5L in gives 5L out. A null
            // argument throws NullPointerException at longValue.
            case 16:
                return Long.valueOf(((Long) obj).longValue());
            // Each payment-auth state copies its fields into the matching UI state: phone and
            // payment for input-code and confirm, payment then error for error, and payment with
            // attemptsCount and attemptsLeft for invalid-code. For example, attempts 3 and 1 pass
            // through as 3 and 1. The start state maps to a singleton.
            case 17:
                PaymentAuthState paymentAuthState = (PaymentAuthState) obj;
                if (paymentAuthState instanceof PaymentAuthStartState) {
                    return PaymentAuthStartUiState.INSTANCE;
                }
                if (paymentAuthState instanceof PaymentAuthStartErrorState) {
                    Throwable th3 = ((PaymentAuthStartErrorState) paymentAuthState).error;
                    return new PaymentAuthStartErrorUiState(th3);
                }
                if (paymentAuthState instanceof PaymentAuthProcessState) {
                    PaymentDetails payment = ((PaymentAuthProcessState) paymentAuthState).payment;
                    return new PaymentAuthProcessUiState(payment);
                }
                if (paymentAuthState instanceof PaymentAuthInputCodeState) {
                    PaymentAuthInputCodeState inputCodeState = (PaymentAuthInputCodeState) paymentAuthState;
                    String str2 = inputCodeState.phone;
                    PaymentDetails payment2 = inputCodeState.payment;
                    return new PaymentAuthInputCodeUiState(str2, payment2);
                }
                if (paymentAuthState instanceof PaymentAuthConfirmState) {
                    PaymentAuthConfirmState confirmState = (PaymentAuthConfirmState) paymentAuthState;
                    String str3 = confirmState.phone;
                    PaymentDetails payment3 = confirmState.payment;
                    return new PaymentAuthConfirmUiState(str3, payment3);
                }
                if (paymentAuthState instanceof PaymentAuthErrorState) {
                    PaymentAuthErrorState errorState = (PaymentAuthErrorState) paymentAuthState;
                    PaymentDetails payment4 = errorState.payment;
                    Throwable th4 = errorState.error;
                    return new PaymentAuthErrorUiState(payment4, th4);
                }
                if (paymentAuthState instanceof PaymentAuthInvalidCodeState) {
                    PaymentAuthInvalidCodeState invalidCodeState = (PaymentAuthInvalidCodeState) paymentAuthState;
                    PaymentDetails payment5 = invalidCodeState.payment;
                    Integer num = invalidCodeState.attemptsCount;
                    Integer num2 = invalidCodeState.attemptsLeft;
                    return new PaymentAuthInvalidCodeUiState(payment5, num, num2);
                }
                ListenerErrorHelper.search();
                return null;
            case 18:
                LogicDependencies tokenizeDependencies = (LogicDependencies) obj;
                TokenizeStartState tokenizeStartState = TokenizeStartState.INSTANCE;
                OutBuilder tokenizeBuilder = new OutBuilder(tokenizeStartState);
                OutDsl.addCommand(tokenizeBuilder, new ModuleSuspendLambda(tokenizeDependencies, tokenizeBuilder, null, 3));
                return new Out(tokenizeBuilder.commands, tokenizeBuilder.state);
            // No builder is used here: the Out gets a command list made by ListHelpers.listOf from
            // dependencies.source and starts in UnbindInitialState. Case 23 does the same with
            // UserAuthState.INITIAL.
            case 19:
                LogicDependencies unbindDependencies = (LogicDependencies) obj;
                List unbindCommands = ListHelpers.listOf(unbindDependencies.source);
                UnbindInitialState unbindInitialState = UnbindInitialState.INSTANCE;
                return new Out(unbindCommands, unbindInitialState);
            // Content and progress states both map to UnbindCardUiState with their card and differ
            // only in the boolean, false for content and true for progress.
            case 20:
                UnbindState unbindState = (UnbindState) obj;
                if (unbindState instanceof UnbindInitialState) {
                    return UnbindInitialUiState.INSTANCE;
                }
                if (unbindState instanceof UnbindLinkedCardState) {
                    LinkedCard linkedCard = ((UnbindLinkedCardState) unbindState).card;
                    return new UnbindLinkedCardUiState(linkedCard);
                }
                if (unbindState instanceof UnbindContentState) {
                    PaymentInstrument contentCard = ((UnbindContentState) unbindState).card;
                    return new UnbindCardUiState(contentCard, false);
                }
                if (unbindState instanceof UnbindProgressState) {
                    PaymentInstrument progressCard = ((UnbindProgressState) unbindState).card;
                    return new UnbindCardUiState(progressCard, true);
                }
                ListenerErrorHelper.search();
                return null;
            // Cases 21 and 22 wrap a unit success or a Throwable into UserAuthResult through the
            // two of overloads, the cast choosing which one.
            case 21:
                return UserAuthResult.of((KotlinUnit) obj);
            case 22:
                return UserAuthResult.of((Throwable) obj);
            case 23:
                LogicDependencies userAuthDependencies = (LogicDependencies) obj;
                UserAuthState userAuthInitialState = UserAuthState.INITIAL;
                List userAuthCommands = ListHelpers.listOf(userAuthDependencies.source);
                return new Out(userAuthCommands, userAuthInitialState);
            // Builds the confirmation-help logic from the same three dependency fields as the
            // social-account cases, but with no selector.
            case 24:
                LogicDependencies confirmationHelpDependencies = (LogicDependencies) obj;
                return new ConfirmationHelpBusinessLogic(confirmationHelpDependencies.showState, confirmationHelpDependencies.showEffect, confirmationHelpDependencies.source);
            // Returns the shared no-animation exit value regardless of obj.
            case 25:
                return ExitAnimation.NONE;
            case 26:
                // Enter slide: the tween and a slide driven by TwoFaOffsetFunction(1) form the
                // TransitionSpec. That spec fills the second argument of TransitionData, and the
                // other object slots stay null.
                TweenSpec enterTween = AnimationSpecs.tween(250, 6, null);
                TwoFaOffsetFunction enterOffset = new TwoFaOffsetFunction(1);
                OffsetConverter enterConverter = TransitionDefaults.offsetConverter;
                SlideOffsetFunction enterSlide = new SlideOffsetFunction(2, enterOffset);
                Object enterNone = EnterAnimation.NONE;
                TransitionSpec enterSpec = new TransitionSpec(enterSlide, enterTween);
                return new EnterAnimation(new TransitionData(null, enterSpec, null, null, null, 61));
            // Exit slide whose offset comes from a new EsiaEffectMapper(28), so every offset the
            // slide function supplies is negated, e.g. 120 becomes -120. The tween arguments match
            // case 26 and the default.
            case 27:
                TweenSpec exitTween = AnimationSpecs.tween(250, 6, null);
                EsiaEffectMapper esiaEffectMapper = new EsiaEffectMapper(28);
                OffsetConverter exitConverter = TransitionDefaults.offsetConverter;
                SlideOffsetFunction exitSlide = new SlideOffsetFunction(0, esiaEffectMapper);
                Object exitNone = ExitAnimation.NONE;
                TransitionSpec exitSpec = new TransitionSpec(exitSlide, exitTween);
                return new ExitAnimation(new TransitionData(null, exitSpec, null, null, null, 61));
            // Negates the boxed Integer. Integer.MIN_VALUE overflows and comes back unchanged, and
            // null throws NullPointerException on unboxing.
            case 28:
                return -((Integer) obj).intValue();
            // Any caseId other than 0 to 28 lands here. It gets an exit slide like case 27, but
            // TwoFaOffsetFunction(2) supplies the offset instead of the negating mapper.
            default:
                TweenSpec defaultTween = AnimationSpecs.tween(250, 6, null);
                TwoFaOffsetFunction defaultOffset = new TwoFaOffsetFunction(2);
                OffsetConverter defaultConverter = TransitionDefaults.offsetConverter;
                SlideOffsetFunction defaultSlide = new SlideOffsetFunction(0, defaultOffset);
                Object defaultNone = ExitAnimation.NONE;
                TransitionSpec defaultSpec = new TransitionSpec(defaultSlide, defaultTween);
                return new ExitAnimation(new TransitionData(null, defaultSpec, null, null, null, 61));
        }
    }
}
