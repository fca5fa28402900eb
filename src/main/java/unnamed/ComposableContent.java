/*
 * Holds five captured values and renders one of three composable bodies chosen by variant, each
 * taking a receiver, the Compose Composer and an int of changed flags. Variant 0 draws a
 * selectable slot that reacts to clicks and whose alpha and scale are animated when the selection
 * changes. Variants 1 and 2 lay out a box or a column and pick the inner content by the runtime
 * type of a state object. Every body first works out its flags and skips when allowed. It then
 * emits one layout node with measure policy, locals, key hash and modifier, and returns Unit
 * unless the state type is unknown.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.QrAuthConfig;

public final class ComposableContent implements TriFunction {
    /**
     * Selects the body in invoke: 0, 1, or any other value for the third body.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object items;

    /**
     * Arguments are stored by position, whatever their names: first to primary, second to
     * secondary, third to items, fourth to callback and fifth to label. What each one holds
     * depends on variant, and invoke casts it to match.
     */
    public ComposableContent(Object content, Object thickness, Object modifier, Object alpha, Object shape, int i) {
        this.variant = i;
        this.primary = content;
        this.secondary = thickness;
        this.items = modifier;
        this.callback = alpha;
        this.label = shape;
    }
    public final Object callback;
    public final Object label;

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        switch (variant) {
            case 0: {
                Function2 function2 = (Function2) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                NotificationSlotV2 slot = (NotificationSlotV2) this.primary;
                String contentDescription = (String) this.label;
                PressHandler onEvent = (PressHandler) this.callback;
                NotificationSlotV2 selectedSlot = (NotificationSlotV2) this.secondary;
                // When the caller left the receiver's change state unknown (both bits of mask 6
                // clear), the composer compares the receiver and records 4 for changed or 2 for
                // unchanged.
                if ((intValue & 6) == 0)
                    intValue |= ((ComposerImpl) composer).changed(function2) ? 4 : 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The second argument is false only when the flags masked with 19 equal 18:
                // receiver marked unchanged (2), bit 16 set and bit 1 clear. Example: flags 16
                // with an unchanged receiver become 18, giving false; flags 0 become 2, giving
                // true.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    boolean selected = Objects2.areEqual(slot, selectedSlot);
                    // Example: when selected, duration is 150 and delay is 75, unless items holds
                    // exactly one entry, in which case delay is 0; when unselected, duration is 75
                    // and delay is 0.
                    int duration = selected ? 150 : 75;
                    int delay = (selected && ListUtils.toList((ArrayList) this.items).size() != 1) ? 75 : 0;
                    PrimitiveFactory EaseInOut = SpecDefaults.alphaEasing;
                    TransitionSpec transitionSpec = new TransitionSpec(duration, delay, EaseInOut);
                    // The non-short-circuit | makes every changed call run, so each comparison
                    // reads its own remembered slot; || would skip later calls and misalign the
                    // slots. The same holds for the other change checks below.
                    boolean changed = composerImpl.changed(slot) | composerImpl.changed(onEvent);
                    Object remembered = composerImpl.rememberedValue();
                    // This is the sentinel that rememberedValue returns when nothing is stored
                    // yet; each block below creates and stores its value on first composition, or
                    // when its inputs have changed.
                    ListOf listOf = ComposerDefaults.EMPTY;
                    if (changed || remembered == listOf) {
                        remembered = new ActionInvoker(2, slot, onEvent);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    // Remembered values are read in a fixed order that must stay the same across
                    // compositions; inserting or reordering one of these blocks shifts every later
                    // read.
                    Object alphaValue = composerImpl.rememberedValue();
                    if (alphaValue == listOf) {
                        // Created only when the sentinel is seen, so the start value reflects the
                        // selection at first composition: 0 when selected, 1 otherwise. Later
                        // selection changes do not recreate it.
                        alphaValue = AnimatableFactory.create(!selected ? 1.0f : 0.0f);
                        composerImpl.updateRememberedValue(alphaValue);
                    }
                    Animatable animatable = (Animatable) alphaValue;
                    // The effect is rebuilt when the animatable, the selection, the spec or the
                    // click callback changes.
                    boolean effectChanged = composerImpl.changed(animatable) | composerImpl.changedBoolean(selected) | composerImpl.changed(transitionSpec) | composerImpl.changedInstance(function0);
                    Object effect = composerImpl.rememberedValue();
                    if (effectChanged || effect == listOf) {
                        effect = new AnimateEffect(animatable, selected, transitionSpec, function0, null, 2);
                        composerImpl.updateRememberedValue(effect);
                    }
                    ContainerKt.launchEffect((Function2) effect, composerImpl, Boolean.valueOf(selected));
                    AnimationState animationState = animatable.state;
                    TransitionSpec scaleSpec = new TransitionSpec(duration, delay, SpecDefaults.scaleEasing);
                    Object scaleValue = composerImpl.rememberedValue();
                    if (scaleValue == listOf) {
                        // Scale starts at 0.8 when the slot is selected at first composition and
                        // at 1 otherwise; like alpha, it is never recreated afterwards.
                        scaleValue = AnimatableFactory.create(!selected ? 1.0f : 0.8f);
                        composerImpl.updateRememberedValue(scaleValue);
                    }
                    Animatable scaleAnimatable = (Animatable) scaleValue;
                    boolean scaleChanged = composerImpl.changed(scaleAnimatable) | composerImpl.changedBoolean(selected) | composerImpl.changed(scaleSpec);
                    Object scaleEffect = composerImpl.rememberedValue();
                    if (scaleChanged || scaleEffect == listOf) {
                        scaleEffect = new SuspendActionLambda(scaleAnimatable, selected, scaleSpec, null, 2);
                        composerImpl.updateRememberedValue(scaleEffect);
                    }
                    ContainerKt.launchEffect((Function2) scaleEffect, composerImpl, Boolean.valueOf(selected));
                    AnimationState scaleState = scaleAnimatable.state;
                    // scaleX and scaleY follow the scale animation, alpha follows the first one
                    Modifier sectionSizeModifier1 = androidx.compose.ui.graphics.a.b(ModifierCompanion.INSTANCE,
                            ((Number) scaleState.valueState.getValue()).floatValue(),
                            ((Number) scaleState.valueState.getValue()).floatValue(),
                            ((Number) animationState.valueState.getValue()).floatValue(), 0.0f, null, 131064);
                    // The click action is rebuilt only when the selection, the description or the
                    // slot changes.
                    boolean actionChanged = composerImpl.changedBoolean(selected) | composerImpl.changedInstance(contentDescription) | composerImpl.changed(slot);
                    Object action = composerImpl.rememberedValue();
                    if (actionChanged || action == listOf) {
                        action = new ClickAction(2, slot, contentDescription, selected);
                        composerImpl.updateRememberedValue(action);
                    }
                    Modifier modifier = ClickableModifiers.attach(sectionSizeModifier1, false, (Action) action);
                    MeasurePolicy measurePolicy = BoxMeasurer.boxMeasurePolicy(Alignment.boxAlignment, false);
                    int keyHash = DrawableShape.currentKeyHash(composerImpl);
                    CompositionLocalMap localMap = composerImpl.currentLocalMap();
                    Modifier toolbarContainerModifier = ModifierFactory.materialize(composerImpl, modifier);
                    ComposeNodeConstructors nodeCompanion = ComposeNodeHolder.companion;
                    nodeCompanion.getClass();
                    ComposeNodeFactory ComposeUiNode = ComposeNodeConstructors.nodeConstructor;
                    // Emits the layout node. A new node is created while the composer is
                    // inserting, otherwise the existing one is reused. Its measure policy, locals,
                    // key hash and modifier are then set, in that order.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeUiNode);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeNodeSetter.update(ComposeNodeConstructors.setMeasurePolicy, composerImpl, measurePolicy);
                    ComposeNodeSetter.update(ComposeNodeConstructors.setLocalMap, composerImpl, localMap);
                    ComposeNodeKey keyHashSetter = ComposeNodeConstructors.setKeyHash;
                    // The key hash is written only on insert or when it differs from the stored
                    // value, which avoids a redundant update.
                    if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        StaticHelpers.applyKeyHash(keyHash, composerImpl, keyHash, keyHashSetter);
                    }
                    ComposeNodeSetter.update(ComposeNodeConstructors.setModifier, composerImpl, toolbarContainerModifier);
                    // Forwards only the receiver's change bits (mask 14), together with the
                    // receiver, to renderContent.
                    RowScopeWeight.renderContent(intValue & 14, function2, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                // Variant 1: primary holds the state and the other four fields hold actions; each
                // state's content uses at most two of them.
                FinishingScope arrangement = (FinishingScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                arrangement.getClass();
                // Same flag handling as variant 0, except that the receiver is compared by
                // instance.
                if ((intValue & 6) == 0)
                    intValue |= ((ComposerImpl) composer).changedInstance(arrangement) ? 4 : 2;
                // Unlike variant 0, the skip check is done inline: when the flags masked with 19
                // equal 18 and the composer is skipping, the whole body returns at once.
                if ((intValue & 19) == 18) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.isSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier size = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, arrangement)
                        .j(androidx.compose.foundation.layout.d.c);
                ru.evtatia.sdk.auth.finishing.success.presentation.g state = (ru.evtatia.sdk.auth.finishing.success.presentation.g) this.primary;
                Function0 secondaryAction = (Function0) this.secondary;
                Function0 itemsAction = (Function0) this.items;
                Function0 callbackAction = (Function0) this.callback;
                Function0 labelAction = (Function0) this.label;
                MeasurePolicy measurePolicy = BoxMeasurer.boxMeasurePolicy(Alignment.boxAlignment, false);
                int keyHash = DrawableShape.currentKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                CompositionLocalMap localMap = composerImpl.currentLocalMap();
                Modifier toolbarContainerModifier = ModifierFactory.materialize(composer, size);
                ComposeNodeConstructors nodeCompanion = ComposeNodeHolder.companion;
                nodeCompanion.getClass();
                ComposeNodeFactory ComposeUiNode = ComposeNodeConstructors.nodeConstructor;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(ComposeUiNode);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    com.vk.push.core.utils.a.i(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.update(ComposeNodeConstructors.setModifier, composer, toolbarContainerModifier);
                // Each recognised state type gets its own replace group with a fixed key, so
                // switching types replaces the content instead of reusing the previous branch's
                // slots.
                if (state instanceof ru.evtatia.sdk.auth.finishing.success.presentation.b) {
                    composerImpl.startReplaceGroup(-208524882);
                    com.vk.push.core.remote.config.omicron.segment.a.v((ru.evtatia.sdk.auth.finishing.success.presentation.b) state,
                            secondaryAction, itemsAction, composer, 0);
                    composerImpl.end(false);
                } else if (state instanceof ru.evtatia.sdk.auth.finishing.success.presentation.f) {
                    composerImpl.startReplaceGroup(-208518359);
                    com.vk.push.core.remote.config.omicron.segment.a.n(composer, 6);
                    composerImpl.end(false);
                } else if (state instanceof ru.evtatia.sdk.auth.finishing.success.presentation.e) {
                    composerImpl.startReplaceGroup(-208515897);
                    com.vk.push.core.remote.config.omicron.segment.a.w((ru.evtatia.sdk.auth.finishing.success.presentation.e) state,
                            callbackAction, labelAction, composer, 0);
                    composerImpl.end(false);
                } else {
                    // Any other state type is rejected with an exception rather than rendering
                    // nothing.
                    throw ExceptionFactory.unexpectedState(-208526826, composerImpl, false);
                }
                // Closes the node opened by startReusableNode; each branch first closes its own
                // group with end(false).
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
            default: {
                // Default variant: primary holds the state, secondary the QR auth configuration,
                // and the other three fields hold actions. It lays out a column instead of a box.
                FinishingScope arrangement = (FinishingScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                arrangement.getClass();
                if ((intValue & 6) == 0)
                    intValue |= ((ComposerImpl) composer).changedInstance(arrangement) ? 4 : 2;
                if ((intValue & 19) == 18) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.isSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return KotlinUnit.INSTANCE;
                    }
                }
                Modifier size = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.d.c, arrangement);
                ru.evtatia.sdk.auth.qrAuth.info.presentation.i state = (ru.evtatia.sdk.auth.qrAuth.info.presentation.i) this.primary;
                QrAuthConfig qrAuthConfig = (QrAuthConfig) this.secondary;
                Function0 itemsAction = (Function0) this.items;
                Function0 callbackAction = (Function0) this.callback;
                Function0 labelAction = (Function0) this.label;
                ColumnMeasurePolicy measurePolicy = ColumnMeasurer.columnMeasurePolicy(SpacingSpec.defaultArrangement, Alignment.columnAlignment, composer, 0);
                int keyHash = DrawableShape.currentKeyHash(composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                CompositionLocalMap localMap = composerImpl.currentLocalMap();
                Modifier toolbarContainerModifier = ModifierFactory.materialize(composer, size);
                ComposeNodeConstructors nodeCompanion = ComposeNodeHolder.companion;
                nodeCompanion.getClass();
                ComposeNodeFactory ComposeUiNode = ComposeNodeConstructors.nodeConstructor;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(ComposeUiNode);
                } else {
                    composerImpl.useNode();
                }
                ComposeNodeKey keyHashSetter = com.vk.push.core.remote.config.omicron.segment.a.a(nodeCompanion, composer, measurePolicy, composer, localMap);
                if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    com.vk.push.core.utils.a.i(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeNodeSetter.update(ComposeNodeConstructors.setModifier, composer, toolbarContainerModifier);
                // Four state types are handled, each in its own replace group. The action in the
                // third field is used by two of them, and any other type throws.
                if (state instanceof ru.evtatia.sdk.auth.qrAuth.info.presentation.h) {
                    composerImpl.startReplaceGroup(1208077843);
                    com.vk.push.core.utils.a.J(composer, 0);
                    composerImpl.end(false);
                } else if (state instanceof ru.evtatia.sdk.auth.qrAuth.info.presentation.e) {
                    composerImpl.startReplaceGroup(1208080088);
                    com.vk.push.core.utils.a.D((ru.evtatia.sdk.auth.qrAuth.info.presentation.e) state, qrAuthConfig,
                            itemsAction, callbackAction, composer, 6);
                    composerImpl.end(false);
                } else if (state instanceof ru.evtatia.sdk.auth.qrAuth.info.presentation.g) {
                    composerImpl.startReplaceGroup(1208088356);
                    com.vk.push.core.utils.a.F((ru.evtatia.sdk.auth.qrAuth.info.presentation.g) state, labelAction,
                            composer, 0);
                    composerImpl.end(false);
                } else if (state instanceof ru.evtatia.sdk.auth.qrAuth.info.presentation.f) {
                    composerImpl.startReplaceGroup(1208092098);
                    com.vk.push.core.utils.a.E((ru.evtatia.sdk.auth.qrAuth.info.presentation.f) state, itemsAction,
                            composer, 0);
                    composerImpl.end(false);
                } else {
                    throw ExceptionFactory.unexpectedState(1208076364, composerImpl, false);
                }
                composerImpl.end(true);
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
