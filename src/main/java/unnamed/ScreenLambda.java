/*
 * Packs one of the composable calls listed in invoke into a single two-argument function, chosen
 * by kind. Constructors capture up to four values in first to fourth plus an int flag, each in the
 * slot order that its kind's case reads back. On invoke, arg0 is cast to the Compose Composer and
 * arg1 to an Integer. The case then casts the four slots to the callee's parameter types, makes
 * the call, and returns either the shared KotlinUnit instance or the callee's own result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.obrolio.feature.auth.biometry.BiometryScreenKt;
import com.obrolio.feature.auth.biometry.BiometryUiState;
import com.obrolio.feature.auth.pin.PinConfirmScreenKt;
import com.obrolio.feature.auth.pin.PinConfirmUiState;
import com.obrolio.feature.main.billing.PaymentScreenKt;
import com.obrolio.feature.main.billing.PaymentUiState;
import com.obrolio.feature.main.mchd.list.MchdListScreenKt;
import com.obrolio.feature.main.mchd.list.MchdListUiState;
import com.obrolio.feature.main.settings.IntegrityManifest;
import com.obrolio.feature.main.settings.IntegrityUiState;
import com.obrolio.feature.main.settings.SettingsScreenKt;
import com.obrolio.feature.onboarding.profile.ProfileScreenKt;
import com.obrolio.feature.onboarding.profile.ProfileUiState;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordFinish;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ScreenLambda implements BinaryFunction {
    /**
     * Selects the case in invoke: 0 to 28 have their own cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * The meaning of each slot depends on kind; invoke reads first, second, fourth and third into
     * locals named finishFail, authScreenNavigator, processType and usePhoneNumberForCall.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The int passed to each callee. Most cases set its lowest bit and pass it through
     * ChangedFlags.update, while kinds 2 and 6 to 10 pass it unchanged.
     */
    public final int flag;

    /**
     * General form where the caller supplies kind; the fourth parameter goes to third and the
     * third to fourth, and the reading case must match that layout.
     */
    public ScreenLambda(Object fail, Object authScreenNavigator, Object processType, Object usePhoneNumberForCall, int override, int kind) {
        this.kind = kind;
        this.first = fail;
        this.second = authScreenNavigator;
        this.fourth = processType;
        this.third = usePhoneNumberForCall;
        this.flag = override;
    }

    /**
     * Fixed to kind 11, whose case reads the SheetController from fourth, the Modifier from
     * second, the Function0 from first and the block from third, matching these assignments.
     */
    public ScreenLambda(SheetController phone, Modifier onCountryClick, Function0 onProcessClick, ComposableBlock modifier, int typingValue) {
        this.kind = 11;
        this.fourth = phone;
        this.second = onCountryClick;
        this.first = onProcessClick;
        this.third = modifier;
        this.flag = typingValue;
    }

    /**
     * Fixed to kind 3: the block is kept in third, and the other three values are handed to it in
     * the order first, second, fourth.
     */
    public ScreenLambda(ComposableBlock invoke, Object modifier, Object countryIso, Object onTokenReceived, int typingValue) {
        this.kind = 3;
        this.third = invoke;
        this.first = modifier;
        this.second = countryIso;
        this.fourth = onTokenReceived;
        this.flag = typingValue;
    }

    /**
     * Fixed to kind 1, whose case reads the LayerState from first, the block from third, the
     * LayerShape from second and the second block from fourth.
     */
    public ScreenLambda(LayerState recaptchaLogin, ComposableBlock invoke, LayerShape token, ComposableBlock modifier2, int typingValue) {
        this.kind = 1;
        this.first = recaptchaLogin;
        this.third = invoke;
        this.second = token;
        this.fourth = modifier2;
        this.flag = typingValue;
    }

    /**
     * Fixed to kind 4: the two strings sit in first and fourth and reach ListItemTexts.twoLine as
     * its first and second arguments.
     */
    public ScreenLambda(String startSmsReady, String code, Modifier id, TextType modifier, int typingValue) {
        this.kind = 4;
        this.first = startSmsReady;
        this.fourth = code;
        this.second = id;
        this.third = modifier;
        this.flag = typingValue;
    }

    /**
     * Caller-chosen kind with Function0 values in first and third, the layout read by cases such
     * as 12, 16 and 20.
     */
    public ScreenLambda(Object phone, Object onCountryClick, Function0 onProcessClick, Function0 modifier, int typingValue, int kind) {
        this.kind = kind;
        this.second = phone;
        this.fourth = onCountryClick;
        this.first = onProcessClick;
        this.third = modifier;
        this.flag = typingValue;
    }

    /**
     * Caller-chosen kind with a Function0 in first and the third parameter in third, as in cases
     * 14, 15, 21 and 26, where that slot is a String or a UnaryFunction.
     */
    public ScreenLambda(Object email, Object emailConfirmResendConfirmationEmailTimerState, Object onEnterCode, Function0 onSendEmailAgainClick, int typingValue, int kind) {
        this.kind = kind;
        this.second = email;
        this.fourth = emailConfirmResendConfirmationEmailTimerState;
        this.third = onEnterCode;
        this.first = onSendEmailAgainClick;
        this.flag = typingValue;
    }

    /**
     * Caller-chosen kind that stores the state in second, a Function0 in first, and the two
     * function values in fourth and third.
     */
    public ScreenLambda(Object state, Function0 openUrl, AnyFunction onRetryPin, AnyFunction onPinEntered, int typingValue, int kind) {
        this.kind = kind;
        this.second = state;
        this.first = openUrl;
        this.fourth = onRetryPin;
        this.third = onPinEntered;
        this.flag = typingValue;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        // Cases that call a composable without a useful result return this Unit instance; kinds 2
        // and 6 to 10 return the callee's result instead.
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        int typingValue = this.flag;
        Object finishFail = this.first;
        Object authScreenNavigator = this.second;
        Object processType = this.fourth;
        Object usePhoneNumberForCall = this.third;
        switch (i) {
            case 0:
                Function0 smsCode = (Function0) finishFail;
                Modifier modifier = (Modifier) authScreenNavigator;
                ActionStyle divider = (ActionStyle) processType;
                ComposableBlock modifier2 = (ComposableBlock) usePhoneNumberForCall;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // arg1 is unboxed only so that a null fails. The callee gets the stored flag with
                // bit 0 set, passed through ChangedFlags.update, so flag 6 goes in as 6 | 1 = 7
                // and flag 7 stays 7.
                ActionComponents.actionItem(smsCode, modifier, divider, modifier2, composer, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 1:
                LayerState expiresUnixtime = (LayerState) finishFail;
                ComposableBlock loginType = (ComposableBlock) usePhoneNumberForCall;
                LayerShape modifier3 = (LayerShape) authScreenNavigator;
                ComposableBlock userHasEmail = (ComposableBlock) processType;
                Composer composer2 = (Composer) arg0;
                ((Integer) arg1).getClass();
                // The layered call receives first, third, second and fourth in that order, undoing
                // the kind-1 constructor's slot layout.
                DrawableShape.layered(expiresUnixtime, loginType, modifier3, userHasEmail, composer2, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 2:
                // Passes the raw flag and arg1's int value as two separate arguments and returns
                // what the screen function returns; the state comes from second and the callbacks
                // from first, fourth and third.
                return BiometryScreenKt.invokeBiometryScreen((BiometryUiState) authScreenNavigator, (Function0) finishFail, (Function0) processType, (Function0) usePhoneNumberForCall, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 3:
                ComposableBlock invoke = (ComposableBlock) usePhoneNumberForCall;
                Composer composer3 = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Unlike the other cases, bit 0 is set after ChangedFlags.update rather than
                // before, so the callee's flag always has that bit on, whatever update returns.
                int i1 = ChangedFlags.update(typingValue) | 1;
                // The block receives first, second and fourth as its three values, followed by the
                // Composer.
                invoke.invoke(finishFail, authScreenNavigator, processType, composer3, i1);
                return kotlinUnit;
            case 4:
                ListItemTexts.twoLine((String) finishFail, (String) processType, (Modifier) authScreenNavigator, (TextType) usePhoneNumberForCall, (Composer) arg0, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 5:
                // ThemeProvider receives the theme data, shape scale and type scale from first,
                // second and fourth, and a nested BinaryFunction from third as its content.
                ThemeProvider.provide((ThemeData) finishFail, (ShapeScale) authScreenNavigator, (TypeScale) processType, (BinaryFunction) usePhoneNumberForCall, (Composer) arg0, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 6:
                // Same shape as case 2: the state comes from second, three callbacks from first,
                // fourth and third, then the raw flag and arg1's int.
                return MchdListScreenKt.MchdListScreenScope((MchdListUiState) authScreenNavigator, (Function0) finishFail, (Function0) processType, (Function0) usePhoneNumberForCall, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 7:
                return PaymentScreenKt.invokePaymentScreen((PaymentUiState) authScreenNavigator, (Function0) finishFail, (Function0) processType, (UnaryFunction) usePhoneNumberForCall, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 8:
                return PinConfirmScreenKt.pinConfirmScreenEntry((PinConfirmUiState) authScreenNavigator, (Function0) finishFail, (UnaryFunction) processType, (Function0) usePhoneNumberForCall, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 9:
                // Here the state comes from first rather than second, followed by three
                // UnaryFunction values from second, fourth and third.
                return ProfileScreenKt.voditelAnketaScope((ProfileUiState) finishFail, (UnaryFunction) authScreenNavigator, (UnaryFunction) processType, (UnaryFunction) usePhoneNumberForCall, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 10:
                // The argument order differs here: the state comes from second, the manifest from
                // fourth and a String from third, and the callback from first goes last.
                return SettingsScreenKt.integritySection((IntegrityUiState) authScreenNavigator, (IntegrityManifest) processType, (String) usePhoneNumberForCall, (Function0) finishFail, this.flag, (Composer) arg0, ((Integer) arg1).intValue());
            case 11:
                DrawableShape.sheet((SheetController) processType, (Modifier) authScreenNavigator, (Function0) finishFail, (ComposableBlock) usePhoneNumberForCall, (Composer) arg0, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 12:
                Composer composer4 = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Cases 12, 13, 16, 20, 22, 23, 25, 28 and the default pass second, fourth, first
                // and third in that order; the other cases reorder the slots, so each case's casts
                // must match the constructor that built it.
                com.vk.push.core.remote.config.omicron.segment.a.u((ru.evtatia.sdk.auth.confirmationHelp.presentation.i) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer4, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 13:
                Composer composer5 = (Composer) arg0;
                ((Integer) arg1).intValue();
                ru.evtatia.sdk.auth.email.confirm.presentation.p.f((ru.evtatia.sdk.auth.email.confirm.presentation.s) authScreenNavigator, (Config.ProductType) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer5, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 14:
                // The third slot is a String and the callback from first goes last; cases 14, 15,
                // 17, 21 and 26 share this second, fourth, third, first order.
                ru.evtatia.sdk.auth.email.confirm.presentation.p.c((ru.evtatia.sdk.auth.email.confirm.presentation.q) authScreenNavigator, (RemoteConfig) processType, (String) usePhoneNumberForCall, (Function0) finishFail, (Composer) arg0, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 15:
                com.vk.push.core.remote.config.omicron.segment.a.B((ru.evtatia.sdk.auth.nickname.presentation.b) authScreenNavigator, (String) processType, (UnaryFunction) usePhoneNumberForCall, (Function0) finishFail, (Composer) arg0, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 16:
                Composer composer6 = (Composer) arg0;
                ((Integer) arg1).intValue();
                ru.evtatia.sdk.kassa.payments.api.a.D((ru.evtatia.sdk.auth.oauth.failure.presentation.a) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer6, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 17:
                Composer composer7 = (Composer) arg0;
                ((Integer) arg1).getClass();
                ru.evtatia.sdk.auth.passport.presentation.bottomSheets.e.a((ru.evtatia.sdk.auth.passport.presentation.bottomSheets.c) authScreenNavigator, (SheetController) processType, (AuthNavigator) usePhoneNumberForCall, (Function0) finishFail, composer7, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 18:
                Composer composer8 = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The account comes from second and three Function0 callbacks from first, fourth
                // and third, the same order as case 27.
                ru.evtatia.sdk.kassa.payments.api.a.u((UserAccount) authScreenNavigator, (Function0) finishFail, (Function0) processType, (Function0) usePhoneNumberForCall, composer8, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 19:
                Composer composer9 = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Reads first before second, as case 24 does, with the ProgressTracker in first.
                com.vk.push.core.remote.config.omicron.segment.a.m((ProgressTracker) finishFail, (AuthRoute$PasswordFinish) authScreenNavigator, (Config) processType, (ru.evtatia.sdk.auth.router.auth.c) usePhoneNumberForCall, composer9, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 20:
                Composer composer10 = (Composer) arg0;
                ((Integer) arg1).intValue();
                com.vk.push.core.utils.a.C((ru.evtatia.sdk.auth.password.finish.presentation.f) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer10, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 21:
                Composer composer11 = (Composer) arg0;
                ((Integer) arg1).intValue();
                com.vk.push.core.remote.config.omicron.segment.a.D((ru.evtatia.sdk.auth.phone.countries.presentation.c) authScreenNavigator, (SheetController) processType, (UnaryFunction) usePhoneNumberForCall, (Function0) finishFail, composer11, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 22:
                Composer composer12 = (Composer) arg0;
                ((Integer) arg1).intValue();
                ru.evtatia.sdk.kassa.payments.api.a.H((ru.evtatia.sdk.auth.qrAuth.failure.presentation.b) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer12, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 23:
                Composer composer13 = (Composer) arg0;
                ((Integer) arg1).getClass();
                com.vk.push.core.utils.a.D((ru.evtatia.sdk.auth.qrAuth.info.presentation.e) authScreenNavigator, (QrAuthConfig) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer13, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 24:
                Composer composer14 = (Composer) arg0;
                ((Integer) arg1).getClass();
                ru.evtatia.sdk.kassa.payments.api.a.y((ru.evtatia.sdk.auth.api.signIn.f) finishFail, (Config) authScreenNavigator, (String) processType, (ru.evtatia.sdk.auth.utils.j) usePhoneNumberForCall, composer14, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 25:
                Composer composer15 = (Composer) arg0;
                ((Integer) arg1).intValue();
                com.vk.push.core.remote.config.omicron.segment.a.F((ru.evtatia.sdk.auth.socialAccounts.esia.presentation.d) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer15, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 26:
                Composer composer16 = (Composer) arg0;
                ((Integer) arg1).getClass();
                com.vk.push.core.utils.a.k((ProgressTracker) authScreenNavigator, (String) processType, (UnaryFunction) usePhoneNumberForCall, (Function0) finishFail, composer16, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 27:
                Composer composer17 = (Composer) arg0;
                ((Integer) arg1).getClass();
                com.vk.push.core.utils.a.r((String) authScreenNavigator, (Function0) finishFail, (Function0) processType, (Function0) usePhoneNumberForCall, composer17, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            case 28:
                Composer composer18 = (Composer) arg0;
                ((Integer) arg1).intValue();
                ru.evtatia.sdk.kassa.payments.api.a.I((ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.c) authScreenNavigator, (AuthNavigator) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer18, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
            default:
                Composer composer19 = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Every kind outside 0 to 28, negatives included, lands here and is treated as
                // this call.
                ru.evtatia.sdk.kassa.payments.api.a.J((ru.evtatia.sdk.auth.utils.j) authScreenNavigator, (ProcessType) processType, (Function0) finishFail, (Function0) usePhoneNumberForCall, composer19, ChangedFlags.update(typingValue | 1));
                return kotlinUnit;
        }
    }
}
