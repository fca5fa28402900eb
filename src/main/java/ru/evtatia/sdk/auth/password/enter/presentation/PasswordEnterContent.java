/*
 * Builds the password-entry body inside a padded outer column. An inner weighted, vertically
 * scrolling column holds the title, an optional warning line, an optional account card, the masked
 * password field and an optional forgot-password link, and a primary button sits beneath it. Every
 * text choice comes from the process type, product type, remote config and force-login flag
 * captured at construction. The field shows the text held in passwordInput, while its error text
 * and enabled state come from the state snapshot. The input-change and submit callbacks passed in
 * are wrapped in remembered objects that also receive passwordInput, and these wrappers are
 * rebuilt only when the wrapped callback changes.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount;
import ru.evtatia.sdk.auth.api.model.FeatureFailure;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;

import unnamed.Action;
import unnamed.AlignmentDefaults;
import unnamed.AlignmentSpec;
import unnamed.AuthTheme;
import unnamed.Buttons;
import unnamed.ClickRole;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposeNodeConstructors;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.ContentPadding;
import unnamed.DrawableShape;
import unnamed.EmptyLists;
import unnamed.HorizontalAlignment;
import unnamed.KeyEventUtils;
import unnamed.KeyboardSettings;
import unnamed.ListOf;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.MutableLiveState;
import unnamed.PasswordMask;
import unnamed.Scrolling;
import unnamed.StringResources;
import unnamed.SubmitLambda;
import unnamed.TextFields;
import unnamed.TextStyle2;
import unnamed.Texts;
import unnamed.TriFunction;
import unnamed.Unit;
import unnamed.ValueChangeLambda;
import unnamed.VerticalArrangement;

/**
 * Scaffold content lambda taking the content padding, the composer and the change flags. All
 * fields are final, so showing different data or callbacks needs a new instance.
 */
public final class PasswordEnterContent implements TriFunction {
    public final ErrorMessageResolver errorFormatter;
    public final boolean forceLogin;
    public final Action onSubmit;
    public final Account account;
    public final Action onInputChange;
    public final Function0 onForgotPassword;
    public final boolean showServices;
    /**
     * Snapshot that supplies the loading flag, the failure behind the field error, and the
     * password whose length enables the button.
     */
    public final PasswordEnterState state;
    /**
     * Holds the text shown in the field; both the value-change wrapper and the submit wrapper are
     * built with it.
     */
    public final MutableLiveState passwordInput;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final RemoteConfig remoteConfig;

    public PasswordEnterContent(PasswordEnterState state, Action onSubmit, ProcessType processType, Config.ProductType productType, RemoteConfig config, boolean forceLogin, Account account, Action onInputChange, Function0 function, boolean showServices, MutableLiveState passwordInput, ErrorMessageResolver formatter) {
        this.state = state;
        this.onSubmit = onSubmit;
        this.processType = processType;
        this.productType = productType;
        this.remoteConfig = config;
        this.forceLogin = forceLogin;
        this.account = account;
        this.onInputChange = onInputChange;
        this.onForgotPassword = function;
        this.showServices = showServices;
        this.passwordInput = passwordInput;
        this.errorFormatter = formatter;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(Object o, Object obj, Object obj2) {
        ContentPadding contentPadding = (ContentPadding) o;
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // getClass on a null padding throws NullPointerException before any composer work begins.
        contentPadding.getClass();
        // When the caller left both padding bits (2 and 4) clear, the composer is asked whether
        // the padding differs from the last pass, and 4 (changed) or 2 (unchanged) is recorded;
        // otherwise the caller's flags are used as they are.
        int dirty = (changedFlags & 6) == 0 ? changedFlags | (((ComposerImpl) composer).changed(contentPadding) ? 4 : 2) : changedFlags;
        // Masking with 19 must give 18, which means bits 2 and 16 are set and bit 1 is clear. For
        // example, flags 16 with unchanged padding give dirty 18 and may skip, while flags 0 give
        // dirty 2 and always compose.
        if ((dirty & 19) == 18) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Outer column filling the screen, padded by the scaffold content padding
        Modifier m = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, contentPadding);
        HorizontalAlignment start = AlignmentDefaults.start;
        VerticalArrangement alignmentSpec = AlignmentSpec.top;
        ColumnLayout columnLayout = ColumnMeasurer.columnMeasurePolicy(alignmentSpec, start, composer, 0);
        int compoundKeyHash = DrawableShape.currentKeyHash(composer);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        CompositionLocalMap localMap = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized = ModifierFactory.materialize(composer, m);
        ComposeNodeConstructors nodeConstructors = ComposeNodeHolder.Companion;
        nodeConstructors.getClass();
        ComposeNodeFactory constructor = ComposeNodeConstructors.constructor;
        // On the first composition (inserting) a new layout node is created; on later passes the
        // existing node is reused, and then its measure policy, locals and modifier are written to
        // it.
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(constructor);
        } else {
            composerImpl2.useNode();
        }
        ComposeNodeKey setCompositeKeyHash = com.vk.push.core.remote.config.omicron.segment.a.a(nodeConstructors, composer, columnLayout, composer, localMap);
        // The compound key hash is written only on insert or when it differs from the remembered
        // one, so unchanged recompositions do not rewrite it.
        if (composerImpl2.inserting || !KeyEventUtils.areEqual(composerImpl2.rememberedValue(), compoundKeyHash)) {
            com.vk.push.core.utils.a.i(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
        }
        ComposeNodeKey setModifier = ComposeNodeConstructors.setModifier;
        ComposeNodeSetter.set(setModifier, composer, materialized);
        // Inner scrollable column taking the remaining height above the action button
        Modifier weightedModifier = Scrolling.verticalScroll(new LayoutWeightElement(1.0f, true), Scrolling.rememberScrollState(composer), true);
        ColumnLayout columnLayout2 = ColumnMeasurer.columnMeasurePolicy(alignmentSpec, start, composer, 0);
        int compoundKeyHash2 = DrawableShape.currentKeyHash(composer);
        CompositionLocalMap localMap2 = composerImpl2.getCurrentCompositionLocalMap();
        Modifier materialized2 = ModifierFactory.materialize(composer, weightedModifier);
        composerImpl2.startReusableNode();
        if (composerImpl2.inserting) {
            composerImpl2.createNode(constructor);
        } else {
            composerImpl2.useNode();
        }
        ComposeNodeKey setCompositeKeyHash2 = com.vk.push.core.remote.config.omicron.segment.a.a(nodeConstructors, composer, columnLayout2, composer, localMap2);
        if (composerImpl2.inserting || !KeyEventUtils.areEqual(composerImpl2.rememberedValue(), compoundKeyHash2)) {
            com.vk.push.core.utils.a.i(compoundKeyHash2, composer, compoundKeyHash2, setCompositeKeyHash2);
        }
        ComposeNodeSetter.set(setModifier, composer, materialized2);
        AuthTheme.dimens(composer).getClass();
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Modifier titleModifier = androidx.compose.foundation.layout.a.n(companion, 16.0f, 0.0f, 2);
        String title;
        ProcessType processType = this.processType;
        Config.ProductType productType = this.productType;
        RemoteConfig remoteConfig = this.remoteConfig;
        // Each branch below opens its own replace group with a distinct key, so the composer keeps
        // separate slot data for whichever branch runs; every start is paired with end(false).
        composerImpl2.startReplaceGroup(227740249);

        // The change-password process always uses the account title string, whatever the product
        // type. The product type compared next reads its title from remote config, and every other
        // case uses the default title string.
        if (processType == ProcessType.CHANGE_PASSWORD) {
            composerImpl2.startReplaceGroup(1901813352);
            title = StringResources.stringResource(composer, AuthStrings.auth_password_enter_account_title);
            composerImpl2.end(false);
        } else if (productType == Config.ProductType.WEBBANKIR) {
            composerImpl2.startReplaceGroup(1901954619);
            composerImpl2.end(false);
            // A null remote config and a null configured title both fall back to an empty string,
            // so Text never receives null.
            title = remoteConfig != null ? remoteConfig.getPasswordEnterScreenTitle() : null;
            if (title == null) {
                title = "";
            }
        } else {
            composerImpl2.startReplaceGroup(1902039125);
            title = StringResources.stringResource(composer, AuthStrings.auth_password_enter_title);
            composerImpl2.end(false);
        }
        composerImpl2.end(false);
        Texts.Text(title, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, AuthTheme.typography(composer).title, composer, 0, 0, 65532);
        composerImpl2.startReplaceGroup(-1074313434);
        // The warning line is drawn for every process except password change.
        if (processType != ProcessType.CHANGE_PASSWORD) {
            AuthTheme.dimens(composer).getClass();
            AuthTheme.dimens(composer).getClass();
            AuthTheme.dimens(composer).getClass();
            AuthTheme.dimens(composer).getClass();
            Modifier m3 = androidx.compose.foundation.layout.a.o(companion, 16.0f, 8.0f, 16.0f, 24.0f);
            composerImpl2.startReplaceGroup(966942158);
            if (productType == Config.ProductType.WEBBANKIR) {
                // For this product type, forceLogin picks the force-login warning from remote
                // config and otherwise the normal warning. As with the title, a missing config or
                // a missing value becomes an empty string.
                title = this.forceLogin ? remoteConfig != null ? remoteConfig.getPasswordEnterScreenForceLoginWarning() : null : remoteConfig != null ? remoteConfig.getPasswordEnterScreenWarning() : null;
                if (title == null) {
                    title = "";
                }
            } else {
                title = StringResources.stringResource(composer, AuthStrings.auth_password_enter_warning_text);
            }
            composerImpl2.end(false);
            Texts.Text(title, m3, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, TextStyle2.copy(AuthTheme.typography(composer).body, AuthTheme.colors(composer).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214), composer, 0, 0, 65532);
        }
        composerImpl2.end(false);
        composerImpl2.startReplaceGroup(-1074291467);
        Account account = this.account;
        // The account card is drawn only when an account was supplied. When showServices is false,
        // its services are replaced by an empty list and the card is still drawn.
        if (account != null) {
            com.vk.push.core.utils.a.p(null, account.getTitle(), account.getLogoUrl(), this.showServices ? account.getServices() : EmptyLists.INSTANCE, null, false, composer, 0, 49);
        }
        composerImpl2.end(false);
        AuthTheme.dimens(composer).getClass();
        AuthTheme.dimens(composer).getClass();
        AuthTheme.dimens(composer).getClass();
        Modifier padding = androidx.compose.foundation.layout.a.p(companion, 16.0f, 16.0f, 16.0f, 0.0f, 8);
        MutableLiveState passwordInputState = this.passwordInput;
        // The field text is read from passwordInput, not from the state's password field.
        String passwordInput = (String) passwordInputState.getValue();
        String inputLabel = StringResources.stringResource(composer, AuthStrings.auth_password_enter_input_label);
        KeyboardSettings keyboardOptions = new KeyboardSettings(7, 123);
        PasswordMask transformation = new PasswordMask();
        PasswordEnterState currentState = this.state;
        // The same flag later also gates whether the forgot-password link is clickable.
        boolean enabled = !currentState.isLoading;
        FeatureFailure failure = currentState.failure;
        composerImpl2.startReplaceGroup(-1074256150);
        String inputError;
        // No failure means no field error. An invalid-password error or an
        // invalid-password-or-account error gets text built from the failure and its attempts-left
        // count. Any other error gives null, yet its branch still opens and closes its own group
        // so each branch keeps a distinct slot layout.
        if (failure == null) {
            inputError = null;
        } else {
            composerImpl2.startReplaceGroup(-482534641);
            ProcessError error = failure.getError();
            boolean invalidPassword = error instanceof ErrorInvalidPassword;
            ErrorMessageResolver resolver = this.errorFormatter;
            if (invalidPassword) {
                composerImpl2.startReplaceGroup(595949484);
                inputError = PasswordEnterComposablesKt.attemptsErrorText(failure, ((ErrorInvalidPassword) error).getAttemptsLeft(), resolver, composer);
                composerImpl2.end(false);
            } else if (error instanceof ErrorInvalidPasswordOrAccount) {
                composerImpl2.startReplaceGroup(595952908);
                inputError = PasswordEnterComposablesKt.attemptsErrorText(failure, ((ErrorInvalidPasswordOrAccount) error).getAttemptsLeft(), resolver, composer);
                composerImpl2.end(false);
            } else {
                composerImpl2.startReplaceGroup(1294747411);
                composerImpl2.end(false);
                inputError = null;
            }
            composerImpl2.end(false);
        }
        composerImpl2.end(false);
        composerImpl2.startReplaceGroup(-1074262448);
        Action onInputChange = this.onInputChange;
        // The value-change wrapper is stored in the composer and rebuilt only when onInputChange
        // differs from the last pass or nothing is stored yet (the EMPTY sentinel). Otherwise the
        // same wrapper instance is passed to the field on every recomposition.
        boolean inputChangeChanged = composerImpl2.changed(onInputChange);
        Object valueChangeValue = composerImpl2.rememberedValue();
        ListOf empty = ComposerCompanion.EMPTY;
        if (inputChangeChanged || valueChangeValue == empty) {
            valueChangeValue = new ValueChangeLambda(onInputChange, passwordInputState, 9);
            composerImpl2.updateRememberedValue(valueChangeValue);
        }
        Action onValueChange = (Action) valueChangeValue;
        composerImpl2.end(false);
        TextFields.TextInput(passwordInput, onValueChange, padding, null, inputLabel, inputError, null, enabled, null, transformation, keyboardOptions, null, true, 0, composer, 0, 24960, 42696);
        composerImpl2.startReplaceGroup(-1074251883);
        // The forgot-password link appears when there is no remote config or when the config
        // enables password restore. It is clickable only while not loading, and a click calls
        // onForgotPassword.
        if (this.remoteConfig == null || this.remoteConfig.getRestorePasswordEnabled()) {
            AuthTheme.dimens(composer).getClass();
            AuthTheme.dimens(composer).getClass();
            Modifier it = androidx.compose.foundation.b.e(androidx.compose.foundation.layout.a.m(companion, 16.0f, 4.0f), !currentState.isLoading, new ClickRole(0), this.onForgotPassword, 2);
            String forgotPassword = StringResources.stringResource(composer, AuthStrings.auth_password_enter_forgot_button);
            TextStyle2 textStyle = AuthTheme.typography(composer).link;
            Texts.Text(forgotPassword, it, AuthTheme.colors(composer).accent.action.normal, 0L, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
        }
        composerImpl2.end(false);
        // end(true) closes the scrolling column's node, so everything after it lays out in the
        // outer column beneath the scroll area.
        composerImpl2.end(true);
        AuthTheme.dimens(composer).getClass();
        AuthTheme.dimens(composer).getClass();
        AuthTheme.dimens(composer).getClass();
        AuthTheme.dimens(composer).getClass();
        Modifier padding2 = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.o(companion, 16.0f, 20.0f, 16.0f, 16.0f), 1.0f);
        String actionText = StringResources.stringResource(composer, AuthStrings.auth_password_enter_action_text);
        // hasInput depends on the state's password, not on passwordInput. An empty string has
        // length 0 and gives false.
        boolean hasInput = currentState.password.length() > 0;
        boolean isLoading = currentState.isLoading;
        composerImpl2.startReplaceGroup(-405530431);
        Action onSubmit = this.onSubmit;
        // The submit wrapper follows the same rule as the value-change wrapper: it is rebuilt only
        // when onSubmit changes or no wrapper is stored yet.
        boolean submitChanged = composerImpl2.changed(onSubmit);
        Object submitValue = composerImpl2.rememberedValue();
        if (submitChanged || submitValue == empty) {
            submitValue = new SubmitLambda(onSubmit, passwordInputState, 5);
            composerImpl2.updateRememberedValue(submitValue);
        }
        Function0 function02 = (Function0) submitValue;
        composerImpl2.end(false);
        Buttons.PrimaryButton(actionText, function02, padding2, isLoading, hasInput, composer, 0, 0);
        // Closes the outer column's node, balancing the second of the two reusable-node starts.
        composerImpl2.end(true);
        return Unit.INSTANCE;

    }
}
