/*
 * Builds the Jetpack Compose content of a set of sign-in, two-factor, social-account, QR and
 * profile-change screens and bottom sheets behind one three-argument function object. A
 * ComposeScreenLambda is built with a state object, a callback and a kind. Its invoke method then
 * receives a layout scope or content padding, the current Composer and a Number of change flags,
 * and the kind picks the branch that casts these and emits UI. Each branch null-checks the scope,
 * returns early when the Composer may skip, then emits layout nodes, text and buttons, and hands
 * the stored callback to the clickable element it shows. Each node opened with startReusableNode
 * is closed by end(true) and each replace group by end(false), innermost first, and the usual
 * result is KotlinUnit.INSTANCE.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.vk.push.core.remote.config.omicron.segment.AuthScreens;
import com.vk.push.core.utils.AuthUiHelpers;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OAuthFailureUiState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessSheetState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessSheetState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.InfoSheetState;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishContentState;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishEmptyState;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesState;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureState;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaContentState;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaUiState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdContentState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdUiState;
import ru.evtatia.sdk.auth.ui.compose.ComposeDialer;
import ru.evtatia.sdk.auth.ui.compose.SuspendHelper;
import ru.evtatia.sdk.kassa.payments.api.ApiComposables;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.TwoFaConfirmationHelpContentState;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.TwoFaConfirmationHelpUiState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmContentState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmContentState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState;

import support.WhenErrors;

import unnamed.AlignmentSpec;
import unnamed.AlignmentValues;
import unnamed.AnimatedState;
import unnamed.AuthActionButton;
import unnamed.AuthScreens2;
import unnamed.AuthTheme;
import unnamed.BottomBarScope;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxMeasurer;
import unnamed.ColumnLayoutScope;
import unnamed.ColumnMeasurer;
import unnamed.ComposeNodeConstructors;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocalMap;
import unnamed.ContentPadding;
import unnamed.DrawableShape;
import unnamed.EmptyValue;
import unnamed.FunctionBase;
import unnamed.HorizontalAlignment;
import unnamed.KotlinUnit;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.MultiLambda;
import unnamed.MutableValueState;
import unnamed.NavigationBar;
import unnamed.Objects2;
import unnamed.StaticHelpers;
import unnamed.StatusScreens;
import unnamed.StringResources;
import unnamed.TextRenderer;
import unnamed.TextStyle2;
import unnamed.ThemeDimens;
import unnamed.ThemeLocals;
import unnamed.TriFunction;
import unnamed.UnaryFunction;

/**
 * Composable content lambdas of the auth screens and bottom sheets, selected by {@link #kind}.
 */
public final class ComposeScreenLambda implements TriFunction {
    /**
     * Chooses the branch of invoke and is fixed at construction, so one instance always draws the
     * same screen. The values 0 through 13 each have a case. Any other value, negative or above
     * 13, falls to the default branch, which draws the SMS confirmation button.
     */
    public final int kind;
    /**
     * State read by the chosen branch and cast there to the type that kind expects:
     * SmsConfirmUiState by default, QrAuthConfig for 8, InfoSheetState for 4, and so on. A state
     * of the wrong type fails with ClassCastException only when invoke runs, not here. Branches
     * that test the state with instanceof draw nothing for a null state, and kind 8 copes with a
     * null config. Kinds 3, 4 and 7 dereference it and would throw on null.
     */
    public final Object field;
    /**
     * Callback handed to the one clickable element a branch draws. Every kind casts it to
     * Function0 except kind 6, which casts it to UnaryFunction and passes it to the country list
     * content.
     */
    public final FunctionBase action;

    /**
     * Takes the state first and the callback second. Nothing is checked here, so a mismatch
     * between kind, state and callback shows up only as a cast failure during invoke.
     */
    public ComposeScreenLambda(Object state, FunctionBase callback, int kind) {
        this.kind = kind;
        this.field = state;
        this.action = callback;
    }

    /**
     * The scope argument's type depends on kind: BottomBarScope for 13 and the default,
     * ColumnLayoutScope for 2, 3, 4, 6 and 11, and ContentPadding for 0, 1, 5, 7, 8, 9, 10 and 12.
     * flagsArg must be a Number whose int value carries the Compose change bits. The result is
     * KotlinUnit.INSTANCE, except on the two paths that call WhenErrors.noWhenBranchMatched and
     * then return null.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            default: {
                // SMS confirmation bottom bar, used for every kind without its own case.
                BottomBarScope bottomBarScope = (BottomBarScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                // Calling getClass on the scope throws NullPointerException when it is null, so
                // this line acts as a null check before anything is drawn.
                bottomBarScope.getClass();
                // The branch may skip only when bit 4 of the flags is set and bit 0 is clear. For
                // example, 16 & 0x11 is 16, so it skips if the Composer also reports isSkipping.
                // With 17 or 0 the masked value is 17 or 0, so the button is always redrawn. The
                // scope is never compared, because only the caller's bits are looked at.
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        // skipToGroupEnd moves the Composer past this lambda's group so the slots
                        // written last time are kept as they are.
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // The button is shown only for SmsConfirmContentState, and any other state leaves
                // the bottom bar empty. It is enabled while isInProgress is false, so a request in
                // flight disables it without removing it.
                SmsConfirmUiState smsState = (SmsConfirmUiState)this.field;
                if (smsState instanceof SmsConfirmContentState) {
                    ComposeDialer.confirmButton(0, composer, (Function0)this.action, !((SmsConfirmContentState)smsState).isInProgress);
                }
                return KotlinUnit.INSTANCE;
            }
            // Email confirmation bottom bar. It follows the default branch step by step, with
            // EmailConfirmUiState in place of the SMS state.
            case 13: {
                BottomBarScope bottomBarScope = (BottomBarScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                bottomBarScope.getClass();
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                EmailConfirmUiState emailState = (EmailConfirmUiState)this.field;
                // Same rule as for SMS: the button appears only for the content state and is
                // disabled while isInProgress is true.
                if (emailState instanceof EmailConfirmContentState) {
                    ComposeDialer.confirmButton(0, composer, (Function0)this.action, !((EmailConfirmContentState)emailState).isInProgress);
                }
                return KotlinUnit.INSTANCE;
            }
            // Two-factor confirmation help screen, drawn as one column inside the scaffold's
            // content padding.
            case 12: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                // When bits 1 and 2 of the flags are both clear, the caller has not said whether
                // the padding changed, so the Composer is asked and 4 (changed) or 2 (same) is
                // OR-ed in. Flags 0 with an unchanged padding gives dirty 2. Flags 6 would already
                // be known and be kept as they are.
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                // The branch skips only when dirty & 0x13 equals 18, meaning the padding is the
                // same (bit 1), bit 4 is set and bit 0 is clear. Flags 16 with an unchanged
                // padding give dirty 18 and skip if the Composer is skipping. Flags 0 give dirty
                // 2, and 2 & 0x13 is 2, so the screen recomposes.
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // The content padding enters the root modifier here, which is why the dirty bits
                // above track whether it changed.
                Modifier modifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, contentPadding);
                TwoFaConfirmationHelpUiState helpState = (TwoFaConfirmationHelpUiState)this.field;
                Function0 onClick = (Function0)this.action;
                // Unlike the other column screens, this one and kind 0 use the spaced arrangement
                // with flags 6 instead of center with flags 0.
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.spaced, AlignmentValues.centerHorizontally, composer, 6);
                // The key hash, the current locals and the materialized modifier are read from the
                // enclosing composition before the node is opened, because once it is open the
                // Composer is positioned inside the node.
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeHolder.COMPANION.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                // The Composer creates a fresh node only while inserting, which is the first
                // composition at this spot. Otherwise it reuses the node already there, so later
                // recompositions update properties instead of rebuilding the layout.
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                // Properties are applied in a fixed order: measure policy, composition locals, key
                // hash, then modifier. This order is the same for every node in this class.
                ComposeNodeSetter.set(ComposeNodeConstructors.measurePolicySetter, composer, measurePolicy);
                ComposeNodeSetter.set(ComposeNodeConstructors.localMapSetter, composer, localMap);
                ComposeNodeKey keyHashSetter = ComposeNodeConstructors.compositeKeyHashSetter;
                // The key hash is written only when the node is new or the hash differs from the
                // remembered value, so an unchanged node skips that update.
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthScreens2.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                // The conditional content sits in its own replace group, so switching between a
                // state that draws help content and one that draws nothing does not shift the
                // slots of anything after it. The group is closed with end(false) before end(true)
                // closes the column node.
                composerImpl.startReplaceGroup(-1220689458);
                // Only TwoFaConfirmationHelpContentState produces content. Other states leave an
                // empty column, while the node itself is still emitted.
                if (helpState instanceof TwoFaConfirmationHelpContentState) {
                    SuspendHelper.twoFaConfirmationHelpContent((TwoFaConfirmationHelpContentState)helpState, onClick, composer, 0);
                }
                composerImpl.end(false);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // Wait-for-confirmation screen: a column holding a title, a body text and a countdown
            // line, followed by an OK button placed outside that column.
            case 11: {
                ColumnLayoutScope columnLayoutScope = (ColumnLayoutScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                columnLayoutScope.getClass();
                // Same skip rule as the default branch: bit 4 set, bit 0 clear and the Composer
                // skipping. The column scope itself is not compared.
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                AuthTheme.dimens(composer).getClass();
                Modifier modifier = androidx.compose.foundation.layout.a.l(ModifierCompanion.INSTANCE, 16.0f);
                // The state must be a MutableValueState whose value is a String. The cast at the
                // timer text fails otherwise, and the value is read anew on each composition of
                // this branch.
                AnimatedState timerState = (MutableValueState)this.field;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, AlignmentValues.centerHorizontally, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                // AuthScreens.applyNodeProperties receives the measure policy and locals and
                // returns the setter that the key-hash update below uses. It replaces the separate
                // setter calls written out in kind 12.
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                Modifier titleModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                // The title uses the headline style and passes 48 as its Composer flags, while the
                // two texts after it pass 0.
                TextRenderer.text(StringResources.stringResource(composer, R.string.auth_wait_confirmation_title), titleModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composer).headline, composer, 48);
                Modifier contentModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composer).getClass();
                Modifier contentPaddingModifier = androidx.compose.foundation.layout.a.p(contentModifier, 0.0f, 16.0f, 0.0f, 0.0f, 13);
                TextRenderer.text(StringResources.stringResource(composer, R.string.auth_wait_confirmation_content), contentPaddingModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composer).body, composer, 0);
                Modifier timerModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composer).getClass();
                Modifier timerPaddingModifier = androidx.compose.foundation.layout.a.p(timerModifier, 0.0f, 48.0f, 0.0f, 0.0f, 13);
                // The timer line is a formatted resource with the state's current String as its
                // only argument, so a value like "0:45" is inserted into the template.
                TextRenderer.text(StringResources.formattedStringResource(R.string.auth_wait_confirmation_timer, new Object[]{(String)timerState.getValue()}, composer), timerPaddingModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composer).body, composer, 0);
                // This closes the column, so the button below is emitted into the caller's
                // ColumnLayoutScope after the column, not inside it.
                composerImpl.end(true);
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composer).getClass();
                AuthTheme.dimens(composer).getClass();
                AuthTheme.dimens(composer).getClass();
                Modifier buttonPaddingModifier = androidx.compose.foundation.layout.a.p(buttonModifier, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                // The OK button fires the stored callback. The two false values and the trailing 0
                // and 12 are passed as given by every primary button in this class.
                AuthActionButton.primaryButton(StringResources.stringResource(composer, R.string.auth_wait_confirmation_ok), (Function0)this.action, buttonPaddingModifier, false, false, composer, 0, 12);
                return KotlinUnit.INSTANCE;
            }
            // Sber ID screen: a centered column with content drawn only for the content state.
            case 10: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // The padding is applied first and the fill modifier is chained after it, the
                // reverse of kinds 0, 5 and 12, which start from the fill modifier.
                Modifier modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, contentPadding)
                        .j(androidx.compose.foundation.layout.d.c);
                SberIdUiState sberIdState = (SberIdUiState)this.field;
                Function0 onClick = (Function0)this.action;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, AlignmentValues.centerHorizontally, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                // The replace group keeps the optional content's slots separate, as in kind 12.
                composerImpl.startReplaceGroup(181203214);
                // Only SberIdContentState draws, and the content receives just the callback, not
                // any data from the state.
                if (sberIdState instanceof SberIdContentState) {
                    ApiComposables.sberIdContent(onClick, composer, 0);
                }
                composerImpl.end(false);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // ESIA screen, built the same way as the Sber ID branch with EsiaUiState in place of
            // SberIdUiState.
            case 9: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, contentPadding)
                        .j(androidx.compose.foundation.layout.d.c);
                EsiaUiState esiaState = (EsiaUiState)this.field;
                Function0 onClick = (Function0)this.action;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, AlignmentValues.centerHorizontally, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                composerImpl.startReplaceGroup(-171341334);
                // The content is drawn only for EsiaContentState and, again, receives only the
                // callback.
                if (esiaState instanceof EsiaContentState) {
                    AuthScreens.esiaContent(onClick, composer, 0);
                }
                composerImpl.end(false);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // QR sign-in success screen: an outer column holding a weighted inner column with the
            // status content, then a full-width OK button.
            case 8: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // The same FillElement is used for the outer modifier and again as the status
                // content's modifier below.
                FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
                Modifier modifier = androidx.compose.foundation.layout.a.k(fillMaxSize, contentPadding);
                Function0 onClick = (Function0)this.action;
                // The config may be null. It only supplies an optional subtitle, so a null config
                // falls back to the resource string.
                QrAuthConfig config = (QrAuthConfig)this.field;
                HorizontalAlignment horizontal = AlignmentValues.centerHorizontally;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, horizontal, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeKey modifierSetter = ComposeNodeConstructors.modifierSetter;
                ComposeNodeSetter.set(modifierSetter, composer, materialized);
                // With weight 1 and fill true, the inner column takes all height the outer column
                // has left after the button, so the button stays at the bottom.
                LayoutWeightElement weightElement = new LayoutWeightElement(1.0f, true);
                MeasurePolicy innerMeasurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, horizontal, composer, 0);
                int innerKeyHash = DrawableShape.currentCompositeKeyHash(composer);
                CompositionLocalMap innerLocalMap = composerImpl.currentLocals();
                Modifier innerMaterialized = ModifierFactory.materialize(composer, weightElement);
                // A second node is opened inside the first with the same factory, constructors and
                // modifier setter. It must be closed before the outer one, which happens at the
                // two end(true) calls below.
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey innerKeyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, innerMeasurePolicy, composer, innerLocalMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), innerKeyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, innerKeyHashSetter);
                }
                ComposeNodeSetter.set(modifierSetter, composer, innerMaterialized);
                String title = StringResources.stringResource(composer, R.string.auth_qr_success_title);
                String authQrSuccessSubtitle;
                // Worked case: with a config whose subtitle is "Done", that text is shown. With a
                // null config or a null subtitle, authQrSuccessSubtitle is null and the
                // auth_qr_success_subtitle resource is used.
                if (config != null) {
                    authQrSuccessSubtitle = config.getAuthQrSuccessSubtitle();
                } else {
                    authQrSuccessSubtitle = null;
                }
                // stringResource is called only on the fallback path, so the choice is wrapped in
                // a replace group to keep later slots in place whether or not that call happens.
                composerImpl.startReplaceGroup(-1102683362);
                String subtitle = authQrSuccessSubtitle == null
                        ? StringResources.stringResource(composer, R.string.auth_qr_success_subtitle) : authQrSuccessSubtitle;
                composerImpl.end(false);
                // The status content gets the apply icon, the title and the subtitle, with null
                // button text and a null click handler, so it shows no button of its own. 6 and
                // 240 are passed through as given.
                StatusScreens.statusContent(fillMaxSize, StatusScreens.painterResource(R.drawable.ic_apply_m, composer, 0), title, subtitle, null, false, false, null, composer, 6, 240);
                // Closes the weighted inner column. The button that follows belongs to the outer
                // column.
                composerImpl.end(true);
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                // LocalDimens is read three times, each time in its own replace group with the
                // same key, and each result is only null-checked. The button padding below uses
                // literal values.
                composerImpl.startReplaceGroup(-943981937);
                CompositionLocalKey localDimens = ThemeLocals.LocalDimens;
                ThemeDimens dimens = (ThemeDimens)composerImpl.consume(localDimens);
                composerImpl.end(false);
                dimens.getClass();
                composerImpl.startReplaceGroup(-943981937);
                ThemeDimens dimens1 = (ThemeDimens)composerImpl.consume(localDimens);
                composerImpl.end(false);
                dimens1.getClass();
                composerImpl.startReplaceGroup(-943981937);
                ThemeDimens dimens2 = (ThemeDimens)composerImpl.consume(localDimens);
                composerImpl.end(false);
                dimens2.getClass();
                Modifier buttonPaddingModifier = androidx.compose.foundation.layout.a.p(buttonModifier, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                // The OK button fires the stored callback, which is the only action on this
                // screen.
                AuthActionButton.primaryButton(StringResources.stringResource(composer, R.string.auth_qr_success_ok), onClick, buttonPaddingModifier, false, false, composer, 0, 12);
                // Closes the outer column opened at the start of the branch.
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // QR sign-in failure screen: a column holding a centered box with status content whose
            // title and subtitle depend on the failure.
            case 7: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                FillElement fillMaxSize = androidx.compose.foundation.layout.d.c;
                Modifier modifier = androidx.compose.foundation.layout.a.k(fillMaxSize, contentPadding);
                // A null state throws at the first read of failureState.failure. A null failure
                // inside the state is a valid case, handled below.
                QrAuthFailureState failureState = (QrAuthFailureState)this.field;
                Function0 onClick = (Function0)this.action;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, AlignmentValues.centerHorizontally, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeKey modifierSetter = ComposeNodeConstructors.modifierSetter;
                ComposeNodeSetter.set(modifierSetter, composer, materialized);
                // The box centers its child and passes false to the measure policy. Like the
                // column, it is opened as its own node and closed before the column.
                BoxMeasurePolicy boxMeasurePolicy = BoxMeasurer.boxMeasurePolicy(AlignmentValues.center, false);
                int boxKeyHash = DrawableShape.currentCompositeKeyHash(composer);
                CompositionLocalMap boxLocalMap = composerImpl.currentLocals();
                Modifier boxMaterialized = ModifierFactory.materialize(composer, fillMaxSize);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey boxKeyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, boxMeasurePolicy, composer, boxLocalMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter);
                }
                ComposeNodeSetter.set(modifierSetter, composer, boxMaterialized);
                // Title choice: a null failure gives the canceled title, a RulesViolationFailure
                // gives the time-out title, and any other Failure gives the generic fail title.
                // Each branch is its own replace group with a distinct key, inside an outer group.
                Failure titleFailure = failureState.failure;
                composerImpl.startReplaceGroup(-1635714163);
                String title;
                if (titleFailure == null) {
                    composerImpl.startReplaceGroup(-517451776);
                    title = StringResources.stringResource(composer, R.string.auth_qr_failure_title_canceled);
                    composerImpl.end(false);
                } else if (titleFailure instanceof RulesViolationFailure) {
                    composerImpl.startReplaceGroup(-517448960);
                    title = StringResources.stringResource(composer, R.string.auth_qr_failure_title_time_out);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-517446788);
                    title = StringResources.stringResource(composer, R.string.auth_qr_failure_title_fail);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
                String rescan = StringResources.stringResource(composer, R.string.auth_qr_failure_rescan);
                // Subtitle choice: both a null failure and a RulesViolationFailure ask the user to
                // refresh, while other failures get the fail subtitle. The failure is read a
                // second time but is the same field, so the title and subtitle cases always match.
                Failure subtitleFailure = failureState.failure;
                composerImpl.startReplaceGroup(1540503365);
                String subtitle;
                if (subtitleFailure == null) {
                    composerImpl.startReplaceGroup(-1873074944);
                    subtitle = StringResources.stringResource(composer, R.string.auth_qr_failure_subtitle_refresh);
                    composerImpl.end(false);
                } else if (subtitleFailure instanceof RulesViolationFailure) {
                    composerImpl.startReplaceGroup(-1873072064);
                    subtitle = StringResources.stringResource(composer, R.string.auth_qr_failure_subtitle_refresh);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-1873069827);
                    subtitle = StringResources.stringResource(composer, R.string.auth_qr_failure_subtitle_fail);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
                // Unlike the success screen, the status content gets the rescan label and the
                // stored callback, so its own button is the retry action. 0 and 97 are passed as
                // given.
                StatusScreens.statusContent(null, StatusScreens.painterResource(R.drawable.ic_close_m, composer, 0), title, subtitle, rescan, false, false, onClick, composer, 0, 97);
                // Closes the box first, then the column, in the reverse of the order they were
                // opened.
                composerImpl.end(true);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // Phone country picker: a top bar followed by a lazy list built from the country
            // state.
            case 6: {
                ColumnLayoutScope columnLayoutScope = (ColumnLayoutScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                // The callback and state are cast before the null and skip checks, so a wrong type
                // fails even when the Composer would have skipped.
                UnaryFunction onCountryClick = (UnaryFunction)this.action;
                PhoneCountriesState countriesState = (PhoneCountriesState)this.field;
                columnLayoutScope.getClass();
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // The top bar shows only the screen title, with no navigation action passed.
                NavigationBar.topBar(StringResources.stringResource(composer, R.string.auth_phone_countries_screen_title), null, composer, 0, 0);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.startReplaceGroup(-781721751);
                // The non-short-circuit | makes both comparisons run on every composition, so the
                // Composer is always asked the same two questions in the same order.
                boolean changed = composerImpl.changedInstance(countriesState) | composerImpl.changed(onCountryClick);
                Object remembered = composerImpl.rememberedValue();
                // The list content is rebuilt when the state instance or the callback changed, or
                // when nothing is stored yet (EmptyValue.EMPTY). On first composition the slot is
                // empty, so a MultiLambda of variant 20 is created and stored. Later compositions
                // with the same inputs reuse it.
                if (changed || remembered == EmptyValue.EMPTY) {
                    remembered = new MultiLambda(20, countriesState, onCountryClick);
                    composerImpl.updateRememberedValue(remembered);
                }
                UnaryFunction listContent = (UnaryFunction)remembered;
                composerImpl.end(false);
                // The list receives only the remembered content. Every other argument is left null
                // or false, and 0 and 255 are passed as given.
                AuthActionButton.lazyColumn(null, null, null, null, null, null, false, listContent, composerImpl, 0, 255);
                return KotlinUnit.INSTANCE;
            }
            // Password-finish screen: a centered column whose content depends on the finish state.
            case 5: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier modifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, contentPadding);
                PasswordFinishUiState finishState = (PasswordFinishUiState)this.field;
                Function0 onClick = (Function0)this.action;
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.center, AlignmentValues.centerHorizontally, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                composerImpl.startReplaceGroup(1219329671);
                // PasswordFinishContentState draws the finish content with the callback.
                // PasswordFinishEmptyState draws nothing but still closes the group and node
                // normally.
                if (finishState instanceof PasswordFinishContentState) {
                    AuthUiHelpers.passwordFinishContent(onClick, composer, 6);
                } else if (!(finishState instanceof PasswordFinishEmptyState)) {
                    WhenErrors.noWhenBranchMatched();
                    return null;
                }
                composerImpl.end(false);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            // Info bottom sheet: a title from the state followed by a primary button whose label
            // also comes from the state.
            case 4: {
                // The state is cast before the skip check, and a null state throws when its title
                // is read below.
                InfoSheetState sheetState = (InfoSheetState)this.field;
                ColumnLayoutScope columnLayoutScope = (ColumnLayoutScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                columnLayoutScope.getClass();
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier modifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composer).getClass();
                Modifier titlePaddingModifier = androidx.compose.foundation.layout.a.l(modifier, 16.0f);
                // The text comes straight from sheetState.title rather than a resource, so the
                // caller decides the wording.
                TextRenderer.text(sheetState.title, titlePaddingModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composer).title, composer, 0);
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composer).getClass();
                AuthTheme.dimens(composer).getClass();
                AuthTheme.dimens(composer).getClass();
                Modifier buttonPaddingModifier = androidx.compose.foundation.layout.a.p(buttonModifier, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                // The button label is the state's buttonText, and pressing it fires the stored
                // callback.
                AuthActionButton.primaryButton(sheetState.buttonText, (Function0)this.action, buttonPaddingModifier, false, false, composer, 0, 12);
                return KotlinUnit.INSTANCE;
            }
            // Phone-change success sheet: an optional title naming the new phone, a
            // secondary-colored explanation and a button.
            case 3: {
                // The phone is read before the null and skip checks, so a null state throws here
                // even if the Composer would skip.
                String phone = ((ChangePhoneSuccessSheetState)this.field).phone;
                ColumnLayoutScope columnLayoutScope = (ColumnLayoutScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                columnLayoutScope.getClass();
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // The optional title sits in a replace group, and end(false) follows the if
                // statement, so the group closes whether or not a phone was given.
                composerImpl.startReplaceGroup(1984041211);
                // With a null phone the title is left out and the sheet starts with the
                // explanation text.
                if (phone != null) {
                    // The string passed with the title modifier is a fixed test tag that marks the
                    // title text for tests.
                    Modifier titleModifier = androidx.compose.foundation.layout.d.c(androidx.compose.ui.platform.c.a(ModifierCompanion.INSTANCE,
                            "ChangePhoneSuccessBottomSheetTestTags.titleText"), 1.0f);
                    StaticHelpers.resolveDimens(composerImpl, composerImpl, composerImpl);
                    Modifier titlePaddingModifier = androidx.compose.foundation.layout.a.p(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8);
                    // The title is a formatted resource with the phone as its only argument, so a
                    // phone like "+7 900 000-00-00" appears inside the sentence.
                    TextRenderer.text(StringResources.formattedStringResource(R.string.auth_change_phone_success_title, new Object[]{phone}, composerImpl),
                            titlePaddingModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composerImpl).title, composerImpl, 0);
                }
                composerImpl.end(false);
                Modifier textModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                Modifier textPaddingModifier = androidx.compose.foundation.layout.a.o(textModifier, 16.0f, 8.0f, 16.0f, 16.0f);
                // The body style is copied with the secondary text color, and every other argument
                // to copyDefault is passed as its default value.
                TextRenderer.text(StringResources.stringResource(composerImpl, R.string.auth_change_phone_success_text), textPaddingModifier, 0L, 0L, 0L, 0L,
                        0, false, 0, 0,
                        TextStyle2.copyDefault(AuthTheme.typography(composerImpl).body, AuthTheme.colors(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214), composerImpl, 0);
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                StaticHelpers.resolveDimens(composerImpl, composerImpl, composerImpl);
                Modifier buttonPaddingModifier = androidx.compose.foundation.layout.a.p(buttonModifier, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                // The button fires the stored callback and uses the change-phone button label.
                AuthActionButton.primaryButton(StringResources.stringResource(composerImpl, R.string.auth_change_phone_success_button), (Function0)this.action, buttonPaddingModifier,
                        false, false, composerImpl, 0, 12);
                return KotlinUnit.INSTANCE;
            }
            // Email-change success sheet: the same layout as kind 3, plus a choice between a
            // changed-email and an added-email title.
            case 2: {
                ChangeEmailSuccessSheetState sheetState = (ChangeEmailSuccessSheetState)this.field;
                // The email is read before the skip check, and a null state throws here.
                String email = sheetState.email;
                ColumnLayoutScope columnLayoutScope = (ColumnLayoutScope)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                columnLayoutScope.getClass();
                if ((flags & 0x11) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl)composer;
                composerImpl.startReplaceGroup(-2102072374);
                // With a null email the title is left out, as in the phone sheet. The enclosing
                // group still closes after the if statement.
                if (email != null) {
                    Modifier titleModifier = androidx.compose.foundation.layout.d.c(androidx.compose.ui.platform.c.a(ModifierCompanion.INSTANCE,
                            "ChangeEmailSuccessBottomSheetTestTags.titleText"), 1.0f);
                    StaticHelpers.resolveDimens(composerImpl, composerImpl, composerImpl);
                    Modifier titlePaddingModifier = androidx.compose.foundation.layout.a.p(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8);
                    String title;
                    // isChange picks the changed-email wording and false picks the added-email
                    // wording. Both take the email as their only format argument, and each sits in
                    // its own replace group.
                    if (sheetState.isChange) {
                        composerImpl.startReplaceGroup(-1527488176);
                        title = StringResources.formattedStringResource(R.string.auth_change_email_success_title_change, new Object[]{email}, composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1527363277);
                        title = StringResources.formattedStringResource(R.string.auth_change_email_success_title_add, new Object[]{email}, composerImpl);
                        composerImpl.end(false);
                    }
                    TextRenderer.text(title, titlePaddingModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AuthTheme.typography(composerImpl).title, composerImpl, 0);
                }
                composerImpl.end(false);
                Modifier textModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                AuthTheme.dimens(composerImpl).getClass();
                Modifier textPaddingModifier = androidx.compose.foundation.layout.a.o(textModifier, 16.0f, 8.0f, 16.0f, 16.0f);
                // The explanation text always uses the add-marketing string, whichever title was
                // chosen.
                TextRenderer.text(StringResources.stringResource(composerImpl, R.string.auth_change_email_success_text_add_marketing), textPaddingModifier, 0L,
                        0L, 0L, 0L, 0, false, 0, 0,
                        TextStyle2.copyDefault(AuthTheme.typography(composerImpl).body, AuthTheme.colors(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214), composerImpl, 0);
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(ModifierCompanion.INSTANCE, 1.0f);
                StaticHelpers.resolveDimens(composerImpl, composerImpl, composerImpl);
                Modifier buttonPaddingModifier = androidx.compose.foundation.layout.a.p(buttonModifier, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                // The button fires the stored callback and takes its label from
                // auth_change_phone_success_button.
                AuthActionButton.primaryButton(StringResources.stringResource(composerImpl, R.string.auth_change_phone_success_button), (Function0)this.action, buttonPaddingModifier,
                        false, false, composerImpl, 0, 12);
                return KotlinUnit.INSTANCE;
            }
            // OAuth failure screen: a box aligned to the top start inside the content padding,
            // with the failure content drawn inside it.
            case 1: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                // Only the padding is applied here, with no fill modifier, so the box's size
                // follows its content within the padding.
                Modifier modifier = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, contentPadding);
                OAuthFailureUiState failureState = (OAuthFailureUiState)this.field;
                Function0 onClick = (Function0)this.action;
                BoxMeasurePolicy boxMeasurePolicy = BoxMeasurer.boxMeasurePolicy(AlignmentValues.topStart, false);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, boxMeasurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                composerImpl.startReplaceGroup(-622312406);
                // Any non-null state draws the failure content with the callback, and the state's
                // fields are not passed on. The group and box are then closed in that order.
                if (failureState != null) {
                    ApiComposables.oauthFailureContent(onClick, composer, 0);
                    composerImpl.end(false);
                    composerImpl.end(true);
                } else {
                    // A null state reaches WhenErrors.noWhenBranchMatched and returns null without
                    // the two end calls that the drawing path makes.
                    WhenErrors.noWhenBranchMatched();
                    return null;
                }
                return KotlinUnit.INSTANCE;
            }
            // Confirmation help screen, laid out like the two-factor help screen of kind 12 but
            // with ConfirmationHelpUiState from this package.
            case 0: {
                int dirty;
                ContentPadding contentPadding = (ContentPadding)scope;
                Composer composer = (Composer)composerArg;
                int flags = ((Number)flagsArg).intValue();
                contentPadding.getClass();
                if ((flags & 6) == 0) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    dirty = flags | (composerImpl.changed(contentPadding) ? 4 : 2);
                } else {
                    dirty = flags;
                }
                if ((dirty & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier modifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, contentPadding);
                ConfirmationHelpUiState helpState = (ConfirmationHelpUiState)this.field;
                Function0 onClick = (Function0)this.action;
                // Uses the spaced arrangement with flags 6, like kind 12, rather than the centered
                // arrangement.
                MeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(AlignmentSpec.spaced, AlignmentValues.centerHorizontally, composer, 6);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl)composer;
                CompositionLocalMap localMap = composerImpl.currentLocals();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
                constructors.getClass();
                ComposeNodeFactory nodeFactory = ComposeNodeConstructors.nodeFactory;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = AuthScreens.applyNodeProperties(constructors, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AuthUiHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(ComposeNodeConstructors.modifierSetter, composer, materialized);
                composerImpl.startReplaceGroup(632507986);
                // Only ConfirmationHelpContentState draws the help content with the callback.
                // Other states leave the column empty inside its replace group.
                if (helpState instanceof ConfirmationHelpContentState) {
                    AuthScreens.confirmationHelpContent((ConfirmationHelpContentState)helpState, onClick, composer, 0);
                }
                composerImpl.end(false);
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
        }
    }

    /**
     * Takes the callback first and the state second, the reverse of the other constructor. Given
     * the same three values, both set the fields the same way.
     */
    public ComposeScreenLambda(Function0 onClick, Object state, int kind) {
        this.kind = kind;
        this.action = onClick;
        this.field = state;
    }
}
