/*
 * One suspend-lambda class hosting six small mapping bodies, chosen by targetIndex. Each invoke
 * call creates a fresh instance with the same index, stores the two inputs in arg1 and arg2, and
 * runs invokeSuspend at once. The bodies contain no suspension points, so invoke returns the
 * mapped value directly. The bodies return a formatted value for certain checkout screens, look up
 * a key in a map, choose a payment option title, choose a title for the pay strategy, test an
 * amount and title pair, or build an object from a set and a value.
 */
package app.spay;

import java.util.Map;
import java.util.Set;

import spay.sdk.api.SPaymentTool;
import spay.sdk.domain.model.PayStrategy;

import unnamed.Continuation2;
import unnamed.EmptyLists;
import unnamed.Function3;
import unnamed.KotlinUnit;
import unnamed.ResultUtils;
import unnamed.SuspendLambda;

public final class PaymentSuspendFunction extends SuspendLambda implements Function3 {
    // Selects which of the six lambda bodies this instance runs
    public final int targetIndex;
    public Object arg1;
    public Object arg2;

    public PaymentSuspendFunction(int arity, Continuation2 continuation, int targetIndex) {
        super(arity, continuation);
        this.targetIndex = targetIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.targetIndex) {
            case 0:
                String str = (String) obj;
                CheckoutUiState currentState = (CheckoutUiState) obj2;
                Continuation2 completion = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction = new PaymentSuspendFunction(3, completion, 0);
                targetPaymentSuspendFunction.arg1 = str;
                targetPaymentSuspendFunction.arg2 = currentState;
                return targetPaymentSuspendFunction.invokeSuspend(KotlinUnit.INSTANCE);
            case 1:
                Map map = (Map) obj;
                String str2 = (String) obj2;
                Continuation2 completion2 = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction2 = new PaymentSuspendFunction(3, completion2, 1);
                // In this case the map goes into arg2 and the string into arg1, the reverse of the
                // parameter order, and invokeSuspend reads them the same way.
                targetPaymentSuspendFunction2.arg2 = map;
                targetPaymentSuspendFunction2.arg1 = str2;
                return targetPaymentSuspendFunction2.invokeSuspend(KotlinUnit.INSTANCE);
            case 2:
                PaymentOption selected = (PaymentOption) obj;
                PaymentOption saved = (PaymentOption) obj2;
                Continuation2 completion3 = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction3 = new PaymentSuspendFunction(3, completion3, 2);
                targetPaymentSuspendFunction3.arg1 = selected;
                targetPaymentSuspendFunction3.arg2 = saved;
                return targetPaymentSuspendFunction3.invokeSuspend(KotlinUnit.INSTANCE);
            case 3:
                UiText text = (UiText) obj;
                PayStrategy paymentAction = (PayStrategy) obj2;
                Continuation2 completion4 = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction4 = new PaymentSuspendFunction(3, completion4, 3);
                targetPaymentSuspendFunction4.arg1 = text;
                targetPaymentSuspendFunction4.arg2 = paymentAction;
                return targetPaymentSuspendFunction4.invokeSuspend(KotlinUnit.INSTANCE);
            case 4:
                String str3 = (String) obj;
                UiText text2 = (UiText) obj2;
                Continuation2 completion5 = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction5 = new PaymentSuspendFunction(3, completion5, 4);
                targetPaymentSuspendFunction5.arg1 = str3;
                targetPaymentSuspendFunction5.arg2 = text2;
                return targetPaymentSuspendFunction5.invokeSuspend(KotlinUnit.INSTANCE);
            default:
                // Any index other than 0 to 4 lands here and builds an instance with index 5.
                Set set = (Set) obj;
                ru.fp.sdk.corext.i3 customCurrency = (ru.fp.sdk.corext.i3) obj2;
                Continuation2 completion6 = (Continuation2) obj3;
                PaymentSuspendFunction targetPaymentSuspendFunction6 = new PaymentSuspendFunction(3, completion6, 5);
                targetPaymentSuspendFunction6.arg1 = set;
                targetPaymentSuspendFunction6.arg2 = customCurrency;
                return targetPaymentSuspendFunction6.invokeSuspend(KotlinUnit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // list is the empty argument list for the text resources built in cases 3 and 4.
        EmptyLists list = EmptyLists.INSTANCE;
        int i = this.targetIndex;
        if (i == 0) {
            // The formatted value is returned for an option screen whose option is a card or an
            // account, and for confirm, processing and result screens. Other options on an option
            // screen fall through to the later checks, and any unmatched screen yields null.
            ResultUtils.throwOnFailure(result);
            String formattedDate = (String) this.arg1;
            ScreenState state = ((CheckoutUiState) this.arg2).screenState;
            if (state instanceof OptionScreenState) {
                PaymentOption option = ((OptionScreenState) state).option;
                if ((option instanceof CardOption) || (option instanceof AccountOption)) {
                    return FlowProcessor.formatValue(formattedDate);
                }
            }
            if (state instanceof ConfirmScreenState) {
                return FlowProcessor.formatValue(formattedDate);
            }
            if (state instanceof ProcessingScreenState) {
                return FlowProcessor.formatValue(formattedDate);
            }
            if (!(state instanceof ResultScreenState)) return null;
            return FlowProcessor.formatValue(formattedDate);
        }
        if (i == 1) {
            ResultUtils.throwOnFailure(result);
            Map currenciesMap = (Map) this.arg2;
            String str2 = (String) this.arg1;
            // A null key or a null map gives null without a lookup; a key that is not in the map
            // also gives null through Map.get.
            if (str2 == null || currenciesMap == null) return null;
            return (String) currenciesMap.get(str2);
        }
        if (i == 2) {
            ResultUtils.throwOnFailure(result);
            PaymentOption selectedPaymentOption = (PaymentOption) this.arg1;
            PaymentOption savedPaymentOption = (PaymentOption) this.arg2;
            TextResource resId = null;
            // The saved option wins only when it exists and has a non-null title; otherwise the
            // selected option's title is used, so on that path the selected option must be
            // non-null.
            if (savedPaymentOption != null && (resId = savedPaymentOption.title()) != null) return resId;
            return selectedPaymentOption.title();
        }
        if (i == 3) {
            ResultUtils.throwOnFailure(result);
            UiText titleText2 = (UiText) this.arg1;
            PayStrategy paymentAction2 = (PayStrategy) this.arg2;
            UiText titleText = titleText2;
            // The payment-accounts tool always gets the empty-string title, even when a title was
            // given. Other tools keep their title, or fall back to the pay text when it is null.
            if (paymentAction2.getToolType() == SPaymentTool.PAYMENT_ACCOUNTS) {
                titleText = new TextResource(ru.evtatia.sdk.kassa.payments.l.spay_empty_string, list);
            } else if (titleText2 == null) {
                titleText = new TextResource(ru.evtatia.sdk.kassa.payments.l.spay_pay_text, list);
            }
            return titleText;
        }
        if (i == 4) {
            ResultUtils.throwOnFailure(result);
            String amountText2 = (String) this.arg1;
            UiText titleText3 = (UiText) this.arg2;
            // The result is true only for an amount of exactly five characters paired with a null
            // title or the empty-string title. For example, "12345" with null gives true, "1234"
            // gives false, and "12345" with the pay text gives false.
            if (amountText2 == null || amountText2.length() != 5) {
                return false;
            }
            if (titleText3 == null) {
                return true;
            }
            return titleText3.equals(new TextResource(ru.evtatia.sdk.kassa.payments.l.spay_empty_string, list));
        }
        // Any remaining index passes the set and the value, in that order, to the constructor.
        ResultUtils.throwOnFailure(result);
        Set cards = (Set) this.arg1;
        ru.fp.sdk.corext.i3 customCurrency = (ru.fp.sdk.corext.i3) this.arg2;
        return new ru.fp.sdk.corext.f7(cards, customCurrency);
    }
}
