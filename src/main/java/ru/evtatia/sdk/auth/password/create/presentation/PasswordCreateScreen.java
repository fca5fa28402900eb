/*
 * Renders the password-creation card body as a composable lambda that receives a column scope, a
 * composer and change flags. It lays out an outer column holding a vertically scrolling inner
 * column. The inner column contains the first password field, the submit action, the password
 * hints, the confirmation field and, while loading, a progress indicator. After the inner column
 * closes, PasswordCreateEffects runs inside the outer column. Field text and visibility are read
 * from the MutableLiveState fields, and validity and loading from PasswordCreateState. Every
 * callback handed to a child is remembered in the composer and rebuilt only when one of its inputs
 * reports a change.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.Action;
import unnamed.Alignment;
import unnamed.AlignmentSpec;
import unnamed.CardContentScope;
import unnamed.ChangeHandler;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ColumnModifiers;
import unnamed.ColumnScope;
import unnamed.ComposeNodeKey;
import unnamed.ComposedModifiers;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.EmptyMarker;
import unnamed.Equality;
import unnamed.HandlerBase;
import unnamed.HorizontalAlignment;
import unnamed.ModifierCompanion;
import unnamed.ModifierHelpers;
import unnamed.MutableLiveState;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.NodeUpdater;
import unnamed.ProgressIndicator;
import unnamed.StringResources;
import unnamed.ThemeHolder;
import unnamed.UiNode;
import unnamed.UiNodeCompanion;
import unnamed.Unit;
import unnamed.VerticalArrangement;
import unnamed.VisibilityToggle;

public final class PasswordCreateScreen implements CardContentScope {
    public final PasswordCreateState state;

    public final ProcessType processType;

    public final Config.ProductType productType;

    /**
     * errorState, enabled, remoteConfig, onBack and onSubmitChange are never read by the layout
     * itself; invoke passes them unchanged to PasswordCreateEffects at the end.
     */
    public final MutableLiveState errorState;

    public final boolean enabled;

    public final RemoteConfig remoteConfig;

    public final Function0 onBack;

    public final Action onSubmitChange;

    public final MutableLiveState firstPassword;

    public final Action onFirstPasswordChange;

    public final MutableLiveState isFirstPasswordVisible;

    /**
     * One toggle callback serves both password fields; each field wraps it together with its own
     * visibility state in a separate VisibilityToggle.
     */
    public final Function0 onVisibilityToggle;

    public final MutableLiveState secondPassword;

    public final MutableLiveState isSecondPasswordVisible;

    public final Action onSecondPasswordNext;

    public final Action onSecondPasswordChange;

    /**
     * Only stores references; every value is read afresh inside invoke on each composition pass.
     */
    public PasswordCreateScreen(
            PasswordCreateState passwordCreateState,
            ProcessType processType,
            Config.ProductType productType,
            MutableLiveState errorState,
            boolean enabled,
            RemoteConfig remoteConfig,
            Function0 onBack,
            Action onSubmitChange,
            MutableLiveState firstPassword,
            Action onFirstPasswordChange,
            MutableLiveState isFirstPasswordVisible,
            Function0 onVisibilityToggle,
            MutableLiveState secondPassword,
            MutableLiveState isSecondPasswordVisible,
            Action onSecondPasswordNext,
            Action onSecondPasswordChange) {
        this.state = passwordCreateState;
        this.processType = processType;
        this.productType = productType;
        this.errorState = errorState;
        this.enabled = enabled;
        this.remoteConfig = remoteConfig;
        this.onBack = onBack;
        this.onSubmitChange = onSubmitChange;
        this.firstPassword = firstPassword;
        this.onFirstPasswordChange = onFirstPasswordChange;
        this.isFirstPasswordVisible = isFirstPasswordVisible;
        this.onVisibilityToggle = onVisibilityToggle;
        this.secondPassword = secondPassword;
        this.isSecondPasswordVisible = isSecondPasswordVisible;
        this.onSecondPasswordNext = onSecondPasswordNext;
        this.onSecondPasswordChange = onSecondPasswordChange;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the caller left the scope bits (mask 6) clear, they are filled with 4 if the
        // composer reports the scope changed, else with 2. Example: changed = 16 with an unchanged
        // scope gives 16 | 2 = 18, and 18 & 0x13 = 18, so the group is skipped when getSkipping
        // allows it. With a changed scope, 20 & 0x13 = 16 and the body runs. A set lowest bit also
        // breaks the equality.
        ComposerImpl skippingComposer;
        // Skip when the padding is unchanged and the composer allows skipping
        if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(scope) ? 4 : 2) : changed) & 0x13) == 18
                && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, scope);
            HorizontalAlignment startAlignment = Alignment.start;
            VerticalArrangement topArrangement = AlignmentSpec.top;
            // The outer and inner columns both measure with top arrangement and start horizontal
            // alignment.
            ColumnLayout measurePolicy = ColumnMeasurer.measurePolicy(topArrangement, startAlignment, composer, 0);
            int keyHash = ComposeNodeKey.currentKeyHash(composer);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, modifier);
            UiNodeCompanion nodeCompanion = UiNode.COMPANION;
            NodeConstructor constructor = UiNodeCompanion.constructor;
            // Node emission keeps a fixed order: start the reusable node, then create it on
            // insertion or reuse it otherwise, then apply the measure policy, locals, key hash and
            // modifier. The end(true) calls near the bottom close the inner node and then the
            // outer node.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer, measurePolicy, composer, localMap);
            // The key-hash call runs only on insertion or when the value remembered in this slot
            // differs from keyHash; otherwise it is skipped.
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), keyHash)) {
                com.vk.push.core.utils.a.i(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeCompanion.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The inner column's modifier chains ColumnModifiers.weighted with verticalScroll over
            // a scroll state obtained from rememberScrollState.
            Modifier scrollModifier = ModifierHelpers.verticalScroll(ColumnModifiers.weighted(modifierCompanion), ModifierHelpers.rememberScrollState(composer), true);
            ColumnLayout innerMeasurePolicy = ColumnMeasurer.measurePolicy(topArrangement, startAlignment, composer, 0);
            int innerKeyHash = ComposeNodeKey.currentKeyHash(composer);
            CompositionLocalMap innerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifiers.materialize(composer, scrollModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter innerSetKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer, innerMeasurePolicy, composer, innerLocalMap);
            if (composerImpl.inserting || !Equality.areEqual(composerImpl.rememberedValue(), innerKeyHash)) {
                com.vk.push.core.utils.a.i(innerKeyHash, composer, innerKeyHash, innerSetKeyHash);
            }
            NodeUpdater.set(setModifier, composer, innerMaterialized);
            ThemeHolder.dimensions(composer).getClass();
            ThemeHolder.dimensions(composer).getClass();
            ThemeHolder.dimensions(composer).getClass();
            Modifier firstFieldModifier = androidx.compose.foundation.layout.a.p(modifierCompanion, 16.0F, 16.0F, 16.0F, 0.0F, 8);
            MutableLiveState firstPassword = this.firstPassword;
            String firstValue = (String) firstPassword.getValue();
            String firstLabel = StringResources.stringResource(composer, ru.evtatia.sdk.auth.AuthStrings.auth_password_enter_input_label);
            PasswordCreateState state = this.state;
            boolean isLoading = state.isLoading;
            // Loading disables both fields and the submit action; the same flag later decides
            // whether the progress indicator is drawn.
            boolean fieldsEnabled = !isLoading;
            MutableLiveState isFirstPasswordVisible = this.isFirstPasswordVisible;
            boolean firstVisible = (Boolean) isFirstPasswordVisible.getValue();
            // The first field gets an error text only when state.firstValid is false; the lookup
            // sits in its own replace group, so the slot layout does not depend on the branch
            // taken.
            composerImpl.startReplaceGroup(-1125818261);
            boolean firstValid = state.firstValid;
            String secondError = null;
            String firstError = firstValid ? null : StringResources.stringResource(composer, ru.evtatia.sdk.auth.AuthStrings.auth_password_create_first_password_error);
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-1125834956);
            boolean firstPasswordChanged = composerImpl.changed(firstPassword);
            Action onFirstPasswordChange = this.onFirstPasswordChange;
            boolean invalidFirstChange = firstPasswordChanged | composerImpl.changed(onFirstPasswordChange);
            // Reuse the stored handler unless the password state or the callback changed, or the
            // slot still holds the EMPTY marker on first composition. In those cases build a new
            // ChangeHandler and store it, so the field receives the same lambda between passes.
            Object firstChangeHandler = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (invalidFirstChange || firstChangeHandler == empty) {
                firstChangeHandler = new ChangeHandler(onFirstPasswordChange, firstPassword, 7);
                composerImpl.updateRememberedValue(firstChangeHandler);
            }
            Action onFirstChange = (Action) firstChangeHandler;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-1125827036);
            boolean firstVisibleChanged = composerImpl.changed(isFirstPasswordVisible);
            Function0 onVisibilityToggle = this.onVisibilityToggle;
            boolean invalidFirstToggle = firstVisibleChanged | composerImpl.changed(onVisibilityToggle);
            Object firstToggle = composerImpl.rememberedValue();
            if (invalidFirstToggle || firstToggle == empty) {
                // Same remember pattern for the first field's toggle, keyed on its visibility
                // state and the shared toggle callback.
                firstToggle = new VisibilityToggle(isFirstPasswordVisible, onVisibilityToggle, 4);
                composerImpl.updateRememberedValue(firstToggle);
            }
            Function0 onFirstToggle = (Function0) firstToggle;
            composerImpl.end(false);
            ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper.PasswordInput(firstValue, firstFieldModifier, firstLabel, firstError, fieldsEnabled, firstVisible, onFirstChange, onFirstToggle, composer, 0);
            composerImpl.startReplaceGroup(-1125806159);
            boolean submitFirstChanged = composerImpl.changed(firstPassword);
            MutableLiveState secondPassword = this.secondPassword;
            // The submit handler depends on both passwords, both visibility states and
            // onSecondPasswordNext. A change in any of these five rebuilds PasswordSubmitHandler;
            // otherwise the remembered instance is reused.
            boolean submitChanged = submitFirstChanged | composerImpl.changed(secondPassword) | composerImpl.changed(isFirstPasswordVisible);
            MutableLiveState isSecondPasswordVisible = this.isSecondPasswordVisible;
            boolean submitVisibleChanged = submitChanged | composerImpl.changed(isSecondPasswordVisible);
            Action onSecondPasswordNext = this.onSecondPasswordNext;
            boolean invalidSubmit = submitVisibleChanged | composerImpl.changed(onSecondPasswordNext);
            Object submitHandler = composerImpl.rememberedValue();
            if (invalidSubmit || submitHandler == empty) {
                submitHandler = new PasswordSubmitHandler(onSecondPasswordNext, firstPassword, secondPassword, isFirstPasswordVisible, isSecondPasswordVisible);
                composerImpl.updateRememberedValue(submitHandler);
            }
            HandlerBase submitLambda = (HandlerBase) submitHandler;
            composerImpl.end(false);
            // The remembered handler is held as HandlerBase and cast to Function0 for
            // SubmitAction, so PasswordSubmitHandler must be both types or this cast fails.
            Function0 onSubmit = (Function0) submitLambda;
            Config.ProductType productType = this.productType;
            PasswordCreateLayout.SubmitAction(productType, fieldsEnabled, onSubmit, composer, 0);
            // The hints render between the submit action and the confirmation field, driven only
            // by the three show flags in state.
            PasswordCreateLayout.PasswordHints(state.showFirstField, state.showSecondField, state.showHint, composer, 0);
            ThemeHolder.dimensions(composer).getClass();
            ThemeHolder.dimensions(composer).getClass();
            ThemeHolder.dimensions(composer).getClass();
            Modifier secondFieldModifier = androidx.compose.foundation.layout.a.p(modifierCompanion, 16.0F, 8.0F, 16.0F, 0.0F, 8);
            String secondValue = (String) secondPassword.getValue();
            String secondLabel = StringResources.stringResource(composer, ru.evtatia.sdk.auth.AuthStrings.auth_password_create_second_input_label);
            boolean secondVisible = (Boolean) isSecondPasswordVisible.getValue();
            // The second field shows an "empty" error or a "mismatch" error
            if (state.secondValid) {
                composerImpl.startReplaceGroup(-538996130);
                composerImpl.end(false);
            } else if (((String) secondPassword.getValue()).length() == 0) {
                composerImpl.startReplaceGroup(-1125763736);
                secondError = StringResources.stringResource(composer, ru.evtatia.sdk.auth.AuthStrings.auth_password_create_second_password_empty_error);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1125760341);
                secondError = StringResources.stringResource(composer, ru.evtatia.sdk.auth.AuthStrings.auth_password_create_second_password_equality_error);
                composerImpl.end(false);
            }
            composerImpl.startReplaceGroup(-1125784522);
            boolean secondPasswordChanged = composerImpl.changed(secondPassword);
            Action onSecondPasswordChange = this.onSecondPasswordChange;
            boolean invalidSecondChange = secondPasswordChanged | composerImpl.changed(onSecondPasswordChange);
            Object secondChangeHandler = composerImpl.rememberedValue();
            if (invalidSecondChange || secondChangeHandler == empty) {
                secondChangeHandler = new ChangeHandler(onSecondPasswordChange, secondPassword, 8);
                composerImpl.updateRememberedValue(secondChangeHandler);
            }
            Action onSecondChange = (Action) secondChangeHandler;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-1125776282);
            // The second toggle is keyed on the second visibility state and the same shared
            // callback the first toggle uses.
            boolean invalidSecondToggle = composerImpl.changed(isSecondPasswordVisible) | composerImpl.changed(onVisibilityToggle);
            Object secondToggle = composerImpl.rememberedValue();
            if (invalidSecondToggle || secondToggle == empty) {
                secondToggle = new VisibilityToggle(isSecondPasswordVisible, onVisibilityToggle, 5);
                composerImpl.updateRememberedValue(secondToggle);
            }
            Function0 onSecondToggle = (Function0) secondToggle;
            composerImpl.end(false);
            ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper.PasswordInput(secondValue, secondFieldModifier, secondLabel, secondError, fieldsEnabled, secondVisible, onSecondChange, onSecondToggle, composer,
                    0);
            composerImpl.startReplaceGroup(-1125755787);
            // The indicator exists only while loading. Its replace group is opened and closed in
            // both cases, so the slots after it keep their positions.
            if (isLoading) {
                ThemeHolder.dimensions(composer).getClass();
                Modifier progressModifier = androidx.compose.foundation.layout.a.l(modifierCompanion, 32.0F);
                HorizontalAlignment centerAlignment = Alignment.centerHorizontally;
                ProgressIndicator.circular(progressModifier.then(new HorizontalAlignElement(centerAlignment)), ThemeHolder.colors(composer).accent.primary, 0.0F, 0L, 0, composer, 0, 28);
            }
            composerImpl.end(false);
            // Closes the inner scrolling column, so PasswordCreateEffects is emitted directly in
            // the outer column after all visible content.
            composerImpl.end(true);
            // Runs on every non-skipped pass, with the same productType that the submit action
            // received.
            PasswordCreateLayout.PasswordCreateEffects(state, processType, productType, this.errorState, enabled, remoteConfig, onBack, onSubmitChange, composer, 3072);
            // Closes the outer column node opened at the top of the body.
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }
}
