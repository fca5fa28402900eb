/*
 * One two-argument function object that runs one of six behaviours chosen by kind, using the two
 * objects captured at construction. The behaviours are: providing Android composition locals,
 * reporting newly appeared semantics nodes to content capture, composing popup content, composing
 * content that can be deactivated, running a coordinator's draw block, and registering with a push
 * provider. Any Throwable from a branch is rethrown unchanged, checked ones included, and every
 * branch returns the unit instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.PopupLayout;

import com.vk.push.core.base.AsyncCallback;
import com.vk.push.core.push.PushProvider;

public final class SwitchingLambda extends LambdaBase implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds the composition-locals variant: kind is always 0 and the int argument is ignored.
     */
    public SwitchingLambda(AndroidComposeView view, Function2 content, int i) {
        super(2);
        this.kind = 0;
        this.first = view;
        this.second = content;
    }

    public SwitchingLambda(int i, Object obj, Object obj2) {
        super(2);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (this.kind) {
                case 0: {
                    Composer composer = (Composer) obj;
                    AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals((AndroidComposeView) first, (Function2) second, composer, ChangedFlags.update(1));
                    return kotlinUnit;
                }
                case 1: {
                    int intValue = ((Number) obj).intValue();
                    SemanticsNodeInfo node = (SemanticsNodeInfo) obj2;
                    AndroidContentCaptureManager manager = (AndroidContentCaptureManager) second;
                    // Nodes whose id is already in the snapshot's known set are skipped, so only
                    // newly appeared nodes update the capture buffers and trigger a subtree
                    // notification.
                    if (!((SemanticsSnapshot) first).knownIds.contains(node.id)) {
                        manager.updateBuffersOnAppeared(intValue, node);
                        manager.notifySubtreeStateChangeIfNeeded();
                    }
                    return kotlinUnit;
                }
                case 2: {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    PopupLayout popupLayout = (PopupLayout) first;
                    // Only the low two bits of the changed mask matter here. For example, mask 2
                    // gives changed false and flag 0, while mask 3 gives changed true and flag 1.
                    // shouldExecute then decides between composing and skipping to the group end.
                    boolean changed = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flag, changed)) {
                        Object remembered = composerImpl.rememberedValue();
                        EmptyMarker empty = ComposerConstants.EMPTY;
                        // The semantics block is stored once, on first composition while the slot
                        // still holds the empty marker, and is reused afterwards.
                        if (remembered == empty) {
                            remembered = SharedLambdas.POPUP_SEMANTICS;
                            composerImpl.updateRememberedValue(remembered);
                        }
                        Function1 semanticsBlock = (Function1) remembered;
                        Modifier semanticsModifier = SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, semanticsBlock);
                        boolean layoutChanged = composerImpl.changed(popupLayout);
                        Object positionCallback = composerImpl.rememberedValue();
                        // The position callback is rebuilt whenever the popup layout instance
                        // differs from the previous composition, so it always refers to the
                        // current layout.
                        if (layoutChanged || positionCallback == empty) {
                            positionCallback = new LayoutCallback(popupLayout, 1);
                            composerImpl.updateRememberedValue(positionCallback);
                        }
                        // hidden until the popup position can be calculated
                        Modifier modifier = GraphicsModifiers.alpha(androidx.compose.ui.layout.a.e(semanticsModifier, (Function1) positionCallback),
                                popupLayout.getCanCalculatePosition() ? 1.0F : 0.0F);
                        Function2 content = (Function2) ((ObservableValue) second).getValue();
                        Object policy = composerImpl.rememberedValue();
                        // Like the semantics block, the measure policy is remembered once and
                        // reused on later compositions.
                        if (policy == empty) {
                            policy = MeasurePolicies.POPUP;
                            composerImpl.updateRememberedValue(policy);
                        }
                        MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentCompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                        Modifier materialized = ModifierFactory.materialize(composerImpl, modifier);
                        ComposeNodeHolder.Companion.getClass();
                        DefaultLocalProvider constructor = DescriptorDefaults.constructor;
                        // Emits the layout node: a new one is created while inserting, otherwise
                        // the existing node at this slot is reused, and then its measure policy,
                        // locals, key hash and modifier are set in that order.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeNodeSetter.set(DescriptorDefaults.setMeasurePolicy, composerImpl, measurePolicy);
                        ComposeNodeSetter.set(DescriptorDefaults.setCompositionLocalMap, composerImpl, localMap);
                        ComposeNodeKey composeNodeKey = DescriptorDefaults.setCompositeKeyHash;
                        // The key hash is written only when inserting or when the remembered value
                        // differs from the current hash, which avoids redundant writes on
                        // recomposition.
                        if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), hashCode)) {
                            StaticHelpers.configureHandler(hashCode, composerImpl, hashCode, composeNodeKey);
                        }
                        ComposeNodeSetter.set(DescriptorDefaults.setModifier, composerImpl, materialized);
                        NodeContent.invokeContent(0, content, composerImpl, true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlinUnit;
                }
                case 3: {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    boolean changed = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(flag, changed)) {
                        // The active flag is read once per composition, and both the group key and
                        // the changed check use that same value.
                        Boolean active = (Boolean) ((ActiveStateHolder) first).active.getValue();
                        boolean isActive = active;
                        Function2 content = (Function2) second;
                        // The group is keyed by the active flag, so switching between active and
                        // inactive reuses the group's slots.
                        composerImpl.startReusableGroup(active);
                        boolean activeChanged = composerImpl.changedBoolean(isActive);
                        if (isActive) {
                            content.invoke(composerImpl, 0);
                        } else {
                            // Inactive content must not have emitted nodes before its group is
                            // deactivated.
                            if (composerImpl.nodeCount != 0) {
                                ComposerErrors.runtimeError("No nodes can be emitted before calling dactivateToEndGroup");
                            }
                            // inactive content: deactivate the group, keeping its slots for reuse
                            if (!composerImpl.inserting) {
                                // If the flag is unchanged the group is already deactivated and is
                                // skipped. On a change, the group is deactivated and its pending
                                // invalidations are dropped.
                                if (!activeChanged) {
                                    composerImpl.skipReaderToGroupEnd();
                                } else {
                                    SlotCursor reader = composerImpl.reader;
                                    int start = reader.currentGroup;
                                    int end = reader.currentEnd;
                                    ChangeRecorder writer = composerImpl.changeWriter;
                                    writer.flush(false);
                                    writer.changeList.operations.push(ChangeOps.DEACTIVATE_CURRENT_GROUP);
                                    ComposerErrors.removeRange(start, end, composerImpl.invalidations);
                                    composerImpl.reader.skipToGroupEnd();
                                }
                            }
                        }
                        // When the reader is back at the group where reuse started, reuse mode is
                        // switched off and its marker is reset to -1 before the group is closed.
                        if (composerImpl.reusing && composerImpl.reader.parent == composerImpl.reusingGroup) {
                            composerImpl.reusingGroup = -1;
                            composerImpl.reusing = false;
                        }
                        // Closes the group opened by startReusableGroup; without it, the group
                        // stack would be unbalanced.
                        composerImpl.end(false);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlinUnit;
                }
                case 4: {
                    DrawCanvas canvas = (DrawCanvas) obj;
                    GraphicsLayerHandle layer = (GraphicsLayerHandle) obj2;
                    LayoutCoordinator coordinator = (LayoutCoordinator) first;
                    LayoutTreeNode layoutNode = coordinator.layoutNode;
                    // Draws only for attached nodes, and drawSkipped records the outcome either
                    // way. The canvas and layer are stored on the coordinator before the draw
                    // block runs through the owner's snapshot observer, under the
                    // commit-affecting-layer callback.
                    if (layoutNode.isAttached()) {
                        coordinator.drawCanvas = canvas;
                        coordinator.drawLayer = layer;
                        ArrayHelperHolder snapshotObserver = OwnerLookup.requireOwner(layoutNode).getSnapshotObserver();
                        CoordinatorState state = LayoutCoordinator.sharedState;
                        snapshotObserver.dispatch(coordinator, UiCallbackFunction.onCommitAffectingLayer, (DrawBlock) second);
                        coordinator.drawSkipped = false;
                    } else {
                        coordinator.drawSkipped = true;
                    }
                    return kotlinUnit;
                }
                // Any kind other than 0–4 registers with the push provider passed in. It uses the
                // captured string and the options of the captured registration, and reports
                // through the callback passed as the second argument.
                default: {
                    ((PushProvider) obj).registerForPushes((String) first, ((PushRegistration) second).options, (AsyncCallback) obj2);
                    return kotlinUnit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast lets checked exceptions from the branches escape invoke without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
