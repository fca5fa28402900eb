/*
 * One callable class that packs five unrelated one-argument behaviours, chosen by id and fed by
 * four untyped captured slots. Each branch casts the slots to the types it needs, so a slot
 * holding the wrong type fails with a ClassCastException only when invoke runs. The behaviours
 * cover launching a passport sheet action for a picked country, registering the QR auth screens on
 * a navigator, mapping confirmation and tokenize states to UI models, and handling typed code
 * input. Ids 0 to 3 have their own branches, and every other id takes the default branch.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.crypt.CallbackAdapter;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.signIn.SignInInfo;
import ru.evtatia.sdk.auth.nickname.presentation.RouterCallback;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.PassportSheetAction;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthFailureScreen;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthResultScreen;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthFailure;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthInfo;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthSuccess;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthScreens;
import ru.evtatia.sdk.auth.qrAuth.navigation.SerializableNavType;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;
import ru.evtatia.sdk.kassa.payments.StringResources;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationError;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationLoading;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationState;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationErrorUi;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationLoadingUi;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.CodeInputParams;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeState;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFunction;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeCompleted;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeFailed;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeInProgress;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeResult;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeContentUi;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeErrorUi;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeProgressUi;

import support.WhenBranches;

import unnamed.Context2;
import unnamed.CoroutineScope2;
import unnamed.DrawableShape;
import unnamed.EmptyValue;
import unnamed.Function1;
import unnamed.KotlinUnit;
import unnamed.NavigationCallback;
import unnamed.NavigationExtensions;
import unnamed.NavigatorScope;
import unnamed.ProgressTracker;
import unnamed.Registry;
import unnamed.ScopeOwner;
import unnamed.StringCodec;
import unnamed.TypeRegistry;
import unnamed.ValueCallback;

public final class PhoneEnterFunction implements Function1 {
    public final int id;
    /**
     * Builds the code-input variant with id 3. Input value state goes into fourth and input state
     * into third, swapped against the argument order, and case 3 reads them back the same way.
     */
    public PhoneEnterFunction(CodeInputParams codeInputParams, Function1 onCompleteInput, NavigationCallback inputValueState, NavigationCallback inputState) {
        this.id = 3;
        this.first = codeInputParams;
        this.second = onCompleteInput;
        this.fourth = inputValueState;
        this.third = inputState;
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * General constructor: the caller picks the branch by id and must place in each slot the type
     * that branch casts it to.
     */
    public PhoneEnterFunction(
            Object first, Object second, Object third, Object fourth, int id
    ) {
        this.id = id;
        this.first = first;this.second = second;this.third = third;this.fourth = fourth;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            // Country picked: launches, in the captured scope, a PassportSheetAction built from
            // the router, the picked code and the callback, then returns Unit.
            case 0: {
                ScopeOwner scopeOwner = (ScopeOwner) first;
                CoroutineScope2 scope = (CoroutineScope2) second;
                ProgressTracker router = (ProgressTracker) third;
                NavigationCallback openExchangeRate = (NavigationCallback) fourth;
                CountryCallingCode it = (CountryCallingCode) obj;
                DrawableShape.launch(scopeOwner, scope, new PassportSheetAction(router, it, openExchangeRate, 1));
                return KotlinUnit.INSTANCE;
            }
            // Navigation graph setup: registers the auth info, auth failure and auth success
            // routes on the given navigator, with the info and success screens sharing the same
            // config and sign-in info.
            case 1: {
                final Config  config = (Config) first;
                ErrorMessageResolver errorMessageResolver = (ErrorMessageResolver) second;
                Context2 context = (Context2) third;
                SignInInfo signInInfo = (SignInInfo) fourth;
                NavigatorScope navigator = (NavigatorScope) obj;
                Registry registry = TypeRegistry.factory;
                NavigationExtensions.composableWithType(
                        navigator,
                        registry.kotlinClass(QrAuthRoute$AuthInfo.class),
                        EmptyValue.INSTANCE,
                        null, null, null,
                        new ValueCallback(new QrAuthScreens(config, errorMessageResolver, context, signInInfo, 0), true, -1447830921)
                );
                // Only the failure route declares a custom argument type: the Failure class maps
                // to a SerializableNavType built on StringCodec, so a Failure can be passed as a
                // route argument. The other two routes use EmptyValue instead.
                Map failureTypes = Collections.singletonMap(TypeRegistry.kClassOf(Failure.class), new SerializableNavType(StringCodec.INSTANCE, 0));
                NavigationExtensions.composableWithType(navigator, registry.kotlinClass(QrAuthRoute$AuthFailure.class), failureTypes, null, null, null, new ValueCallback(new QrAuthFailureScreen(), true, 1849620704));
                NavigationExtensions.composableWithType(
                        navigator,
                        registry.kotlinClass(QrAuthRoute$AuthSuccess.class), EmptyValue.INSTANCE,
                        null, null, null,
                        new ValueCallback(
                                new QrAuthResultScreen(config, signInInfo), true, -191054401
                        )
                );
                return KotlinUnit.INSTANCE;
            }
            // Maps an SBP confirmation state to a UI model. The retry callback is built before the
            // type check even though only the error branch uses it.
            case 2: {
                ErrorFormatter errorFormatter = (ErrorFormatter) first;
                Context context1 = (Context) second;
                ProgressTracker progressTracker = (ProgressTracker) third;
                String actionPayload = (String) fourth;
                SbpConfirmationState state = (SbpConfirmationState) obj;
                RouterCallback retryAction = new RouterCallback(progressTracker, actionPayload, 1);
                Object uiState = null;
                if (state instanceof SbpConfirmationLoading) {
                    uiState = SbpConfirmationLoadingUi.INSTANCE;
                } else if (state instanceof SbpConfirmationError) {
                    // The error text comes from the formatter, and the retry label is the ym_retry
                    // string resource, which is required to be non-null.
                    uiState = new SbpConfirmationErrorUi(errorFormatter.format(((SbpConfirmationError) state).error).toString(),
                            Objects.requireNonNull(context1.getString(StringResources.ym_retry)),
                            retryAction);
                } else {
                    // A state that is neither loading nor error is handed to
                    // WhenBranches.noMatch().
                    WhenBranches.noMatch();
                }
                return uiState;
            }
            // Code input: every new text clears the input value state to an empty string and
            // stores the text as the input state.
            case 3: {
                CodeInputParams codeInputParams = (CodeInputParams) first;
                Function1  onCompleteInput = (Function1 ) second;
                NavigationCallback inputValueState = (NavigationCallback) fourth;
                NavigationCallback inputState = (NavigationCallback) third;
                String newCode = (String) obj;
                inputValueState.setValue("");
                inputState.setValue(newCode);
                // Completion fires only on an exact length match. With a code length of 6, "12345"
                // is only stored, "123456" also calls onCompleteInput, and a 7-character text does
                // not call it.
                if (newCode.length() == codeInputParams.length) {
                    onCompleteInput.invoke(newCode);
                }
                return KotlinUnit.INSTANCE;
            }
            // Maps a tokenize result to a UI model. Any id other than 0 to 3 reaches this branch.
            default: {
                ErrorFormatter errorFormatter1 = (ErrorFormatter) first;
                Context context2 = (Context) second;
                ProgressTracker progressTracker1 = (ProgressTracker) third;
                TokenizeState tokenizeState = (TokenizeState) fourth;
                TokenizeResult it = (TokenizeResult) obj;
                // The retry action wraps a PaymentAuthFunction over the tracker and tokenize state
                // in a CallbackAdapter, and only the failed branch uses it.
                PaymentAuthFunction paymentAuthAction = new PaymentAuthFunction(2, progressTracker1, tokenizeState);
                Object uiState = null;
                if (it instanceof TokenizeInProgress) {
                    uiState = TokenizeProgressUi.INSTANCE;
                } else if (it instanceof TokenizeCompleted) {
                    // Completed results pass their data straight into the content UI model.
                    uiState = new TokenizeContentUi(((TokenizeCompleted) it).data);
                } else if (it instanceof TokenizeFailed) {
                    uiState = new TokenizeErrorUi(errorFormatter1.format(((TokenizeFailed) it).error).toString(),
                            Objects.requireNonNull(context2.getString(StringResources.ym_retry)),
                            new CallbackAdapter(paymentAuthAction, 8));
                } else {
                    // A result that is none of the three known kinds is handed to
                    // WhenBranches.noMatch().
                    WhenBranches.noMatch();
                }
                return uiState;
            }
        }
    }
}
