/*
 * Renders the body of the email entry card inside the padding the card supplies: a header and an
 * email text field in a scrollable column that takes the remaining height, followed by the primary
 * action button. Text input goes through a remembered ValueChangeCallback built from
 * onEmailChanged and emailState, while the view state drives the field's error text and enabled
 * state and the button's progress and enabled state. The button label comes from the remote config
 * or from string resources, depending on useRemoteConfigText.
 */
package ru.evtatia.sdk.auth.email.enter.presentation;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.Strings;

import unnamed.Action;
import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.Buttons;
import unnamed.CardContentScope;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposeNodeConstructors;
import unnamed.ComposeNodeFactory;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.ContentPadding;
import unnamed.DrawableShape;
import unnamed.HorizontalAlignment;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.MutableLiveState;
import unnamed.NodeUpdater;
import unnamed.ResourceStrings;
import unnamed.Scrolling;
import unnamed.TextFields;
import unnamed.Theme;
import unnamed.Unit;
import unnamed.ValueChangeCallback;
import unnamed.ValueChecks;
import unnamed.VerticalArrangement;

public final class EmailEnterFieldContent implements CardContentScope {
    /**
     * When true, the button text is read from remoteConfig; the same flag is also passed to
     * EmailEnterHeader.
     */
    public final boolean useRemoteConfigText;
    public final Config config;
    /**
     * Holds the email text currently shown in the field.
     */
    public final MutableLiveState emailState;
    public final RemoteConfig remoteConfig;
    public final Function0 onAction;
    public final Action onEmailChanged;
    public final EmailEnterViewState viewState;

    public EmailEnterFieldContent(boolean useRemoteConfigText, RemoteConfig remoteConfig, EmailEnterViewState viewState,
            Function0 onAction, Config config, MutableLiveState emailState, Action onEmailChanged) {
        this.useRemoteConfigText = useRemoteConfigText;
        this.remoteConfig = remoteConfig;
        this.viewState = viewState;
        this.onAction = onAction;
        this.config = config;
        this.emailState = emailState;
        this.onEmailChanged = onEmailChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentPadding contentPadding = (ContentPadding) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        contentPadding.getClass();
        ComposerImpl composerImpl;
        // Skip test: when the caller left the padding slot empty, it is set to 4 if the padding
        // changed and 2 if not. Example: intValue 16 with unchanged padding gives 18, and 18 &
        // 0x13 = 18, so the body is skipped if the composer allows it; with changed padding 20 &
        // 0x13 = 16 and the column is rebuilt.
        if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).f(contentPadding) ? 4 : 2) : intValue)
                & 0x13) == 18 && (composerImpl = (ComposerImpl) composer).z()) {
            composerImpl.Q();
        } else {
            // Outer column, padded by the card's content padding.
            Modifier paddedModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c,
                    contentPadding);
            HorizontalAlignment alignment = Alignments.start;
            VerticalArrangement arrangement = Arrangements.top;
            ColumnLayout outerPolicy = ColumnMeasurer.measurePolicy(arrangement, alignment, composer, 0);
            int outerHash = DrawableShape.compositeKeyHash(composer);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            CompositionLocalMap outerLocals = composerImpl2.l();
            Modifier outerModifier = ModifierFactory.materialize(composer, paddedModifier);
            ComposeNodeConstructors nodeCompanion = ComposeNodeHolder.companion;
            nodeCompanion.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeConstructors.constructor;
            // Starts the column node: while inserting (S true) a new node is built from
            // nodeFactory, otherwise j0 reuses the existing one.
            composerImpl2.a0();
            if (composerImpl2.S) {
                composerImpl2.k(nodeFactory);
            } else {
                composerImpl2.j0();
            }
            NodeUpdater outerUpdater = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer,
                    outerPolicy, composer, outerLocals);
            // The composite key hash is written only when inserting or when the stored value
            // differs from the current hash.
            if (composerImpl2.S || !ValueChecks.isEqual(composerImpl2.K(), outerHash)) {
                com.vk.push.core.utils.a.i(outerHash, composer, outerHash, outerUpdater);
            }
            NodeUpdater setModifier = ComposeNodeConstructors.setModifier;
            ComposeNodeSetter.set(setModifier, composer, outerModifier);
            // Weight 1 with fill makes the inner column take the height the button leaves over,
            // and the vertical scroll lets the header and field scroll inside it.
            Modifier scrollModifier = Scrolling.verticalScroll(new LayoutWeightElement(1.0F, true),
                    Scrolling.rememberScrollState(composer), true);
            ColumnLayout innerPolicy = ColumnMeasurer.measurePolicy(arrangement, alignment, composer, 0);
            int innerHash = DrawableShape.compositeKeyHash(composer);
            CompositionLocalMap innerLocals = composerImpl2.l();
            Modifier innerModifier = ModifierFactory.materialize(composer, scrollModifier);
            // Same node start, hash update and modifier sequence as the outer column, applied to
            // the inner scrolling column.
            composerImpl2.a0();
            if (composerImpl2.S) {
                composerImpl2.k(nodeFactory);
            } else {
                composerImpl2.j0();
            }
            NodeUpdater innerUpdater = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer,
                    innerPolicy, composer, innerLocals);
            if (composerImpl2.S || !ValueChecks.isEqual(composerImpl2.K(), innerHash)) {
                com.vk.push.core.utils.a.i(innerHash, composer, innerHash, innerUpdater);
            }
            ComposeNodeSetter.set(setModifier, composer, innerModifier);
            Config config = this.config;
            RemoteConfig remoteConfig = this.remoteConfig;
            boolean useRemoteConfigText = this.useRemoteConfigText;
            EmailEnterViewsKt.EmailEnterHeader(config, remoteConfig, useRemoteConfigText, composer, 0);
            Theme.current(composer).getClass();
            Theme.current(composer).getClass();
            Theme.current(composer).getClass();
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            // Field spacing is 16 on the start, top and end and 0 below, so the gap to the button
            // comes from the button's own top padding.
            Modifier p = androidx.compose.foundation.layout.a.p(modifierCompanion, 16.0F, 16.0F, 16.0F, 0.0F, 8);
            MutableLiveState emailState = this.emailState;
            String value = (String) emailState.getValue();
            String label = ResourceStrings.get(composer, Strings.auth_email_enter_input_label);
            String hint = ResourceStrings.get(composer, Strings.auth_email_enter_input_hint);
            EmailEnterViewState viewState = this.viewState;
            // The field is disabled while a request is in progress, and errorText from the view
            // state goes straight to the field.
            boolean enabled = !viewState.progress;
            String errorText = viewState.errorText;
            // The group keyed 325559526 gives the remembered callback a stable slot; the p(false)
            // after it closes the group.
            composerImpl2.W(325559526);
            Action action = this.onEmailChanged;
            // The callback is rebuilt only when onEmailChanged differs from the previous
            // composition or the slot is still empty, so the field otherwise keeps the same
            // instance.
            boolean f = composerImpl2.f(action);
            Object K = composerImpl2.K();
            if (f || K == ComposerCompanion.empty) {
                K = new ValueChangeCallback(action, emailState);
                composerImpl2.g0(K);
            }
            Action onValueChange = (Action) K;
            composerImpl2.p(false);
            TextFields.TextField(value, onValueChange, p, hint, label, errorText, null, enabled, null, null, null, null,
                    true, 0, composer, 0, 24576, 48832);
            // Closes the inner scrolling column, so the button below is placed in the outer column
            // underneath it.
            composerImpl2.p(true);
            Theme.current(composer).getClass();
            Theme.current(composer).getClass();
            Theme.current(composer).getClass();
            Theme.current(composer).getClass();
            // Button spacing is 16 on the sides, 20 above and 16 below.
            Modifier c2 = androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.a.o(modifierCompanion,
                    16.0F, 20.0F, 16.0F, 16.0F), 1.0F);
            composerImpl2.W(236572901);
            String str;
            // Remote text path: a missing remoteConfig or a null action text both give an empty
            // label instead of falling back to the resource string.
            if (useRemoteConfigText) {
                if (remoteConfig != null) {
                    str = remoteConfig.getEmailEnterActionText();
                    if (str == null) {
                        str = "";
                    }
                } else {
                    str = "";
                }
            } else {
                str = ResourceStrings.get(composer, Strings.auth_email_enter_action_text);
            }
            composerImpl2.p(false);
            boolean actionEnabled = viewState.actionEnabled;
            boolean progress = viewState.progress;
            // Progress and enabled state come from the view state; onAction is the click handler.
            Buttons.PrimaryButton(str, this.onAction, c2, progress, actionEnabled, composer, 0, 0);
            // Closes the outer column node.
            composerImpl2.p(true);
        }
        return Unit.a;
    }
}
