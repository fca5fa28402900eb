/*
 * Draws an email confirmation screen with Compose: emailConfirmScreen builds a scaffold with a top
 * bar, a snackbar host and a body lambda, and content lays out the form inside two nested columns.
 * content reads an EmailConfirmState and hands its fields to title, otherEmailSection, emailField,
 * a retry action, an optional forgot button, an optional offers checkbox and confirmButton. The
 * product type, the process type and isForgotVisible decide which optional parts appear. Every
 * composable here opens a restart group and folds per-argument change checks into a dirty bitmask.
 * It skips its body when all arguments read "same" and the composer is skipping, and on exit
 * registers a block with the same arguments so the runtime can re-run it alone. Callers must put
 * each argument's change bits in its three-bit slot of changed (or changed1).
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import unnamed.ActionButtons;
import unnamed.Alignment;
import unnamed.AlignmentSpec;
import unnamed.Arrangement;
import unnamed.AuthNavigator;
import ru.evtatia.sdk.auth.AuthStrings;
import unnamed.AuthTheme;
import unnamed.ClickPolicy;
import unnamed.ColorSchemeHolder;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposableLambda;
import unnamed.ComposeLambdaFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerEmpty;
import unnamed.ComposerHolder;
import unnamed.ComposerImpl;
import unnamed.ComposerSteps;
import unnamed.CompositeKeys;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocals;
import unnamed.ConfirmScreenLambda;
import unnamed.DefaultLocalProvider;
import unnamed.Density;
import unnamed.DescriptorDefaults;
import unnamed.EmailFieldLambda;
import unnamed.EmailInputLambda;
import unnamed.EmptyValue;
import unnamed.FlowDelays;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.HorizontalAlignFactory;
import unnamed.HorizontalAlignment;
import unnamed.IconSection;
import unnamed.InputField;
import unnamed.InsetsModifiers;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.NavigationCallback;
import unnamed.Objects2;
import unnamed.OffersLambda;
import unnamed.Painters;
import unnamed.PersistentCompositionLocalMap;
import unnamed.ScaffoldHost;
import unnamed.ScaffoldLayout;
import unnamed.ScopeHolder;
import unnamed.ScopeUpdater;
import unnamed.ScreenContentLambda;
import unnamed.ScreenLambda;
import unnamed.ScreenModifiers;
import unnamed.StateHolder;
import unnamed.TextComponent;
import unnamed.TextStyle2;
import unnamed.TitleLambda;
import unnamed.Typography;

public abstract class EmailConfirmScreenKt {

    /**
     * Shows the input field and its label. The field's text lives in a remembered holder that is
     * seeded from email only on the first composition, so later email arguments don't reset what
     * the field shows. Edits go through a remembered callback built from onEmailChange and that
     * holder.
     */
    public static final void emailField(String email, ProcessType processType, RemoteConfig remoteConfig,
            String otherEmailText, String otherEmailTitle, boolean isFormValid, Function1 onEmailChange,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1053390944);
        int dirty;
        // Each argument owns a three-bit slot in changed, starting at bit 1. A zero slot means the
        // caller gave no answer, so the composer is asked, and 4 (changed) or 2 (same), shifted by
        // three bits per slot, is written. For email in slot 0 the mask 6 covers bits 1-2, and the
        // next slot uses 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(email) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(processType) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(remoteConfig) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(otherEmailText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(otherEmailTitle) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedBoolean(isFormValid) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onEmailChange) ? 1048576 : 524288;
        }
        // 0x92493 keeps bit 0 and the "same" bit of all seven slots. With changed = 0 and every
        // argument reported the same, dirty = 2+16+128+1024+8192+65536+524288 = 599186, which
        // matches, so the body is skipped if the composer is skipping. A single "changed" answer
        // clears that slot's same bit, and a set bit 0 makes the value odd; either one forces the
        // body to run.
        if ((0x92493 & dirty) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(-1526424007);
            // rememberedValue returns ComposerEmpty.EMPTY only while this slot has never been
            // filled, so the holder is created once and then reused across recompositions.
            Object remembered = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                remembered = androidx.compose.runtime.b.j(email);
                composerImpl.updateRememberedValue(remembered);
            }
            NavigationCallback textState = (NavigationCallback) remembered;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-943981937);
            CompositionLocalKey dimensKey = CompositionLocals.dimens;
            Density density = (Density) composerImpl.consume(dimensKey);
            composerImpl.end(false);
            // getClass() throws NullPointerException if the dimens local yields null. The padding
            // amounts below are the fixed values 24 and 16.
            density.getClass();
            Modifier topPadded = androidx.compose.foundation.layout.a.p(ModifierCompanion.Default, 0.0f, 24.0f, 0.0f,
                    0.0f, 13);
            composerImpl.startReplaceGroup(-943981937);
            Density density1 = (Density) composerImpl.consume(dimensKey);
            composerImpl.end(false);
            density1.getClass();
            Modifier padded = androidx.compose.foundation.layout.a.n(topPadded, 16.0f, 0.0f, 2);
            // The field shows the holder's current value, not the email argument, so typed text
            // survives recomposition.
            String value = (String) textState.getValue();
            String label;
            // For PASSWORD_RECOVERY the label is always the local string formatted with
            // otherEmailText. For any other process type a non-null remote label wins, and the
            // same local formatted string is the fallback when remoteConfig or its label is null.
            if (processType == ProcessType.PASSWORD_RECOVERY) {
                composerImpl.startReplaceGroup(-74219007);
                label = AuthStrings.format(ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_label,
                        new Object[]{otherEmailText}, composerImpl);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-74132114);
                if (remoteConfig != null) {
                    label = remoteConfig.getEmailConfirmLabel();
                } else {
                    label = null;
                }
                if (label == null) {
                    label = AuthStrings.format(ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_label,
                            new Object[]{otherEmailText}, composerImpl);
                }
                composerImpl.end(false);
            }
            composerImpl.startReplaceGroup(-1526406353);
            // True only when the onEmailChange slot (bits 19-21) holds 4, meaning the composer
            // reported a new instance. In that case, or on first composition, the callback is
            // rebuilt so it never holds a stale onEmailChange. A "same" answer keeps the old
            // callback.
            boolean callbackChanged = (0x380000 & dirty) == 1048576;
            Object rememberedCallback = composerImpl.rememberedValue();
            if (callbackChanged || rememberedCallback == empty) {
                rememberedCallback = new EmailFieldLambda(onEmailChange, textState, 3);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            Function1 onValueChange = (Function1) rememberedCallback;
            composerImpl.end(false);
            // The shifted dirty bits pass this function's change answers on to textField. For
            // example, dirty << 3 & 0x70000 moves otherEmailTitle's slot from bits 13-15 to bits
            // 16-18, which is slot 5, where otherEmailTitle sits in this call.
            InputField.textField(value, onValueChange, padded, null, label, otherEmailTitle, null, isFormValid, null,
                    null, null, null, true, 0, composerImpl, dirty << 3 & 0x70000 | dirty << 9 & 0xe000000, 24576,
                    48840);
        }
        // A non-null scope gets a block that re-invokes emailField with the same arguments and the
        // caller's original changed value rather than dirty, so a restart repeats the change
        // checks.
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new EmailInputLambda(email, processType, remoteConfig, otherEmailText, otherEmailTitle,
                    isFormValid, onEmailChange, changed, 3);
        }
    }

    /**
     * Shows the screen title in the theme's title typography, full width with 16 horizontal
     * padding. The remote title is used when remoteConfig and its title are non-null; otherwise
     * the local auth_email_confirm_screen_title string is used.
     */
    public static final void title(RemoteConfig remoteConfig, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-742658191);
        // Inline dirty check for the single remoteConfig slot. After the optional composer query,
        // the low two bits equal 2 only when bit 0 is clear and the slot's low bit is set, that
        // is, the argument reads "same".
        if ((((changed & 6) == 0 ? (composerImpl.changed(remoteConfig) ? 4 : 2) | changed : changed) & 3) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fullWidth = androidx.compose.foundation.layout.d.c(ModifierCompanion.Default, 1.0f);
            composerImpl.startReplaceGroup(-943981937);
            Density density = (Density) composerImpl.consume(CompositionLocals.dimens);
            composerImpl.end(false);
            density.getClass();
            Modifier padded = androidx.compose.foundation.layout.a.n(fullWidth, 16.0f, 0.0f, 2);
            String emailConfirmScreenTitle;
            if (remoteConfig != null) {
                emailConfirmScreenTitle = remoteConfig.getEmailConfirmScreenTitle();
            } else {
                emailConfirmScreenTitle = null;
            }
            composerImpl.startReplaceGroup(-763852844);
            String text = emailConfirmScreenTitle == null
                    ? AuthStrings.get(composerImpl, ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_screen_title)
                    : emailConfirmScreenTitle;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-1883904958);
            Typography typography = (Typography) composerImpl.consume(CompositionLocals.typography);
            composerImpl.end(false);
            TextComponent.text(text, padded, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, typography.title,
                    composerImpl, 0, 0, 65532);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TitleLambda(remoteConfig, changed, 18);
        }
    }

    /**
     * Shows, top to bottom, the remote description in the secondary text color, the email next to
     * a contact icon, and link-styled text that calls onOtherEmailClick. Missing remote texts
     * become empty strings instead of local fallbacks. Reading emailConfirmState.isLoading means a
     * null state throws.
     */
    public static final void otherEmailSection(EmailConfirmState emailConfirmState, RemoteConfig remoteConfig,
            String email, Function0 onOtherEmailClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1411155834);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(emailConfirmState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(remoteConfig) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(email) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onOtherEmailClick) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the "same" bit of the four slots. 1170 = 2+16+128+1024 is the
        // value when all four read "same" and nothing is forced.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            Modifier fullWidth = androidx.compose.foundation.layout.d.c(defaultModifier, 1.0f);
            AuthTheme.dimens(composerImpl).getClass();
            Modifier topPadded = androidx.compose.foundation.layout.a.p(fullWidth, 0.0f, 24.0f, 0.0f, 0.0f, 13);
            AuthTheme.dimens(composerImpl).getClass();
            Modifier padded = androidx.compose.foundation.layout.a.n(topPadded, 16.0f, 0.0f, 2);
            String otherEmailTitle = null;
            String emailConfirmScreenDescription;
            if (remoteConfig != null) {
                emailConfirmScreenDescription = remoteConfig.getEmailConfirmScreenDescription();
            } else {
                emailConfirmScreenDescription = null;
            }
            String emptyText = "";
            // A null description, from either remoteConfig or its field, renders as empty text
            // rather than hiding the text element.
            String description = emailConfirmScreenDescription == null ? "" : emailConfirmScreenDescription;
            TextStyle2 bodyStyle = AuthTheme.typography(composerImpl).body;
            TextComponent.text(description, padded, AuthTheme.colors(composerImpl).text.secondary, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65528);
            // dirty >> 6 & 0xe moves the email slot (bits 7-9) down to slot 0, because email is
            // this call's first argument.
            IconSection.ItemVectorFadeDetailView(email, null, null, null,
                    Painters.painterResource(ru.evtatia.sdk.auth.AuthDrawableRes.ic_contact_l, composerImpl, 0),
                    null, false, false, false, null, null, composerImpl, dirty >> 6 & 0xe, 0, 2030);
            ComposerSteps.advance(composerImpl, composerImpl, composerImpl);
            // The link is clickable only while emailConfirmState.isLoading is false, so taps
            // during loading do nothing. It gets 16 start and end padding and 8 top padding.
            Modifier clickable = androidx.compose.foundation.b.e(androidx.compose.foundation.layout.a.p(defaultModifier,
                    16.0f, 8.0f, 16.0f, 0.0f, 8), !emailConfirmState.isLoading, new ClickPolicy(0), onOtherEmailClick,
                    2);
            if (remoteConfig != null) {
                otherEmailTitle = remoteConfig.getEmailConfirmScreenOtherEmailTitle();
            }
            // A missing remote link title gives empty link text, which still carries the click
            // handler.
            String linkText = otherEmailTitle != null ? otherEmailTitle : emptyText;
            TextStyle2 linkStyle = AuthTheme.typography(composerImpl).link;
            TextComponent.text(linkText, clickable, AuthTheme.colors(composerImpl).theme.action.primary, 0L, 0L, null,
                    0L, 0, false, 0, 0, null, linkStyle, composerImpl, 0, 0, 65528);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenLambda(emailConfirmState, remoteConfig, email, onOtherEmailClick, changed, 14);
        }
    }

    /**
     * Lays out the whole form. The first ten arguments occupy the ten slots of changed (bits
     * 1-30), and onForgot uses slot 0 of changed1. Optional parts depend on productType and
     * processType, and !isLoading is the single flag that enables the inputs.
     */
    public static final void content(EmailConfirmState emailConfirmState, boolean isForgotVisible,
            RemoteConfig remoteConfig, ProcessType processType, Config.ProductType productType,
            Function0 onOtherEmailClick, Function1 onOffersChecked, Function1 onEmailChange, Function0 onRetry,
            Function0 onConfirm, Function0 onForgot, Composer composer, int changed, int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(453503965);
        int changedBit = 4;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(emailConfirmState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedBoolean(isForgotVisible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(remoteConfig) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(processType) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(productType) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onOtherEmailClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onOffersChecked) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onEmailChange) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onRetry) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(onConfirm) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            // changedBit is 4, the "changed" value for slot 0; an onForgot the composer reports as
            // unchanged writes 2 instead.
            dirty1 = changed1 | (!composerImpl.changedInstance(onForgot) ? 2 : changedBit);
        } else {
            dirty1 = changed1;
        }
        // Skips only when every slot of dirty reads "same" and bit 0 is clear (0x12492493 keeps
        // those bits; 306783378 is all ten same bits), onForgot's slot in dirty1 also reads
        // "same", and the composer is skipping.
        if ((0x12492493 & dirty) == 306783378 && (dirty1 & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The outer column scrolls vertically with a remembered scroll state. The inner column
            // holds the form, while the confirm button goes into the outer column after the inner
            // one closes.
            Modifier scrollModifier = InsetsModifiers.verticalScroll(androidx.compose.foundation.layout.d.c,
                    InsetsModifiers.rememberScrollState(composerImpl), true);
            HorizontalAlignment start = Alignment.start;
            Arrangement top = AlignmentSpec.top;
            // outer scrollable column
            ColumnLayout outerPolicy = ColumnMeasurer.measurePolicy(top, start, composerImpl, 0);
            int outerKeyHash = CompositeKeys.currentHash(composerImpl);
            PersistentCompositionLocalMap outerLocals = composerImpl.currentCompositionLocalMap();
            Modifier outerModifier = ModifierFactory.materialize(composerImpl, scrollModifier);
            DescriptorDefaults nodeCompanion = ComposeNodeHolder.companion;
            nodeCompanion.getClass();
            DefaultLocalProvider nodeConstructor = DescriptorDefaults.constructor;
            // Opens a layout node: while inserting, a new node is created from the default
            // constructor; on recomposition the existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeKey outerHashSetter = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion,
                    composerImpl, outerPolicy, composerImpl, outerLocals);
            // The composite key hash is written only on insert or when it differs from the
            // remembered one, so an unchanged node is not updated on every recomposition.
            if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), outerKeyHash)) {
                com.vk.push.core.utils.a.i(outerKeyHash, composerImpl, outerKeyHash, outerHashSetter);
            }
            ComposeNodeKey setModifier = DescriptorDefaults.setModifier;
            ComposeNodeSetter.set(setModifier, composerImpl, outerModifier);
            // inner column holding the form
            ColumnLayout innerPolicy = ColumnMeasurer.measurePolicy(top, start, composerImpl, 0);
            int innerKeyHash = CompositeKeys.currentHash(composerImpl);
            PersistentCompositionLocalMap innerLocals = composerImpl.currentCompositionLocalMap();
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            Modifier innerModifier = ModifierFactory.materialize(composerImpl, defaultModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeKey innerHashSetter = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion,
                    composerImpl, innerPolicy, composerImpl, innerLocals);
            if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), innerKeyHash)) {
                com.vk.push.core.utils.a.i(innerKeyHash, composerImpl, innerKeyHash, innerHashSetter);
            }
            ComposeNodeSetter.set(setModifier, composerImpl, innerModifier);
            int shiftedDirty = dirty >> 6;
            // shiftedDirty & 0xe moves remoteConfig's slot (bits 7-9) to slot 0, title's only
            // argument.
            title(remoteConfig, composerImpl, shiftedDirty & 0xe);
            composerImpl.startReplaceGroup(-1243681758);
            Config.ProductType webbankir = Config.ProductType.WEBBANKIR;
            // The other-email section appears only for WEBBANKIR outside password recovery. The
            // same condition gates the offers checkbox below, so the two always appear together.
            if (productType == webbankir && processType != ProcessType.PASSWORD_RECOVERY) {
                // dirty & 0xe keeps the state slot, and dirty >> 3 & 0x70 moves remoteConfig to
                // slot 1. shiftedDirty & 0x1c00 moves onOtherEmailClick from bits 16-18 to slot 3.
                // The email slot stays 0 because email is read from the state, so the callee
                // queries the composer for it.
                otherEmailSection(emailConfirmState, remoteConfig, emailConfirmState.email, onOtherEmailClick,
                        composerImpl, dirty & 0xe | dirty >> 3 & 0x70 | shiftedDirty & 0x1c00);
            }
            composerImpl.end(false);
            String code = emailConfirmState.code;
            boolean isLoading = emailConfirmState.isLoading;
            String email = emailConfirmState.email;
            String error = emailConfirmState.error;
            boolean enabled = !isLoading;
            // The state's code seeds emailField's text holder, its email becomes the label's
            // format argument, and its error goes into the otherEmailTitle position. !isLoading is
            // passed as isFormValid. The flags move processType (bits 10-12) to slot 1, keep
            // remoteConfig in slot 2, and move onEmailChange (bits 22-24) to slot 6.
            emailField(code, processType, remoteConfig, email, error, enabled, onEmailChange, composerImpl,
                    shiftedDirty & 0x70 | dirty & 0x380 | dirty >> 3 & 0x380000);
            ComposerSteps.advance(composerImpl, composerImpl, composerImpl);
            // Gets the retry timer from the state and the same not-loading flag. 0x70000 & dirty
            // >> 9 moves onRetry's slot from bits 25-27 to slot 5, its position in this call.
            ru.evtatia.sdk.auth.ui.compose.ComposeDialer.retryAction(
                    androidx.compose.foundation.layout.a.p(defaultModifier, 8.0f, 16.0f, 8.0f, 0.0f, 8),
                    ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_retry_action_text,
                    ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_retry_timer_text,
                    emailConfirmState.retryTimer, enabled, onRetry, composerImpl, 0x70000 & dirty >> 9);
            composerImpl.startReplaceGroup(-1243640241);
            // The forgot button needs all three conditions: a product other than WEBBANKIR, the
            // CHANGE_EMAIL process and isForgotVisible. For example, WEBBANKIR with CHANGE_EMAIL
            // shows the other-email section and offers checkbox instead, and never this button.
            if (productType != webbankir && processType == ProcessType.CHANGE_EMAIL && isForgotVisible) {
                ComposerSteps.advance(composerImpl, composerImpl, composerImpl);
                Modifier forgotModifier = androidx.compose.foundation.layout.a.p(defaultModifier, 8.0f, 16.0f, 8.0f,
                        0.0f, 8);
                ActionButtons.textButton(AuthStrings.get(composerImpl,
                        ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_forgot), false, onForgot,
                        forgotModifier, composerImpl, dirty1 << 9 & 0x1c00, 4);
            }
            composerImpl.end(false);
            composerImpl.startReplaceGroup(-1243621347);
            if (productType == webbankir && processType != ProcessType.PASSWORD_RECOVERY) {
                composerImpl.startReplaceGroup(-1243617703);
                Object remembered = composerImpl.rememberedValue();
                EmptyValue empty = ComposerEmpty.EMPTY;
                // The offers check state starts as TRUE the first time and is then reused; no
                // argument resets it.
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.b.j(Boolean.TRUE);
                    composerImpl.updateRememberedValue(remembered);
                }
                NavigationCallback offersState = (NavigationCallback) remembered;
                composerImpl.end(false);
                AuthTheme.dimens(composerImpl).getClass();
                Modifier offersModifier = androidx.compose.foundation.layout.a.p(defaultModifier, 0.0f, 8.0f, 0.0f,
                        0.0f, 13);
                String emailConfirmOffersTitle;
                if (remoteConfig != null) {
                    emailConfirmOffersTitle = remoteConfig.getEmailConfirmOffersTitle();
                } else {
                    emailConfirmOffersTitle = null;
                }
                // A missing remote offers title leaves the checkbox with empty text instead of a
                // local fallback.
                if (emailConfirmOffersTitle == null) {
                    emailConfirmOffersTitle = "";
                }
                boolean booleanValue = (Boolean) offersState.getValue();
                TextStyle2 captionStyle = AuthTheme.typography(composerImpl).caption;
                composerImpl.startReplaceGroup(-1243606858);
                // Rebuilds the click callback only on first composition or when onOffersChecked's
                // slot (bits 19-21) reports a new instance, so the callback always wraps the
                // current onOffersChecked.
                boolean callbackChanged = (dirty & 0x380000) == 1048576;
                Object rememberedCallback = composerImpl.rememberedValue();
                if (callbackChanged || rememberedCallback == empty) {
                    rememberedCallback = new OffersLambda(onOffersChecked, offersState, 3);
                    composerImpl.updateRememberedValue(rememberedCallback);
                }
                Function0 onOffersClick = (Function0) rememberedCallback;
                composerImpl.end(false);
                // Receives enabled, so the checkbox is disabled together with the other inputs
                // while loading.
                FlowDelays.checkboxRow(emailConfirmOffersTitle, offersModifier, booleanValue, enabled, captionStyle,
                        onOffersClick, composerImpl, 0);
            }
            composerImpl.end(false);
            // Closes the inner column first, so the confirm button and its spacer become children
            // of the outer column rather than of the form.
            composerImpl.end(true);
            // dirty >> 18 & 0x1c00 moves onConfirm's slot from bits 28-30 to slot 3. The | 6 fills
            // slot 0, which confirmButton would otherwise check against
            // HorizontalAlignFactory.INSTANCE, so that check is skipped. isEnabled and isLoading
            // get empty slots, so confirmButton queries the composer for them.
            confirmButton(emailConfirmState.isActionEnabled, isLoading, onConfirm, composerImpl,
                    dirty >> 18 & 0x1c00 | 6);
            // Closes the outer column, so the progress overlay below is emitted after it and
            // outside both columns.
            composerImpl.end(true);
            ru.evtatia.sdk.auth.ui.compose.ComposeBrowser.progressOverlay(isLoading, composerImpl, 0);
        }
        // The restart block passes the caller's changed and changed1, not the dirty values, so a
        // restart redoes all eleven change checks.
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenContentLambda(emailConfirmState, isForgotVisible, remoteConfig, processType,
                    productType, onOtherEmailClick, onOffersChecked, onEmailChange, onRetry, onConfirm, onForgot,
                    changed, changed1);
        }
    }

    /**
     * Entry composable for the screen. It remembers a snackbar state and a scope holder, launches
     * ConfirmSuspendAction with authNavigator, and hosts everything in a scaffold. The top bar
     * lambda gets onClosed and onForgotEmail, and the body lambda gets the rest. Ten arguments use
     * changed; onTapLink, onForgotEmail, onSuccessConfirmed and onClosed use slots 0-3 of
     * changed1.
     */
    public static final void emailConfirmScreen(ConfirmScreenHost confirmScreenHost, AuthNavigator authNavigator,
            boolean areExpiredCodesFeatureAvailable, RemoteConfig remoteConfig, ProcessType processType,
            Config.ProductType productType, Function0 onBack, Function1 onChangedEmail, Function1 onResendCode,
            Function0 onTapResendAgain, Function0 onTapLink, Function0 onForgotEmail, Function0 onSuccessConfirmed,
            Function0 onClosed, Composer composer, int changed, int changed1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-264050993);
        int dirty;
        // Bit 3 of slot 0 (value 8) selects the comparison. When it is clear, composer.changed
        // compares by equality; when it is set, changedInstance compares by identity.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(confirmScreenHost)
                    : composerImpl.changedInstance(confirmScreenHost)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(authNavigator) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedBoolean(areExpiredCodesFeatureAvailable) ? 256 : 128;
        }
        int unchangedBit = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(remoteConfig) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(processType) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(productType) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(onChangedEmail) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onResendCode) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(onTapResendAgain) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(onTapLink) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changedInstance(onForgotEmail) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changedInstance(onSuccessConfirmed) ? 256 : 128;
        }
        int dirty2 = (changed1 & 0xc00) == 0
                ? dirty1 | (composerImpl.changedInstance(onClosed) ? 2048 : unchangedBit) : dirty1;
        // Skips only when all ten slots of dirty and slots 0-3 of dirty2 read "same" (1170 =
        // 2+16+128+1024), bit 0 is clear in both, and the composer is skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty2 & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(1669757710);
            Object remembered = composerImpl.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            // On first composition the snackbar state comes from the helper call; afterwards the
            // remembered value is used as is.
            StateHolder snackbarState = (StateHolder) (remembered == empty
                    ? com.vk.push.core.utils.a.c(composerImpl) : remembered);
            ScopeHolder scopeHolder = ru.evtatia.sdk.kassa.payments.api.a.a(composerImpl, snackbarState,
                    composerImpl, 1669761282);
            // The effect is rebuilt whenever the scope holder instance changes, so
            // ConfirmSuspendAction always works with the current holder.
            boolean scopeChanged = composerImpl.changedInstance(scopeHolder);
            Object rememberedEffect = composerImpl.rememberedValue();
            if (scopeChanged || rememberedEffect == empty) {
                rememberedEffect = new ConfirmSuspendAction(scopeHolder, null);
                composerImpl.updateRememberedValue(rememberedEffect);
            }
            Function2 effect = (Function2) rememberedEffect;
            composerImpl.end(false);
            // dirty >> 3 & 0xe moves authNavigator's slot from bits 4-6 to slot 0, matching its
            // place as launch's first argument.
            CollectionFactoryHolder.launch(authNavigator, effect, composerImpl, dirty >> 3 & 0xe);
            Modifier modifier = ScreenModifiers.withScreenInsets(ModifierCompanion.Default);
            // The top bar lambda is built from the host, productType, onClosed and onForgotEmail.
            ComposableLambda topBar = ComposeLambdaFactory.rememberLambda(657547690,
                    new TopBarLambda(confirmScreenHost, productType, onClosed, onForgotEmail), composerImpl);
            ComposableLambda snackbarHost = ComposeLambdaFactory.rememberLambda(-176638666,
                    new SnackbarLambda(snackbarState, scopeHolder), composerImpl);
            composerImpl.startReplaceGroup(688974506);
            ColorSchemeHolder colors = (ColorSchemeHolder) composerImpl.consume(CompositionLocals.colors);
            composerImpl.end(false);
            // The scaffold background comes from the colors composition local's theme background.
            // The body lambda gets eleven of the arguments: all except authNavigator,
            // onForgotEmail and onClosed.
            ScaffoldLayout.scaffold(modifier, null, topBar, null, snackbarHost, null, 0, false, null, 0.0f, 0L, 0L, 0L,
                    colors.theme.background, 0L,
                    ComposeLambdaFactory.rememberLambda(204056529,
                            new EmailConfirmBodyLambda(confirmScreenHost, areExpiredCodesFeatureAvailable,
                                    remoteConfig, processType, productType, onBack, onResendCode, onChangedEmail,
                                    onTapResendAgain, onTapLink, onSuccessConfirmed), composerImpl), composerImpl,
                    24960, 98282);
        }
        // The restart block repeats every argument with the caller's changed and changed1, so a
        // restart re-runs all fourteen change checks.
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ConfirmScreenLambda(confirmScreenHost, authNavigator, areExpiredCodesFeatureAvailable,
                    remoteConfig, processType, productType, onBack, onChangedEmail, onResendCode, onTapResendAgain,
                    onTapLink, onForgotEmail, onSuccessConfirmed, onClosed, changed, changed1);
        }
    }

    /**
     * Shows an app bar with an empty title that calls onNavigationClick, plus an actions lambda
     * built from the host, productType and onActionClick. Its skip rule matches otherEmailSection:
     * four slots, all "same", and bit 0 clear.
     */
    public static final void topBar(ConfirmScreenHost confirmScreenHost, Config.ProductType productType,
            Function0 onNavigationClick, Function0 onActionClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1405520138);
        int dirty;
        if ((changed & 6) == 0) {
            // As in emailConfirmScreen, bit 3 of slot 0 chooses equality or identity comparison
            // for confirmScreenHost.
            dirty = (((changed & 8) == 0 ? composerImpl.changed(confirmScreenHost)
                    : composerImpl.changedInstance(confirmScreenHost)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(productType) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onNavigationClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onActionClick) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ScaffoldHost.appBar("", null, null, onNavigationClick,
                    ComposeLambdaFactory.rememberLambda(-1738153921,
                            new AppBarActionsLambda(confirmScreenHost, productType, onActionClick), composerImpl),
                    0L, 0L, composerImpl, dirty << 6 & 0xe000 | 0x30006, 462);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenLambda(confirmScreenHost, productType, onNavigationClick, onActionClick, changed,
                    13);
        }
    }

    /**
     * Places a weighted spacer, then a full-width primary button labelled
     * auth_email_confirm_action_text. Slot 0 of changed is checked against
     * HorizontalAlignFactory.INSTANCE rather than a parameter, so isEnabled, isLoading and
     * onConfirm use slots 1-3.
     */
    public static final void confirmButton(boolean isEnabled, boolean isLoading, Function0 onConfirm,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-638097580);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(HorizontalAlignFactory.INSTANCE) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedBoolean(isEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedBoolean(isLoading) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onConfirm) ? 2048 : 1024;
        }
        // Skips when slot 0 and all three parameter slots read "same" and bit 0 is clear; with
        // content's | 6, slot 0 already carries both of its low bits.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ModifierCompanion defaultModifier = ModifierCompanion.Default;
            // pushes the button to the bottom of the column
            AuthTheme.spacer(composerImpl, ComposerHolder.weighted(defaultModifier));
            Modifier fullWidth = androidx.compose.foundation.layout.d.c(defaultModifier, 1.0f);
            composerImpl.startReplaceGroup(-943981937);
            Density density = (Density) composerImpl.consume(CompositionLocals.dimens);
            composerImpl.end(false);
            density.getClass();
            Modifier padded = androidx.compose.foundation.layout.a.l(fullWidth, 16.0f);
            // isLoading and isEnabled are handed to the button, and onConfirm is its click
            // handler. The shifted dirty slices carry this function's change answers for those
            // three arguments into the call.
            ActionButtons.primaryButton(AuthStrings.get(composerImpl,
                    ru.evtatia.sdk.auth.AuthStringRes.auth_email_confirm_action_text), onConfirm, padded, isLoading,
                    isEnabled, composerImpl, dirty & 0x380 | dirty << 6 & 0x1c00 | dirty << 3 & 0xe000, 0);
        }
        ScopeUpdater scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the caller's changed value, so slot 0 and the three
            // parameters are re-checked on restart.
            scope.block = new ComposableSwitchLambda(isEnabled, isLoading, onConfirm, changed, 0);
        }
    }
}
