/*
 * Supplies two content lambdas that take a layout scope, a Composer and a changed mask. Each pads
 * its root by that scope and emits one layout node. kind 0 builds a full-size column whose body is
 * vkIdContent, with state cast to the view model type. Any other kind builds a full-size box
 * aligned to the top centre. That box shows a loading view for LoadingState, or an error view with
 * title, subtitle and retry for ErrorState. Both branches may skip their whole body when the
 * composer reports nothing changed.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.core.ListenerErrorHelper;

import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorState;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.LoadingState;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ViewState;

import unnamed.AlignmentSpec;
import unnamed.AlignmentValue;
import unnamed.BoxMeasurer;
import unnamed.ChecksumLogFormatter;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposableOwner;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.DefaultLocalProvider;
import unnamed.DescriptorDefaults;
import unnamed.DrawableShape;
import unnamed.KotlinUnit;
import unnamed.LayoutScope;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.Objects2;
import unnamed.StaticHelpers;
import unnamed.TriFunction;

public final class VkIdComposeLambda implements unnamed.TriFunction {
    /**
     * 0 selects the column body; every other value selects the loading or error box.
     */
    public final int kind;
    /**
     * Shared input cast per branch: the view model in kind 0, a ViewState otherwise; a wrong type
     * fails with ClassCastException.
     */
    public final Object state;

    public VkIdComposeLambda(Object obj, int kind) {
        this.kind = kind;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        Object state = this.state;
        switch (kind) {
            case 0: {
                LayoutScope layoutScope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                layoutScope.getClass();
                // If the caller's mask has no changed state for the scope (bits 6 clear), the
                // composer is asked, and 4 (changed) or 2 (same) is ORed in. Skipping is allowed
                // only when the masked result equals 18. For example, changed=16 with an unchanged
                // scope gives 18, so it may skip. A changed scope gives 20 & 0x13 = 16, so the
                // body runs.
                if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : changed) & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Even with matching flags, the body is skipped only when the composer itself
                    // is in skipping mode.
                    if (composerImpl.skipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlinUnit;
                    }
                }
                // Padding from the layout scope is applied first; the modifier then fills the
                // whole available size.
                Modifier modifier = PaddingKt.padding(ModifierCompanion.INSTANCE, layoutScope).then(SizeKt.FillWholeMaxSize);
                ObjectTextConcat vkSocialAccountViewModel = (ObjectTextConcat) state;
                ColumnLayout columnPolicy = ColumnMeasurer.rememberPolicy(AlignmentSpec.TOP, ComposableOwner.START, composer, 0);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerb = (ComposerImpl) composer;
                CompositionLocalMap localMap = composerb.currentCompositionLocalMap();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                DescriptorDefaults defaults = ComposeNodeHolder.CONSTRUCTORS;
                defaults.getClass();
                DefaultLocalProvider constructor = DescriptorDefaults.CONSTRUCTOR;
                // A node is created on first insertion and reused on later passes. This must come
                // before the setters below, which write to the current node.
                composerb.startReusableNode();
                if (composerb.inserting) {
                    composerb.createNode(constructor);
                } else {
                    composerb.useNode();
                }
                ComposeNodeKey keyHashSetter = com.vk.push.core.remote.config.omicron.segment.AuthScreens.setUpNodeLayout(defaults, composer, columnPolicy, composer, localMap);
                // The composite key hash is written only on insertion or when the stored slot
                // differs, so unchanged recompositions do not rewrite it.
                if (composerb.inserting || !Objects2.areEqual(composerb.nextSlot(), keyHash)) {
                    com.vk.push.core.utils.AuthUiHelpers.setNodeValue(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(DescriptorDefaults.MODIFIER, composer, materialized);
                // This replace group and the node are closed in reverse order below:
                // endGroup(false) for the group, then endGroup(true) for the node.
                composerb.startReplaceGroup(-1370425204);
                if (vkSocialAccountViewModel != null) {
                    com.vk.push.core.utils.AuthUiHelpers.vkIdContent(composer, 0);
                    composerb.endGroup(false);
                    composerb.endGroup(true);
                } else {
                    ListenerErrorHelper.throwNotSupported();
                    kotlinUnit = null;
                }
                return kotlinUnit;
            }
            default: {
                LayoutScope layoutScope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                layoutScope.getClass();
                if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(layoutScope) ? 4 : 2) : changed) & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.skipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlinUnit;
                    }
                }
                Modifier modifier = PaddingKt.padding(SizeKt.FillWholeMaxSize, layoutScope);
                AlignmentValue alignment = ComposableOwner.TOP_CENTER;
                ViewState contentState = (ViewState) state;
                // The box policy aligns its content to the top centre, matching the alignment
                // chosen just above.
                MeasurePolicy policy = BoxMeasurer.measure(alignment, false);
                int keyHash = DrawableShape.currentCompositeKeyHash(composer);
                ComposerImpl composerb2 = (ComposerImpl) composer;
                CompositionLocalMap localMap = composerb2.currentCompositionLocalMap();
                Modifier materialized = ModifierFactory.materialize(composer, modifier);
                ComposeNodeHolder.CONSTRUCTORS.getClass();
                DefaultLocalProvider constructor = DescriptorDefaults.CONSTRUCTOR;
                composerb2.startReusableNode();
                if (composerb2.inserting) {
                    composerb2.createNode(constructor);
                } else {
                    composerb2.useNode();
                }
                // Unlike kind 0, the measure policy and local map are set one by one here, before
                // the key hash and modifier.
                ComposeNodeSetter.set(DescriptorDefaults.MEASURE_POLICY, composer, policy);
                ComposeNodeSetter.set(DescriptorDefaults.LOCAL_MAP, composer, localMap);
                ComposeNodeKey nodeKey = DescriptorDefaults.NODE_KEY;
                if (composerb2.inserting || !Objects2.areEqual(composerb2.nextSlot(), keyHash)) {
                    StaticHelpers.configureHandler(keyHash, composerb2, keyHash, nodeKey);
                }
                ComposeNodeSetter.set(DescriptorDefaults.MODIFIER, composer, materialized);
                // Only two states are handled: LoadingState shows the loading view and ErrorState
                // the error view. Any other ViewState ends in the exception thrown below.
                if (contentState instanceof LoadingState) {
                    composerb2.startReplaceGroup(-456688263);
                    ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper.loadingContent(composer, 0);
                    composerb2.endGroup(false);
                } else {
                    if (!(contentState instanceof ErrorState)) {
                        throw ChecksumLogFormatter.create(-456689822, composerb2, false);
                    }
                    composerb2.startReplaceGroup(-1272362901);
                    ErrorState errorState = (ErrorState) contentState;
                    // The error view gets its title, subtitle and retry callback from the state,
                    // with null for the third parameter.
                    ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper.errorContent(errorState.title, errorState.subtitle, null, errorState.onRetry, composer, 0);
                    composerb2.endGroup(false);
                }
                // Closes the node opened by startReusableNode, after whichever branch group was
                // closed.
                composerb2.endGroup(true);
                return kotlinUnit;
            }
        }
    }
}
