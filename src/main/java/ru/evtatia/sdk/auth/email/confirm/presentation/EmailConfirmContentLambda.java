/*
 * Draws the submit button of the email confirmation screen inside a lambda that receives a keypad
 * state, using the captured screen host state, product type and click action.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ui.compose.AuthButtons;

import unnamed.ComposerImpl;
import unnamed.KotlinUnit;
import unnamed.PinKeypadState;
import unnamed.TriFunction;

public final class EmailConfirmContentLambda implements TriFunction {
    public final ConfirmScreenHost state;
    public final Config.ProductType productType;
    public final Function0 onAction;

    public EmailConfirmContentLambda(ConfirmScreenHost state, Config.ProductType productType, Function0 onAction) {
        this.state = state;
        this.productType = productType;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object keypadState, Object composerParam, Object changedBits) {
        PinKeypadState pinKeypad = (PinKeypadState) keypadState;
        Composer composer = (Composer) composerParam;
        int intValue = ((Number) changedBits).intValue();
        // Throws if the keypad state is null; the state is not read otherwise.
        pinKeypad.getClass();
        ComposerImpl composerImpl;
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((intValue & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).z()) {
            composerImpl.Q();
        } else {
            ConfirmScreenHost state = this.state;
            // For any other state or the excluded product type, nothing is emitted and Unit is
            // still returned.
            if (state instanceof EmailConfirmState && productType != Config.ProductType.WEBBANKIR) {
                // The button is enabled exactly when the state's e flag is false.
                boolean enabled = !((EmailConfirmState) state).e;
                AuthButtons.SubmitButton(onAction, enabled, composer, 0);
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
