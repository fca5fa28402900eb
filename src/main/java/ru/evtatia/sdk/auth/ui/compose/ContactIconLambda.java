/*
 * Draws a 40-unit circular contact icon for an IconScope. While the scope's painter reports a
 * loading state, that painter itself is drawn. Otherwise a box with the theme's placeholder
 * background centres a fixed contact drawable, tinted with the placeholder tint colour. Theme
 * tokens and density are read from composition locals inside small groups. A single shared
 * instance serves every call because the lambda holds no state.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import unnamed.BasicShapes;
import unnamed.BoxMeasurer;
import unnamed.CircleShapes;
import unnamed.ClipModifiers;
import unnamed.ComposableOwner;
import unnamed.ComposeLocals;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocalMap;
import unnamed.DefaultLocalProvider;
import unnamed.DensityHolder;
import unnamed.DescriptorDefaults;
import unnamed.DrawableShape;
import unnamed.FlowCombineKt;
import unnamed.IconColors;
import unnamed.IconKt;
import unnamed.IconModel;
import unnamed.IconModelLoading;
import unnamed.IconModelState;
import unnamed.IconScope;
import unnamed.KotlinUnit;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.MultiServiceProvider;
import unnamed.Objects2;
import unnamed.ThemeTokens;
import unnamed.TintFilter;
import unnamed.TriFunction;

public final class ContactIconLambda implements unnamed.TriFunction {
    /**
     * Stateless, so this one instance is reused for every call.
     */
    public static final ContactIconLambda INSTANCE = new ContactIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        IconScope receiver = (IconScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        receiver.getClass();
        IconModel painter4 = receiver.painter;
        ComposerImpl composerImpl;
        // Same skip rule as the other content lambdas: with an unknown receiver state the composer
        // is asked. The body is skipped only when the masked flags equal 18 and the composer is
        // skipping. For example, changed=16 with an unchanged receiver gives 18.
        if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(receiver) ? 4 : 2) : changed) & 0x13) == 18
                && (composerImpl = (ComposerImpl) composer).skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The state is read on each composition, so a switch between loading and loaded
            // changes branches, each inside its own replace group.
            boolean loading = (IconModelState) painter4.state.getValue() instanceof IconModelLoading;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            MultiServiceProvider instance = IconColors.DEFAULT;
            if (loading) {
                ComposerImpl composerb = (ComposerImpl) composer;
                composerb.startReplaceGroup(1268687371);
                composerb.startReplaceGroup(-943981937);
                DensityHolder density = (DensityHolder) composerb.consume(ComposeLocals.DENSITY);
                composerb.endGroup(false);
                density.getClass();
                // In the loading branch the scope's own painter is drawn at size 40, clipped to a
                // circle, with no content description.
                IconKt.Icon(painter4, null, ClipModifiers.clip(SizeKt.size(modifierCompanion, 40.0f), CircleShapes.CIRCLE), null, instance, 0.0f, null,
                        composerb, 24624, 104);
                composerb.endGroup(false);
            } else {
                ComposerImpl composerb2 = (ComposerImpl) composer;
                composerb2.startReplaceGroup(1269048459);
                composerb2.startReplaceGroup(688974506);
                CompositionLocalKey themeTokensKey = ComposeLocals.THEME_TOKENS;
                ThemeTokens tokens = (ThemeTokens) composerb2.consume(themeTokensKey);
                composerb2.endGroup(false);
                // The placeholder background colour comes from the theme tokens and is drawn as a
                // rectangle behind the centred box content.
                Modifier modifier = BackgroundKt.background(modifierCompanion, tokens.colors.iconPlaceholder.background, BasicShapes.RECTANGLE);
                MeasurePolicy policy = BoxMeasurer.measure(ComposableOwner.CENTER, false);
                int keyHash = DrawableShape.currentCompositeKeyHash(composerb2);
                CompositionLocalMap localMap = composerb2.currentCompositionLocalMap();
                Modifier materialized = ModifierFactory.materialize(composerb2, modifier);
                DescriptorDefaults defaults = ComposeNodeHolder.CONSTRUCTORS;
                defaults.getClass();
                DefaultLocalProvider constructor = DescriptorDefaults.CONSTRUCTOR;
                // Node creation or reuse comes before setUpNodeLayout and the key hash and
                // modifier setters, which all apply to this node.
                composerb2.startReusableNode();
                if (composerb2.inserting) {
                    composerb2.createNode(constructor);
                } else {
                    composerb2.useNode();
                }
                ComposeNodeKey keyHashSetter = com.vk.push.core.remote.config.omicron.segment.AuthScreens.setUpNodeLayout(defaults, composerb2, policy, composerb2, localMap);
                // The key hash is stored only on insertion or when it differs from the stored
                // slot.
                if (composerb2.inserting || !Objects2.areEqual(composerb2.nextSlot(), keyHash)) {
                    com.vk.push.core.utils.AuthUiHelpers.setNodeValue(keyHash, composerb2, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.set(DescriptorDefaults.MODIFIER, composerb2, materialized);
                composerb2.startReplaceGroup(-943981937);
                DensityHolder density = (DensityHolder) composerb2.consume(ComposeLocals.DENSITY);
                composerb2.endGroup(false);
                density.getClass();
                Modifier iconModifier = ClipModifiers.clip(SizeKt.size(modifierCompanion, 40.0f), CircleShapes.CIRCLE);
                // The fallback image is a fixed drawable resource, not the scope's painter.
                Painter painter2 = FlowCombineKt.painterResource(ru.evtatia.sdk.auth.Drawables.ic_contact_l, composerb2, 0);
                composerb2.startReplaceGroup(688974506);
                // Theme tokens are consumed again for the tint, inside a group with the same key
                // as the first read.
                ThemeTokens tintTokens = (ThemeTokens) composerb2.consume(themeTokensKey);
                composerb2.endGroup(false);
                long fillColor = tintTokens.colors.iconPlaceholder.tint;
                IconKt.Icon(painter2, null, iconModifier, null, instance, 0.0f, new TintFilter(fillColor, 5), composerb2, 24624, 40);
                // Closing mirrors opening: the node group first, then the outer replace group
                // started at the top of this branch.
                composerb2.endGroup(true);
                composerb2.endGroup(false);
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
