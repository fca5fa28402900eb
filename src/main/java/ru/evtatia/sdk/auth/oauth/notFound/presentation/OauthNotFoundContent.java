/*
 * Renders the body of the screen shown for an OAuth account-not-connected error, as a Compose
 * content lambda that receives the screen padding, the composer and change flags. An outer column
 * holds a weighted, vertically scrolling inner column with the title, an optional provider avatar
 * and the subtitle, followed by the enroll and login buttons. Each text comes from the remote
 * config when that value is present, otherwise from a string resource, with the title and subtitle
 * formatted with the provider's display name. Button progress and enablement come from the shared
 * state, and clicks go to the two supplied callbacks.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.AuthStrings;
import ru.evtatia.sdk.auth.Drawables;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.utils.ErrorMessageResolver;
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

import unnamed.AlignmentSpec;
import unnamed.AnimationUtils2;
import unnamed.Buttons;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposableOwner;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalValues;
import unnamed.ContentPadding;
import unnamed.DescriptorDefaults;
import unnamed.DrawableShape;
import unnamed.HorizontalAlignment;
import unnamed.KotlinUnit;
import unnamed.MainThreadHolder;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.Objects2;
import unnamed.PainterResources;
import unnamed.ScrollModifiers;
import unnamed.TextStyle2;
import unnamed.TextViews;
import unnamed.ThemeAccessors;
import unnamed.TriFunction;
import unnamed.VerticalArrangement;

public final class OauthNotFoundContent implements TriFunction {
    /**
     * May be null; every text lookup checks it and falls back to a string resource when it or the
     * looked-up value is null.
     */
    public final RemoteConfig config;
    public final ErrorOauthAccountNotConnected error;
    public final OauthNotFoundState state;
    public final Function0 onEnrollClick;
    public final Function0 onLoginClick;
    /**
     * Turns the error's service into the display name used in the fallback title and subtitle and
     * passed as the avatar's first argument.
     */
    public final ErrorMessageResolver providerNames;

    public OauthNotFoundContent(RemoteConfig config, OauthNotFoundState state, Function0 onEnrollClick, Function0 onLoginClick, ErrorMessageResolver providerNames, ErrorOauthAccountNotConnected errorOauthAccountNotConnected) {
        this.config = config;
        this.state = state;
        this.onEnrollClick = onEnrollClick;
        this.onLoginClick = onLoginClick;
        this.providerNames = providerNames;
        this.error = errorOauthAccountNotConnected;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ContentPadding innerPadding = (ContentPadding) p0;
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // A null padding throws NullPointerException here, before any composition work starts.
        innerPadding.getClass();
        int $dirty = $changed;
        // When the caller left the padding bits (mask 6) unset, the composer compares the padding
        // with its last value and records 4 for changed or 2 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= ((ComposerImpl) $composer).changed(innerPadding) ? 4 : 2;
        }
        // Skipping needs bits 2 and 16 set and bit 1 clear. For example, $changed 16 with
        // unchanged padding gives dirty 18, and 18 & 0x13 = 18, so the group is skipped if the
        // composer is skipping. With $changed 0, dirty is 2 and the body always runs.
        if (($dirty & 0x13) == 18) {
            ComposerImpl $composer2 = (ComposerImpl) $composer;
            if ($composer2.getSkipping()) {
                $composer2.skipToGroupEnd();
                return KotlinUnit.INSTANCE;
            }
        }
        Modifier modifier2 = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, innerPadding);
        HorizontalAlignment centerHorizontally = ComposableOwner.centerHorizontally;
        VerticalArrangement top = AlignmentSpec.top;
        ColumnLayout measurePolicy = ColumnMeasurer.columnMeasurePolicy(top, centerHorizontally, $composer, 0);
        int compositeKeyHash = DrawableShape.currentCompositeKeyHash($composer);
        ComposerImpl $composer3 = (ComposerImpl) $composer;
        CompositionLocalValues orCreateCompositionLocalMap$iv = $composer3.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ModifierFactory.materialize($composer, modifier2);
        DescriptorDefaults companion = ComposeNodeHolder.companion;
        NodeConstructor factory$iv = DescriptorDefaults.constructor;
        // While inserting, a new layout node is created from the shared factory; on recomposition
        // the node already at this slot is reused instead.
        $composer3.startReusableNode();
        if ($composer3.inserting) {
            $composer3.createNode(factory$iv);
        } else {
            $composer3.useNode();
        }
        NodeSetter set$iv = com.vk.push.core.remote.config.omicron.segment.a.a(companion, $composer, measurePolicy, $composer, orCreateCompositionLocalMap$iv);
        // The call below runs only on insertion or when the remembered value no longer equals the
        // current composite key hash, so an unchanged node is left as it is.
        if ($composer3.inserting || !Objects2.areEqual($composer3.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            com.vk.push.core.utils.a.i(compositeKeyHash, $composer, compositeKeyHash, set$iv);
        }
        NodeSetter set$iv2 = DescriptorDefaults.setModifier;
        ComposeNodeSetter.set(set$iv2, $composer, materializedModifier);
        // Weight 1 with fill true lets the inner column take the space left above the buttons, and
        // the remembered scroll state keeps its position across recompositions. Long text scrolls
        // there, while the buttons stay outside the scroll.
        Modifier modifier3 = ScrollModifiers.verticalScroll(new LayoutWeightElement(1.0f, true), ScrollModifiers.rememberScrollState($composer), true);
        ColumnLayout measurePolicy2 = ColumnMeasurer.columnMeasurePolicy(top, centerHorizontally, $composer, 0);
        int compositeKeyHash2 = DrawableShape.currentCompositeKeyHash($composer);
        CompositionLocalValues orCreateCompositionLocalMap$iv2 = $composer3.getCurrentCompositionLocalMap();
        Modifier materializedModifier2 = ModifierFactory.materialize($composer, modifier3);
        $composer3.startReusableNode();
        if ($composer3.inserting) {
            $composer3.createNode(factory$iv);
        } else {
            $composer3.useNode();
        }
        NodeSetter set$iv3 = com.vk.push.core.remote.config.omicron.segment.a.a(companion, $composer, measurePolicy2, $composer, orCreateCompositionLocalMap$iv2);
        if ($composer3.inserting || !Objects2.areEqual($composer3.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
            com.vk.push.core.utils.a.i(compositeKeyHash2, $composer, compositeKeyHash2, set$iv3);
        }
        ComposeNodeSetter.set(set$iv2, $composer, materializedModifier2);
        OauthServiceProvider service = this.error.getService();
        String providerName = this.providerNames.providerName(service);
        Object icon = null;
        // Maps three provider constants to logo drawables. Any other provider leaves icon null,
        // which later skips the avatar entirely.
        switch (this.error.getService()) {
            case SBER:
                icon = Drawables.ic_sber_logo;
                break;
            case VK:
                icon = Drawables.ic_vk_logo;
                break;
            case ESIA:
                icon = Drawables.ic_esia_logo;
                break;
            default:
                icon = null;
                break;
        }
        ThemeAccessors.dimens($composer).getClass();
        ModifierCompanion modifier4 = ModifierCompanion.INSTANCE;
        Modifier modifier5 = androidx.compose.foundation.layout.a.n(modifier4, 16.0f, 0.0f, 2);
        RemoteConfig remoteConfig = this.config;
        // A remote title replaces the resource text as it is, without the provider name; only the
        // resource fallback is formatted with that name.
        String title = remoteConfig != null ? remoteConfig.getOauthNotFoundTitle() : null;
        // The replace group wraps the conditional resource read so the slot layout stays the same
        // whether or not the remote title is present; each end(false) closes one such group.
        $composer3.startReplaceGroup(-2041134793);
        Object titleText = title == null ? AnimationUtils2.formattedStringResource(AuthStrings.auth_oauth_not_found_title, new Object[]{providerName}, $composer) : title;
        $composer3.end(false);
        TextViews.text((String) titleText, modifier5, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, ThemeAccessors.typography($composer).title, $composer, 0, 0, 65532);
        $composer3.startReplaceGroup(-2041125736);
        if (icon != null) {
            int iconRes = ((Number) icon).intValue();
            ThemeAccessors.dimens($composer).getClass();
            Modifier modifier6 = androidx.compose.foundation.layout.a.p(modifier4, 0.0f, 16.0f, 0.0f, 0.0f, 13);
            String str = providerName;
            String message = this.error.getPhone();
            // The avatar text prefers the phone, then the email, and falls back to an empty string
            // when both are null.
            if (message == null && (message = this.error.getEmail()) == null) {
                message = "";
            }
            IconShapeType shape = IconShapeType.CIRCLE;
            MainThreadHolder.avatar(str, message, modifier6, null, false, PainterResources.painterResource(iconRes, $composer, 0), false, null, shape, $composer, 0);
        }
        $composer3.end(false);
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        Modifier modifier7 = androidx.compose.foundation.layout.a.p(modifier4, 16.0f, 16.0f, 16.0f, 0.0f, 8);
        String str2 = providerName;
        String subtitle = this.config != null ? this.config.getOauthNotFoundText() : null;
        $composer3.startReplaceGroup(-2041103175);
        Object subtitleText = subtitle == null ? AnimationUtils2.formattedStringResource(AuthStrings.auth_oauth_not_found_subtitle, new Object[]{str2}, $composer) : subtitle;
        $composer3.end(false);
        TextViews.text((String) subtitleText, modifier7, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copyStyle(ThemeAccessors.typography($composer).body, ThemeAccessors.colors($composer).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214),
                $composer, 0, 0, 65532);
        // Closes the inner scrolling column, so the two buttons below are placed in the outer
        // column, outside the scroll.
        $composer3.end(true);
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        Modifier modifier8 = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(modifier4, 16.0f, 0.0f, 16.0f, 16.0f, 2), 1.0f);
        RemoteConfig remoteConfig2 = this.config;
        String label = remoteConfig2 != null ? remoteConfig2.getOauthNotFoundEnrollmentTitle() : null;
        $composer3.startReplaceGroup(-941148535);
        Object enrollText = label == null ? AnimationUtils2.stringResource($composer, AuthStrings.auth_oauth_not_found_action_text) : label;
        $composer3.end(false);
        // The fourth argument is the enroll flag and the fifth is true only while login is not in
        // progress, so a running login disables this button; the login button below mirrors this
        // with the flags swapped.
        Buttons.primaryButton((String) enrollText, this.onEnrollClick, modifier8, this.state.enrollInProgress, !this.state.loginInProgress, $composer, 0, 0);
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        ThemeAccessors.dimens($composer).getClass();
        Modifier modifier9 = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.p(modifier4, 16.0f, 0.0f, 16.0f, 16.0f, 2), 1.0f);
        String loginTitle = this.config != null ? this.config.getOauthNotFoundLoginTitle() : null;
        $composer3.startReplaceGroup(-941127858);
        Object loginText = loginTitle == null ? AnimationUtils2.stringResource($composer, AuthStrings.auth_oauth_not_found_secondary_action_text) : loginTitle;
        $composer3.end(false);
        Buttons.secondaryButton((String) loginText, this.onLoginClick, modifier9, this.state.loginInProgress, !this.state.enrollInProgress, $composer, 0, 0);
        // Closes the outer column opened at the start; each node start must be paired with one
        // end(true) in this order.
        $composer3.end(true);
        return KotlinUnit.INSTANCE;
    }
}
