/*
 * Draws the bodies of several authentication and two-factor screens in Compose from one class that
 * Compose calls as a three-argument lambda, picking the screen by kind. A constructor stores up to
 * four captured values whose types depend on kind. invoke casts them back, reads the change flags
 * to decide whether it may skip, emits layout nodes, and hands the state to screen helpers. Kind
 * 1, kind 5 and the fallback branch choose content by the class of a view state and throw when it
 * matches none of the expected classes. Kind 2 also formats a support phone number into
 * international form before showing it.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenContentState;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenErrorState;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenProgressState;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenViewState;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameState;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.BottomSheetContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SupportClickHandler;
import ru.evtatia.sdk.auth.ui.compose.ComposeBrowser;
import ru.evtatia.sdk.auth.ui.compose.ComposeDialer;
import ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper;
import ru.evtatia.sdk.auth.utils.LoggerHolder;
import ru.evtatia.sdk.kassa.payments.api.AuthScreens;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmContentState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmMessageState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmProgressState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmViewState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmContentState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmMessageState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmProgressState;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmViewState;

import unnamed.AlignmentSpec;
import unnamed.AnimationUtils2;
import unnamed.AuthNavigator;
import unnamed.BoxAlignment;
import unnamed.BoxMeasurer;
import unnamed.ButtonFactory;
import unnamed.ClickHandler;
import unnamed.CollectionFactory;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposableOwner;
import unnamed.ComposeErrors;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerHolder;
import unnamed.ComposerImpl;
import unnamed.DefaultLocalProvider;
import unnamed.DescriptionText;
import unnamed.DescriptorDefaults;
import unnamed.DrawableShape;
import unnamed.FailureResult;
import unnamed.Function1;
import unnamed.HorizontalAlignment;
import unnamed.KotlinUnit;
import unnamed.LayoutScope;
import unnamed.MeasurePolicy;
import unnamed.ModifierBuilder;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.NumberFormatRule;
import unnamed.Objects2;
import unnamed.ParsedPhone;
import unnamed.PatternCache;
import unnamed.PersistentCompositionLocalMap;
import unnamed.PhoneFormat;
import unnamed.PhoneFormatter;
import unnamed.PhoneMetadata;
import unnamed.ResourceLocals;
import unnamed.ResourcesHolder;
import unnamed.SentinelHolder;
import unnamed.SmsConfirmParams;
import unnamed.StaticHelpers;
import unnamed.TextDisplay;
import unnamed.TextRenderer;
import unnamed.TextStyle2;
import unnamed.ThemeProvider;
import unnamed.TitleText;
import unnamed.TriFunction;
import unnamed.VerticalArrangement;

/**
 * The meaning of each captured field changes with kind, and invoke casts them without checking, so
 * a value of the wrong type for its kind fails with ClassCastException the first time the content
 * is composed.
 */
public final class ScreenContent implements TriFunction {

    /**
     * Kind 0 holds a nullable RemoteConfig, kind 1 an AuxTokenViewState, and kind 2 the Function0
     * run by the email button. Kind 3 holds a NicknameState, kind 4 a BottomSheetContent, kind 5
     * an EmailConfirmViewState, and any other kind an SmsConfirmViewState.
     */
    public final Object state;
    /**
     * Kind 0 holds an AcceptTermsState, kind 1 the Function0 passed to AllowAccessActions, and
     * kind 2 the support phone String, which must not be null. Kind 3 holds a String for the
     * nickname content, kind 4 a Context, kind 5 the Function1 for the email form, and any other
     * kind SmsConfirmParams.
     */
    public final Object data;
    /**
     * Every branch uses this callback. It drives the action button in kind 0, AllowAccessActions
     * in kind 1, both contact buttons in kind 2, the nickname content in kind 3 and the support
     * handler in kind 4. In kind 5 and the fallback branch it goes to the email form and SMS
     * confirm helpers.
     */
    public final Function0 onClick;
    /**
     * Kind 0 holds a Config, which must not be null, and kind 1 the Function0 for the error close
     * button. Kind 2 holds the Function0 run by the phone button, kind 3 a Function1, kind 4 an
     * AuthNavigator, kind 5 a Function0, and any other kind a Function1.
     */
    public final Object extra;
    /**
     * Kinds 0 to 5 each have their own case in invoke. Every other value, negative ones included,
     * falls through to the SMS confirmation branch.
     */
    public final int kind;

    /**
     * General constructor; the fields take the arguments in the order state, data, onClick, extra.
     */
    public ScreenContent(Object state, Object data, Function0 onClick, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.data = data;
        this.onClick = onClick;
        this.extra = extra;
    }

    /**
     * Contact-dialog constructor that always sets kind 2. It takes onClick first, then the email
     * action as state, the phone string as data and the phone action as extra, which is the layout
     * case 2 of invoke reads.
     */
    public ScreenContent(Function0 onClick, Function0 state, String data, Function0 extra) {
        this.kind = 2;
        this.onClick = onClick;
        this.state = state;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Same result as the first constructor; only the position of onClick in the parameter list
     * differs.
     */
    public ScreenContent(Object state, Function0 onClick, Object data, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Puts a Function1 into extra, where kind 3 and the fallback branch read a Function1; kind
     * itself is not restricted.
     */
    public ScreenContent(Object state, Object data, Function1 action, Function0 onClick, int kind) {
        this.kind = kind;
        this.state = state;
        this.data = data;
        this.extra = action;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedFlags) {
        int kind = this.kind;
        VerticalArrangement horizontal = AlignmentSpec.VERTICAL_ARRANGEMENT;
        // SENTINEL marks an empty remembered slot. A remembered value identical to it means the
        // click handler has not been created yet at this position.
        CollectionFactory collectionFactory = SentinelHolder.SENTINEL;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Function0 function0 = this.onClick;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object extra = this.extra;
        Object data = this.data;
        Object state = this.state;
        // kind selects which screen's content this lambda draws
        switch (kind) {
            case 0: {
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                // getClass() serves as a null check here and on the later values: a null throws
                // NullPointerException before anything is emitted.
                layoutScope.getClass();
                // If the caller left bits 2 and 4 unset, this adds 4 when the composer reports the
                // scope changed and 2 when it did not. A result whose bits 0x13 equal 18 means the
                // scope is unchanged and bit 1 is clear. Example: flags 16 with an unchanged scope
                // become 18, so skipping is possible. A changed scope gives 20, and 20 & 0x13 is
                // 16, so the body runs.
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : intValue) & 0x13) == 18) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    // Skipping also needs the composer's own permission; if it is not skipping,
                    // the body runs even with unchanged inputs.
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier align = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c,
                        layoutScope);
                // Only RemoteConfig is allowed to be null. The state and Config are dereferenced
                // without checks further down.
                RemoteConfig remoteConfig = (RemoteConfig) state;
                AcceptTermsState acceptTermsState = (AcceptTermsState) data;
                Config config = (Config) extra;
                HorizontalAlignment startAlignment = ComposableOwner.VERTICAL_CENTER;
                // Measure policy for the outer column, built from the shared arrangement and the
                // VERTICAL_CENTER alignment.
                ColumnLayout descriptor = ColumnMeasurer.measure(horizontal, startAlignment, composer, 0);
                // The composite key hash identifies this position in the composition. It is
                // compared with the remembered value below, so the node's hash is written only on
                // insert or when it differs.
                int keyHash = DrawableShape.compositeKeyHash(composer);
                ComposerImpl impl = (ComposerImpl) composer;
                PersistentCompositionLocalMap compositionLocalMap = impl.getCompositionLocalMap();
                Modifier materialize = ModifierFactory.materialize(composer, align);
                DescriptorDefaults descriptorDefaults = ComposeNodeHolder.NODE_CONSTRUCTORS;
                descriptorDefaults.getClass();
                DefaultLocalProvider defaultLocalProvider = DescriptorDefaults.CONSTRUCTOR;
                // Each startNode must be balanced by an endGroup(true) later in the branch.
                // inserting decides whether a new layout node is created or the existing one is
                // reused during recomposition.
                impl.startNode();
                if (impl.inserting) {
                    impl.createNode(defaultLocalProvider);
                } else {
                    impl.useNode();
                }
                ComposeNodeKey nodeKey = com.vk.push.core.remote.config.omicron.segment.a.a(descriptorDefaults,
                        composer, descriptor, composer, compositionLocalMap);
                // The key hash is stored again only on first insertion or when the remembered hash
                // no longer matches; otherwise recomposition leaves it alone.
                if (impl.inserting || !Objects2.equalsBoxed(impl.rememberedValue(), keyHash)) {
                    com.vk.push.core.utils.a.i(keyHash, composer, keyHash, nodeKey);
                }
                ComposeNodeKey setModifier = DescriptorDefaults.SET_MODIFIER;
                // The modifier is applied after the node exists and on every pass, so a changed
                // modifier reaches the existing node.
                ComposeNodeSetter.set(setModifier, composer, materialize);
                // The inner column gets weight 1 with fill set, so it takes the space the action
                // button below leaves free in the outer column.
                Modifier weight = ModifierBuilder.withWeight(new LayoutWeightElement(1.0f, true),
                        ModifierBuilder.currentModifierScope(composer), true);
                // The inner column repeats the outer column's start-node, key-hash and modifier
                // steps with its own policy, hash and weighted modifier.
                ColumnLayout descriptor2 = ColumnMeasurer.measure(horizontal, startAlignment, composer, 0);
                int keyHash2 = DrawableShape.compositeKeyHash(composer);
                PersistentCompositionLocalMap compositionLocalMap2 = impl.getCompositionLocalMap();
                Modifier materialize2 = ModifierFactory.materialize(composer, weight);
                impl.startNode();
                if (impl.inserting) {
                    impl.createNode(defaultLocalProvider);
                } else {
                    impl.useNode();
                }
                ComposeNodeKey nodeKey2 = com.vk.push.core.remote.config.omicron.segment.a.a(descriptorDefaults,
                        composer, descriptor2, composer, compositionLocalMap2);
                if (impl.inserting || !Objects2.equalsBoxed(impl.rememberedValue(), keyHash2)) {
                    com.vk.push.core.utils.a.i(keyHash2, composer, keyHash2, nodeKey2);
                }
                ComposeNodeSetter.set(setModifier, composer, materialize2);
                ThemeProvider.currentSpacing(composer).getClass();
                ModifierCompanion companion = ModifierCompanion.INSTANCE;
                Modifier titleModifier = androidx.compose.foundation.layout.a.n(companion, 16.0f, 0.0f, 2);
                String acceptTermsScreenTitle;
                // A null RemoteConfig or a null title both produce an empty headline rather than
                // an exception.
                if (remoteConfig == null || (acceptTermsScreenTitle = remoteConfig.getAcceptTermsScreenTitle()) == null) {
                    acceptTermsScreenTitle = "";
                }
                TextDisplay.show(acceptTermsScreenTitle, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeProvider.currentTypography(composer).headline, composer, 0, 0, 65532);
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                Modifier p = androidx.compose.foundation.layout.a.p(companion, 16.0f, 16.0f, 16.0f, 0.0f, 8);
                String acceptTermsScreenDescription;
                // The description falls back to an empty string in the same way as the title and
                // is drawn in body style in the primary text colour.
                if (remoteConfig == null
                        || (acceptTermsScreenDescription = remoteConfig.getAcceptTermsScreenDescription()) == null) {
                    acceptTermsScreenDescription = "";
                }
                DescriptionText.show(p, acceptTermsScreenDescription,
                        TextStyle2.copy(ThemeProvider.currentTypography(composer).body,
                                ThemeProvider.currentColors(composer).palette.textPrimary, 0L, null, null, 0L, 0L,
                                null, null, 16777214),
                        null, 0, null, composer, 0, 56);
                // A null SDK version hides the version line. config is read without a null check,
                // so it must be non-null for this kind.
                String sdkVersionName = config.getPartnerCardsSdkVersion();
                // The optional version text sits in its own replaceable group, which is closed
                // whether or not the text is shown, so the slots after it keep one layout in both
                // cases.
                impl.startReplaceableGroup(-1129553217);
                if (sdkVersionName != null) {
                    ThemeProvider.currentSpacing(composer).getClass();
                    ThemeProvider.currentSpacing(composer).getClass();
                    ThemeProvider.currentSpacing(composer).getClass();
                    Modifier p2 = androidx.compose.foundation.layout.a.p(companion, 16.0f, 40.0f, 16.0f, 0.0f, 8);
                    // The version name is the single format argument of the auth_sdk_version
                    // string resource, shown in caption style in the secondary text colour.
                    String formatStringResource = AnimationUtils2.formatStringResource(AuthStrings.auth_sdk_version,
                            new Object[]{sdkVersionName}, composer);
                    TextStyle2 caption = ThemeProvider.currentTypography(composer).caption;
                    TextDisplay.show(formatStringResource, p2, ThemeProvider.currentColors(composer).palette.textSecondary,
                            0L, 0L, null, 0L, 0, false, 0, 0, null, caption, composer, 0, 0, 65528);
                }
                // Closes the version group first. The following endGroup(true) then closes the
                // inner weighted column, so the button below becomes its sibling inside the outer
                // column.
                impl.endGroup(false);
                impl.endGroup(true);
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                Modifier buttonModifier = androidx.compose.foundation.layout.d.c(
                        androidx.compose.foundation.layout.a.o(companion, 16.0f, 20.0f, 16.0f, 16.0f), 1.0f);
                String acceptTermsScreenActionText;
                // The button label follows the same null fallback to an empty string as the title
                // and description.
                if (remoteConfig == null
                        || (acceptTermsScreenActionText = remoteConfig.getAcceptTermsScreenActionText()) == null) {
                    acceptTermsScreenActionText = "";
                }
                // The button's enabled flag is taken directly from AcceptTermsState.actionEnabled
                // each time this runs.
                boolean actionEnabled = acceptTermsState.actionEnabled;
                ButtonFactory.actionButton(acceptTermsScreenActionText, this.onClick, buttonModifier, actionEnabled,
                        false, composer, 0, 8);
                // Closes the outer column node opened at the top of this case; removing it would
                // leave the group stack unbalanced.
                impl.endGroup(true);
                return unit;
            }
            case 1: {
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                layoutScope.getClass();
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : intValue) & 0x13) == 18) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier align2 = androidx.compose.foundation.layout.a.k(modifierCompanion, layoutScope)
                        .then(androidx.compose.foundation.layout.d.c);
                // The two captured callbacks are used by different states: data goes to the
                // content actions and extra to the error close button.
                AuxTokenViewState viewState = (AuxTokenViewState) state;
                Function0 function02 = (Function0) data;
                Function0 function03 = (Function0) extra;
                ColumnLayout descriptor3 = ColumnMeasurer.measure(horizontal, ComposableOwner.VERTICAL_CENTER, composer, 0);
                int keyHash3 = DrawableShape.compositeKeyHash(composer);
                ComposerImpl impl3 = (ComposerImpl) composer;
                PersistentCompositionLocalMap compositionLocalMap3 = impl3.getCompositionLocalMap();
                Modifier materialize3 = ModifierFactory.materialize(composer, align2);
                DescriptorDefaults descriptorDefaults2 = ComposeNodeHolder.NODE_CONSTRUCTORS;
                descriptorDefaults2.getClass();
                DefaultLocalProvider defaultLocalProvider2 = DescriptorDefaults.CONSTRUCTOR;
                impl3.startNode();
                if (impl3.inserting) {
                    impl3.createNode(defaultLocalProvider2);
                } else {
                    impl3.useNode();
                }
                ComposeNodeKey nodeKey3 = com.vk.push.core.remote.config.omicron.segment.a.a(descriptorDefaults2,
                        composer, descriptor3, composer, compositionLocalMap3);
                if (impl3.inserting || !Objects2.equalsBoxed(impl3.rememberedValue(), keyHash3)) {
                    com.vk.push.core.utils.a.i(keyHash3, composer, keyHash3, nodeKey3);
                }
                ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composer, materialize3);
                // Each view state is drawn inside its own replaceable group with a distinct key.
                // Switching between content, progress and error therefore replaces the content
                // instead of reusing the previous state's slots.
                if (viewState instanceof AuxTokenContentState) {
                    impl3.startReplaceableGroup(219492396);
                    // Content state passes both onClick and data to AllowAccessActions.
                    AuthScreens.AllowAccessActions((AuxTokenContentState) viewState, function0, function02, composer, 6);
                    impl3.endGroup(false);
                } else if (viewState instanceof AuxTokenProgressState) {
                    impl3.startReplaceableGroup(219498540);
                    AuthScreens.LoadingPlaceholder(composer, 0);
                    impl3.endGroup(false);
                } else {
                    // A view state of any other class is not drawn. noBranchMatched builds the
                    // exception that is thrown here, which stops this composition pass.
                    if (!(viewState instanceof AuxTokenErrorState)) {
                        throw ComposeErrors.noBranchMatched(219490584, impl3, false);
                    }
                    impl3.startReplaceableGroup(219500707);
                    AuthScreens.AuxTokenCloseButton((AuxTokenErrorState) viewState, function03, composer, 0);
                    impl3.endGroup(false);
                }
                // Closes the column node that holds whichever state was drawn.
                impl3.endGroup(true);
                return unit;
            }
            case 2: {
                // Contact-dialog body. Here scope is a ComposerHolder rather than a layout scope,
                // and its change is not folded into the flags.
                ComposerHolder composerHolder = (ComposerHolder) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                Function0 function04 = (Function0) extra;
                Function0 function05 = (Function0) state;
                composerHolder.getClass();
                // Skipping is possible only when bit 1 is clear and bit 16 is set. Flags 16 may
                // skip; flags 17 or 0 always run the body.
                if ((intValue & 0x11) == 16) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The title is uppercased with Locale.ROOT, so its casing does not depend on the
                // device language.
                String upperCase = AnimationUtils2.stringResource(composer,
                        AuthStrings.auth_yandex_acquire_registration_support).toUpperCase(Locale.ROOT);
                upperCase.getClass();
                TitleText.show(upperCase, null, composer, 0, 0);
                String emailText = AnimationUtils2.stringResource(composer, AuthStrings.auth_contact_dialog_email);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The email click handler is remembered in its own group. It is rebuilt only when
                // onClick or the email action changes, or when the slot still holds SENTINEL on
                // first run; otherwise recomposition reuses the same instance.
                composerImpl.startReplaceableGroup(-44933086);
                boolean emailInputsChanged = composerImpl.changed(function0) | composerImpl.changed(function05);
                Object emailClick = composerImpl.rememberedValue();
                if (emailInputsChanged || emailClick == collectionFactory) {
                    // The leading 2 distinguishes this handler from the phone handler below, which
                    // is built with 3 and the phone action.
                    emailClick = new ClickHandler(2, function0, function05);
                    composerImpl.updateRememberedValue(emailClick);
                }
                Function0 onEmailClick = (Function0) emailClick;
                composerImpl.endGroup(false);
                ModifierFactory.createTextButton(emailText, null, null, 0L, false, onEmailClick, composerImpl, 0, 2046);
                composerImpl.startReplaceableGroup(-943981937);
                ResourcesHolder resourcesHolder = (ResourcesHolder) composerImpl.consume(ResourceLocals.RESOURCES_KEY);
                composerImpl.endGroup(false);
                resourcesHolder.getClass();
                Modifier p3 = androidx.compose.foundation.layout.a.p(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 40.0f, 7);
                int auth_contact_dialog_phone = AuthStrings.auth_contact_dialog_phone;
                // data must be a non-null String. The getClass call below throws
                // NullPointerException before parsing if it is null.
                String phone = (String) data;
                PhoneFormatter formatter = LoggerHolder.logger;
                phone.getClass();
                // the support phone is shown in international form, or as given if it can't be parsed
                Object formatted;
                // Parsing may throw for input that is not a usable number. The throwable is
                // wrapped in a FailureResult instead of escaping, and that case later falls back
                // to the raw string.
                try {
                    formatted = LoggerHolder.logger.parse(phone, null);
                } catch (Throwable throwable) {
                    formatted = new FailureResult(throwable);
                }
                // Only a successful parse is reformatted; a FailureResult passes through
                // unchanged.
                if (!(formatted instanceof FailureResult)) {
                    ParsedPhone parsedPhone = (ParsedPhone) formatted;
                    PhoneFormatter phoneFormatter = LoggerHolder.logger;
                    PhoneFormat numberFormat = PhoneFormat.INTERNATIONAL;
                    phoneFormatter.getClass();
                    // The national part is appended first and the country code is inserted in
                    // front at the end, so the formatting rules only ever see the national
                    // significant number.
                    StringBuilder builder = new StringBuilder(20);
                    builder.setLength(0);
                    int countryCode = parsedPhone.countryCode;
                    String nationalNumber = PhoneFormatter.nationalSignificantNumber(parsedPhone);
                    PhoneFormat e164 = PhoneFormat.E164;
                    if (numberFormat == e164) {
                        builder.append(nationalNumber);
                        PhoneFormatter.prependCountryCode(countryCode, e164, builder);
                    } else if (phoneFormatter.regionsByCountryCode.containsKey(countryCode)) {
                        // Metadata is looked up through the region code registered for this
                        // country code, which containsKey above has confirmed exists.
                        PhoneMetadata metadata = phoneFormatter.metadataFor(countryCode,
                                phoneFormatter.regionCodeFor(countryCode));
                        PatternCache patternCache = phoneFormatter.patternCache;
                        // International formats are used when the metadata defines any. An empty
                        // list falls back to the general number formats.
                        Iterator iterator = (metadata.intlNumberFormats.size() != 0 && numberFormat != PhoneFormat.NATIONAL
                                ? metadata.intlNumberFormats : metadata.numberFormats).iterator();
                        NumberFormatRule rule;
                        // Picks the first rule whose last leading-digits pattern matches the start
                        // of the number and whose full pattern matches the whole number. A rule
                        // with no leading-digits patterns is tested on its full pattern alone.
                        // rule is null if nothing fits.
                        while (true) {
                            if (!iterator.hasNext()) {
                                rule = null;
                                break;
                            }
                            rule = (NumberFormatRule) iterator.next();
                            int size = rule.leadingDigitsPatterns.size();
                            if (size != 0) {
                                // Only the last entry of leadingDigitsPatterns is tested; earlier
                                // entries in the list never affect the choice.
                                size--;
                                if (!patternCache.get((String) rule.leadingDigitsPatterns.get(size)).matcher(nationalNumber)
                                        .lookingAt()) {
                                    continue;
                                }
                            }
                            // matches() requires the pattern to cover the entire national number,
                            // unlike the prefix-only lookingAt check above.
                            if (patternCache.get(rule.pattern).matcher(nationalNumber).matches()) {
                                break;
                            }
                        }
                        // With no matching rule, the national number is appended exactly as
                        // extracted, still followed by any extension and the country code.
                        if (rule != null) {
                            Pattern firstGroup = PhoneFormatter.FIRST_GROUP;
                            String format = rule.format;
                            // A new matcher is built on the chosen rule's pattern. replaceAll then
                            // rewrites the digits through the rule's format string, whose group
                            // references pull digit groups out of that pattern.
                            Matcher matcher = patternCache.get(rule.pattern).matcher(nationalNumber);
                            PhoneFormat nationalFormat = PhoneFormat.NATIONAL;
                            String prefixRule = rule.nationalPrefixFormattingRule;
                            nationalNumber = numberFormat == nationalFormat && prefixRule != null && prefixRule.length() > 0
                                    ? matcher.replaceAll(firstGroup.matcher(format).replaceFirst(prefixRule))
                                    : matcher.replaceAll(format);
                            if (numberFormat == PhoneFormat.RFC3966) {
                                Matcher separatorMatcher = PhoneFormatter.SEPARATOR.matcher(nationalNumber);
                                if (separatorMatcher.lookingAt()) {
                                    nationalNumber = separatorMatcher.replaceFirst("");
                                }
                                nationalNumber = separatorMatcher.reset(nationalNumber).replaceAll("-");
                            }
                        }
                        builder.append(nationalNumber);
                        // An extension is added only when it is flagged and non-empty. The
                        // separator is the metadata's preferred prefix when it has one, otherwise
                        // the literal " ext. ".
                        if (parsedPhone.hasExtension && parsedPhone.extension.length() > 0) {
                            if (numberFormat == PhoneFormat.RFC3966) {
                                builder.append(";ext=");
                                builder.append(parsedPhone.extension);
                            } else if (metadata.hasPreferredExtnPrefix) {
                                builder.append(metadata.preferredExtnPrefix);
                                builder.append(parsedPhone.extension);
                            } else {
                                builder.append(" ext. ");
                                builder.append(parsedPhone.extension);
                            }
                        }
                        // The country code is inserted in front of everything built so far, in the
                        // form that numberFormat selects.
                        PhoneFormatter.prependCountryCode(countryCode, numberFormat, builder);
                    } else {
                        // A country code with no known regions leaves the national number as is,
                        // and no country prefix is added.
                        builder.append(nationalNumber);
                    }
                    // From here formatted holds either the finished String or the FailureResult
                    // from parsing.
                    formatted = builder.toString();
                }
                // The single format argument is the formatted number, or the original phone string
                // when parsing failed.
                String phoneText = AnimationUtils2.formatStringResource(auth_contact_dialog_phone,
                        new Object[]{(String) (formatted instanceof FailureResult ? phone : formatted)}, composerImpl);
                // Same remember pattern as the email handler, keyed on onClick and the phone
                // action instead.
                composerImpl.startReplaceableGroup(-44921502);
                boolean phoneInputsChanged = composerImpl.changed(function0) | composerImpl.changed(function04);
                Object phoneClick = composerImpl.rememberedValue();
                if (phoneInputsChanged || phoneClick == collectionFactory) {
                    phoneClick = new ClickHandler(3, function0, function04);
                    composerImpl.updateRememberedValue(phoneClick);
                }
                Function0 onPhoneClick = (Function0) phoneClick;
                composerImpl.endGroup(false);
                // Only the phone button receives the modifier built above; the email button uses
                // none.
                ModifierFactory.createTextButton(phoneText, p3, null, 0L, false, onPhoneClick, composerImpl, 0, 2044);
                return unit;
            }
            case 3: {
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                layoutScope.getClass();
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : intValue) & 0x13) == 18) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Nickname content is placed inside a box whose measure policy centres its child.
                Modifier align3 = androidx.compose.foundation.layout.a.k(modifierCompanion, layoutScope);
                NicknameState nicknameState = (NicknameState) state;
                String str = (String) data;
                Function1 function1 = (Function1) extra;
                MeasurePolicy measure = BoxMeasurer.measurePolicy(ComposableOwner.CENTER, false);
                int keyHash4 = DrawableShape.compositeKeyHash(composer);
                ComposerImpl impl5 = (ComposerImpl) composer;
                PersistentCompositionLocalMap compositionLocalMap5 = impl5.getCompositionLocalMap();
                Modifier materialize5 = ModifierFactory.materialize(composer, align3);
                DescriptorDefaults descriptorDefaults3 = ComposeNodeHolder.NODE_CONSTRUCTORS;
                descriptorDefaults3.getClass();
                DefaultLocalProvider defaultLocalProvider3 = DescriptorDefaults.CONSTRUCTOR;
                impl5.startNode();
                if (impl5.inserting) {
                    impl5.createNode(defaultLocalProvider3);
                } else {
                    impl5.useNode();
                }
                // The box node follows the same start-node, key-hash and modifier steps as the
                // columns in kinds 0 and 1.
                ComposeNodeKey nodeKey5 = com.vk.push.core.remote.config.omicron.segment.a.a(descriptorDefaults3,
                        composer, measure, composer, compositionLocalMap5);
                if (impl5.inserting || !Objects2.equalsBoxed(impl5.rememberedValue(), keyHash4)) {
                    com.vk.push.core.utils.a.i(keyHash4, composer, keyHash4, nodeKey5);
                }
                ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composer, materialize5);
                com.vk.push.core.remote.config.omicron.segment.a.B(nicknameState, str, function1, this.onClick, composer, 0);
                // Closes the box node after the nickname content is emitted into it.
                impl5.endGroup(true);
                return unit;
            }
            case 4: {
                // Bottom-sheet body. It uses the same two-bit skip rule as kind 2, and its scope
                // is a ComposerHolder.
                ComposerHolder composerHolder = (ComposerHolder) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                AuthNavigator navigator = (AuthNavigator) extra;
                Context context = (Context) data;
                composerHolder.getClass();
                if ((intValue & 0x11) == 16) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier weight2 = androidx.compose.foundation.layout.d.c(modifierCompanion, 1.0f);
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                Modifier textModifier = androidx.compose.foundation.layout.a.o(weight2, 16.0f, 16.0f, 16.0f, 16.0f);
                // The sheet text comes from BottomSheetContent.text, drawn in body style in the
                // primary text colour with padded, weighted modifiers.
                TextRenderer.show(((BottomSheetContent) state).text, textModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        TextStyle2.copy(ThemeProvider.currentTypography(composer).body,
                                ThemeProvider.currentColors(composer).palette.textPrimary, 0L, null, null, 0L, 0L,
                                null, null, 16777214),
                        composer, 0);
                Modifier weight3 = androidx.compose.foundation.layout.d.c(modifierCompanion, 1.0f);
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                ThemeProvider.currentSpacing(composer).getClass();
                Modifier p4 = androidx.compose.foundation.layout.a.p(weight3, 16.0f, 0.0f, 16.0f, 16.0f, 2);
                String stringResource = AnimationUtils2.stringResource(composer,
                        AuthStrings.auth_email_confirm_support_button);
                ComposerImpl impl7 = (ComposerImpl) composer;
                // The support click handler is remembered like the contact buttons and rebuilt
                // when onClick, the Context or the navigator changes.
                impl7.startReplaceableGroup(-847991937);
                boolean inputsChanged = impl7.changed(function0) | impl7.changedInstance(context)
                        | impl7.changedInstance(navigator);
                Object rememberedValue = impl7.rememberedValue();
                if (inputsChanged || rememberedValue == collectionFactory) {
                    rememberedValue = new SupportClickHandler(function0, context, navigator, 0);
                    impl7.updateRememberedValue(rememberedValue);
                }
                Function0 onSupportClick = (Function0) rememberedValue;
                impl7.endGroup(false);
                // The label is the auth_email_confirm_support_button string, and the remembered
                // handler is the button's click action.
                ButtonFactory.actionButton(stringResource, onSupportClick, p4, false, false, impl7, 0, 12);
                return unit;
            }
            case 5: {
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                layoutScope.getClass();
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : intValue) & 0x13) == 18) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier align4 = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c,
                        layoutScope);
                // The email confirmation screen sits in a box aligned to the top start that holds
                // one of three states.
                BoxAlignment topStart = ComposableOwner.TOP_START;
                EmailConfirmViewState viewState = (EmailConfirmViewState) state;
                Function1 function12 = (Function1) data;
                Function0 function06 = (Function0) extra;
                MeasurePolicy measure2 = BoxMeasurer.measurePolicy(topStart, false);
                int keyHash5 = DrawableShape.compositeKeyHash(composer);
                ComposerImpl impl8 = (ComposerImpl) composer;
                PersistentCompositionLocalMap compositionLocalMap6 = impl8.getCompositionLocalMap();
                Modifier materialize6 = ModifierFactory.materialize(composer, align4);
                ComposeNodeHolder.NODE_CONSTRUCTORS.getClass();
                DefaultLocalProvider defaultLocalProvider4 = DescriptorDefaults.CONSTRUCTOR;
                impl8.startNode();
                if (impl8.inserting) {
                    impl8.createNode(defaultLocalProvider4);
                } else {
                    impl8.useNode();
                }
                // Unlike the earlier cases, the measure policy and composition locals are set
                // directly on the node, before the key hash check.
                ComposeNodeSetter.set(DescriptorDefaults.SET_MEASURE_POLICY, composer, measure2);
                ComposeNodeSetter.set(DescriptorDefaults.SET_LOCAL_MAP, composer, compositionLocalMap6);
                ComposeNodeKey composeNodeKey = DescriptorDefaults.UPDATE_NODE;
                // configureHandler stores the hash only on insertion or when the remembered hash
                // differs, mirroring the check in the other branches.
                if (impl8.inserting || !Objects2.equalsBoxed(impl8.rememberedValue(), keyHash5)) {
                    StaticHelpers.configureHandler(keyHash5, impl8, keyHash5, composeNodeKey);
                }
                ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composer, materialize6);
                // Progress shows a loading indicator. Content passes data, onClick and extra to
                // the form. The message state shows its title, subtitle and support phone with its
                // own retry action. Any other class throws below.
                if (viewState instanceof EmailConfirmProgressState) {
                    impl8.startReplaceableGroup(1775196385);
                    ComposeSuspendHelper.showLoading(composer, 0);
                    impl8.endGroup(false);
                } else if (viewState instanceof EmailConfirmContentState) {
                    impl8.startReplaceableGroup(1775304327);
                    ComposeBrowser.showForm((EmailConfirmContentState) viewState, function12, this.onClick, function06,
                            composer, 0);
                    impl8.endGroup(false);
                } else {
                    if (!(viewState instanceof EmailConfirmMessageState)) {
                        throw ComposeErrors.noBranchMatched(1719831137, impl8, false);
                    }
                    impl8.startReplaceableGroup(1775627192);
                    EmailConfirmMessageState messageState = (EmailConfirmMessageState) viewState;
                    String title = messageState.title;
                    String subtitle = messageState.subtitle;
                    Function0 onRetry = messageState.onRetry;
                    ComposeSuspendHelper.showMessage(title, subtitle, messageState.supportPhone, onRetry, composer, 0);
                    impl8.endGroup(false);
                }
                // Closes the box node after whichever email state was drawn.
                impl8.endGroup(true);
                return unit;
            }
            default: {
                // Every kind outside 0 to 5 lands here: the SMS confirmation screen, built like
                // the email one except that the message state is tested before content.
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedFlags).intValue();
                layoutScope.getClass();
                if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : intValue) & 0x13) == 18) {
                    ComposerImpl skipImpl = (ComposerImpl) composer;
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier align5 = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c,
                        layoutScope);
                BoxAlignment topStart = ComposableOwner.TOP_START;
                SmsConfirmViewState viewState = (SmsConfirmViewState) state;
                SmsConfirmParams smsConfirmParams = (SmsConfirmParams) data;
                Function1 function13 = (Function1) extra;
                MeasurePolicy measure3 = BoxMeasurer.measurePolicy(topStart, false);
                int keyHash6 = DrawableShape.compositeKeyHash(composer);
                ComposerImpl impl9 = (ComposerImpl) composer;
                PersistentCompositionLocalMap compositionLocalMap7 = impl9.getCompositionLocalMap();
                Modifier materialize7 = ModifierFactory.materialize(composer, align5);
                ComposeNodeHolder.NODE_CONSTRUCTORS.getClass();
                DefaultLocalProvider defaultLocalProvider5 = DescriptorDefaults.CONSTRUCTOR;
                impl9.startNode();
                if (impl9.inserting) {
                    impl9.createNode(defaultLocalProvider5);
                } else {
                    impl9.useNode();
                }
                ComposeNodeSetter.set(DescriptorDefaults.SET_MEASURE_POLICY, composer, measure3);
                ComposeNodeSetter.set(DescriptorDefaults.SET_LOCAL_MAP, composer, compositionLocalMap7);
                ComposeNodeKey composeNodeKey = DescriptorDefaults.UPDATE_NODE;
                if (impl9.inserting || !Objects2.equalsBoxed(impl9.rememberedValue(), keyHash6)) {
                    StaticHelpers.configureHandler(keyHash6, impl9, keyHash6, composeNodeKey);
                }
                ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composer, materialize7);
                // Each SMS state has its own replaceable group key, so moving between loading,
                // message and content replaces the box's child.
                if (viewState instanceof SmsConfirmProgressState) {
                    impl9.startReplaceableGroup(-1604920167);
                    ComposeSuspendHelper.showLoading(composer, 0);
                    impl9.endGroup(false);
                } else if (viewState instanceof SmsConfirmMessageState) {
                    impl9.startReplaceableGroup(1787153739);
                    SmsConfirmMessageState messageState = (SmsConfirmMessageState) viewState;
                    String supportPhone = messageState.supportPhone;
                    ComposeSuspendHelper.showMessage(messageState.title, messageState.subtitle, supportPhone,
                            messageState.onRetry, composer, 0);
                    impl9.endGroup(false);
                } else {
                    // Any other SMS view state class reaches noBranchMatched and the thrown
                    // exception aborts this composition pass.
                    if (!(viewState instanceof SmsConfirmContentState)) {
                        throw ComposeErrors.noBranchMatched(-1604921477, impl9, false);
                    }
                    impl9.startReplaceableGroup(-1604908874);
                    // Content state gets the SMS parameters, the Function1 from extra and onClick
                    // alongside the state itself.
                    ComposeDialer.showSmsConfirm(smsConfirmParams, (SmsConfirmContentState) viewState, function13,
                            this.onClick, composer, 0);
                    impl9.endGroup(false);
                }
                // Closes the box node opened for the SMS screen.
                impl9.endGroup(true);
                return unit;
            }
        }
    }
}
