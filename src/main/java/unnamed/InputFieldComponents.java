/*
 * Renders a date text field with Jetpack Compose and holds its default paddings. dateInputField
 * records which arguments changed in bit flags. It then remembers, in a fixed order, the text
 * state, an error-message state built from validator, calendar model, pattern and locale, a change
 * handler, a semantics block and two launched effects. The error text sets the bottom padding, the
 * field's error flag and its supporting text, and the input is shown through a mask derived from
 * the pattern. When nothing tracked changed, the body is skipped, and a restarter holding every
 * argument lets the group recompose later.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public abstract class InputFieldComponents {
    public static final PaddingSpec contentPadding = androidx.compose.foundation.layout.a.c(24.0F, 10.0F, 24.0F, 0.0F, 8);
    /**
     * Default gap under the field; dateInputField lowers it by 4, to 12, while an error message is
     * shown.
     */
    public static final float bottomPadding;

    static {
        bottomPadding = 16.0F;
    }

    public static final void dateInputField(Modifier modifier, Long initialDateMillis, OneArgFunction onDateChange,
            CalendarModel calendarModel, ComposableSlot label, ComposableSlot placeholder, int inputIdentifier,
            DateValidator validator, DateInputPattern inputPattern, Locale locale, PickerColors colors,
            FocusRequesterHandle focusRequester, Composer composer, int changed, int changed1) {
        RuntimeComposer composerImpl = (RuntimeComposer) composer;
        composerImpl.startRestartGroup(1456309913);
        // Bit flags record which parameters changed since the last composition.
        int dirtyBase = changed | (composerImpl.changed(modifier) ? 4 : 2);
        // Each argument gets a 3-bit slot in which 4 means changed and 2 means unchanged.
        // initialDateMillis is checked only when the caller left its slot (bits 4 and 5) empty,
        // and label, placeholder and inputIdentifier are never compared.
        int dirty = ((changed & 0x30) == 0 ? dirtyBase | (composerImpl.changed(initialDateMillis) ? 32 : 16) : dirtyBase)
                | (composerImpl.changedInstance(onDateChange) ? 256 : 128)
                | (composerImpl.changedInstance(calendarModel) ? 2048 : 1024)
                | (composerImpl.changed(validator) ? 8388608 : 4194304)
                | (composerImpl.changed(inputPattern) ? 67108864 : 33554432)
                | (composerImpl.changedInstance(locale) ? 536870912 : 268435456);
        int colorsDirty;
        // colors and focusRequester use the second flag word, and each is checked only when its
        // caller-supplied slot is zero.
        if ((changed1 & 6) == 0) {
            colorsDirty = changed1 | (!composerImpl.changed(colors) ? 2 : 4);
        } else {
            colorsDirty = changed1;
        }
        int dirty1 = (changed1 & 0x30) == 0 ? colorsDirty | (composerImpl.changed(focusRequester) ? 32 : 16) : colorsDirty;
        // The second argument is true unless bit 0 of dirty is clear, every slot in dirty carries
        // its unchanged bit, and dirty1 likewise shows both of its slots unchanged (18); otherwise
        // the whole body is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x13) != 18)) {
            Object[] noInputs = new Object[0];
            // rememberedValue and updateRememberedValue work by position in the slot table, so the
            // remember steps below must run in this same order on every composition.
            Object initialFactory = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            // EMPTY marks a slot that was never filled, so the default factory is created once and
            // then reused.
            if (initialFactory == empty) {
                initialFactory = new DefaultValueFactory(17);
                composerImpl.updateRememberedValue(initialFactory);
            }
            Object[] errorKeys = new Object[1];
            // The text state is built with TextValue.SAVER and seeded from the remembered factory.
            MutableValueState textState = ComposeHelpers.rememberSaveableState(noInputs, TextValue.SAVER,
                    (Function0) initialFactory, composerImpl, 384);
            errorKeys[0] = (TextValue) textState.getValue();
            boolean textStateChanged = composerImpl.changed(textState);
            // Bits 22 to 24 of dirty; equal to 8388608 when the validator was reported changed.
            int validatorBits = 0x1c00000 & dirty;
            boolean errorInputsChanged = validatorBits == 8388608 | textStateChanged | composerImpl.changedInstance(calendarModel);
            // Bits 25 to 27; 67108864 marks a changed inputPattern.
            int patternBits = 0xe000000 & dirty;
            boolean errorChanged = errorInputsChanged | patternBits == 67108864 | composerImpl.changedInstance(locale);
            Object cachedErrorFactory = composerImpl.rememberedValue();
            Object errorFactory;
            // The error factory is rebuilt when the validator, text state, calendar model, pattern
            // or locale changed, otherwise the cached one is reused; inputIdentifier is passed in
            // but does not trigger a rebuild.
            if (!errorChanged && cachedErrorFactory != empty) {
                errorFactory = cachedErrorFactory;
            } else {
                errorFactory = new ErrorMessageProducer(validator, calendarModel, inputPattern, locale, inputIdentifier,
                        textState, 1);
                composerImpl.updateRememberedValue(errorFactory);
            }
            // errorKeys holds the current text value and is passed with the factory to produce the
            // saveable error-text state.
            MutableValueState errorText = (MutableValueState) ComposeHelpers.rememberSaveable(errorKeys,
                    (Function0) errorFactory, composerImpl, 0);
            boolean errorBlank = StringChecks.isBlank((CharSequence) errorText.getValue());
            float padding = bottomPadding;
            // With a non-blank error, the bottom padding drops from 16 to 16 - 4 = 12; a blank or
            // empty error keeps 16.
            if (!errorBlank) {
                if (((16.0F >= 0.0F ? 1 : 0) & ((16.0F >= 0.0F ? 1 : 0) & (4.0F >= 0.0F ? 1 : 0))
                        & (0.0F >= 0.0F ? 1 : 0)) == 0) {
                    ArgumentChecks.throwIllegalArgument("Padding must be non-negative");
                }
                padding -= 0.0F + 4.0F;
            }
            TextValue value = (TextValue) textState.getValue();
            boolean patternChanged = patternBits == 67108864;
            // (dirty & 0x380) == 256 tests the changed flag of onDateChange; any tracked change
            // creates a new handler, so the handler is rebuilt with the new values.
            boolean handlerChanged = (dirty & 0x380) == 256
                    | (composerImpl.changed(textState) | patternChanged | composerImpl.changed(errorText))
                    | composerImpl.changedInstance(calendarModel) | composerImpl.changedInstance(locale)
                    | validatorBits == 8388608;
            Object cachedHandler = composerImpl.rememberedValue();
            if (handlerChanged || cachedHandler == empty) {
                DateTextChangeHandler handler = new DateTextChangeHandler(inputPattern, errorText, onDateChange,
                        calendarModel, locale, validator, inputIdentifier, textState);
                composerImpl.updateRememberedValue(handler);
                cachedHandler = handler;
            }
            OneArgFunction onValueChange = (OneArgFunction) cachedHandler;
            Modifier paddedModifier = androidx.compose.foundation.layout.a.p(modifier, 0.0F, 0.0F, 0.0F, padding, 7);
            boolean errorTextChanged = composerImpl.changed(errorText);
            Object semanticsBlock = composerImpl.rememberedValue();
            if (errorTextChanged || semanticsBlock == empty) {
                // The semantics block reads errorText and is rebuilt only when that state object
                // changes.
                semanticsBlock = new IndexedStateLambda(errorText, 5);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(paddedModifier, false, (OneArgFunction) semanticsBlock);
            Modifier baseModifier = EmptyModifier.INSTANCE;
            // focusRequester is optional and is attached only when non-null. The error flag
            // mirrors a non-blank error text, and the input is displayed through a
            // DateMaskTransformation built from inputPattern.
            TextFields.outlinedTextField(value, onValueChange,
                    semanticsModifier.then(focusRequester != null
                            ? androidx.compose.ui.focus.a.a(baseModifier, focusRequester)
                            : baseModifier),
                    false, null, label, placeholder,
                    ComposeHelpers.composableLambda(-357881838, new SupportingTextLambda(errorText, 0), composerImpl),
                    !StringChecks.isBlank((CharSequence) errorText.getValue()), new DateMaskTransformation(inputPattern),
                    new KeyboardSettings(3, 113), null, true, 0, 0, null, colors.textFieldColors, composerImpl, 14155776);
            // Mask 0x70 of dirty1 holds focusRequester's slot, and 32 means changed.
            boolean focusRequesterChanged = (dirty1 & 0x70) == 32;
            Object focusEffect = composerImpl.rememberedValue();
            if (focusRequesterChanged || focusEffect == empty) {
                focusEffect = new EffectBlock(focusRequester, null, 2);
                composerImpl.updateRememberedValue(focusEffect);
            }
            // Keyed by a constant, unlike the next effect, which is keyed by initialDateMillis.
            Effects.launchedEffect((TwoArgFunction) focusEffect, composerImpl, UnitKey.INSTANCE);
            // (dirty & 0x70) == 32 is the changed flag of initialDateMillis.
            boolean initialDateChanged = (dirty & 0x70) == 32 | composerImpl.changedInstance(calendarModel)
                    | patternBits == 67108864 | composerImpl.changedInstance(locale) | composerImpl.changed(textState);
            Object initialDateEffect = composerImpl.rememberedValue();
            if (initialDateChanged || initialDateEffect == empty) {
                InitialDateEffect effect = new InitialDateEffect(initialDateMillis, calendarModel, inputPattern, locale,
                        textState, null, 1);
                composerImpl.updateRememberedValue(effect);
                initialDateEffect = effect;
            }
            Effects.launchedEffect((TwoArgFunction) initialDateEffect, composerImpl, initialDateMillis);
        } else {
            // Nothing tracked changed, so the previous output is reused.
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        // When the group can restart, the restarter keeps every argument and both flag words, so
        // the function can be called again with them.
        if (scope != null) {
            scope.updater = new DateInputFieldRestarter(modifier, initialDateMillis, onDateChange, calendarModel, label,
                    placeholder, inputIdentifier, validator, inputPattern, locale, colors, focusRequester, changed,
                    changed1);
        }
    }
}
