/*
 * Implements thirty small callbacks in one Function1 class. Each static instance fixes a kind from
 * 0 to 29, and invoke switches on that kind to cast its argument and run the matching behaviour.
 * The kinds cover transform-origin packing, default animation values, view factories for a
 * Context, finding the hosting Activity, layer and placement updates, remeasure and relayout
 * requests, and formatting a map entry. Most kinds return KotlinUnit.INSTANCE, and an argument of
 * the wrong type fails at the cast with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Map;

import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextCaption1View;

public final class UiCallbackFunction extends LambdaBase implements Function1 {
    public static final UiCallbackFunction originToVector = new UiCallbackFunction(1, 0);
    public static final UiCallbackFunction vectorToOrigin = new UiCallbackFunction(1, 1);
    public static final UiCallbackFunction defaultAnimationSpec = new UiCallbackFunction(1, 2);
    public static final UiCallbackFunction defaultTransition = new UiCallbackFunction(1, 3);
    public static final UiCallbackFunction notImplementedError = new UiCallbackFunction(1, 4);
    public static final UiCallbackFunction emptyPropertyBlock = new UiCallbackFunction(1, 5);
    public static final UiCallbackFunction emptyPropertyBlockAlt = new UiCallbackFunction(1, 6);
    public static final UiCallbackFunction popOff = new UiCallbackFunction(1, 7);
    public static final UiCallbackFunction emptyButtonBlock = new UiCallbackFunction(1, 8);
    public static final UiCallbackFunction buttonStyleBlock = new UiCallbackFunction(1, 9);
    public static final UiCallbackFunction imageViewFactory = new UiCallbackFunction(1, 10);
    public static final UiCallbackFunction captionViewFactory = new UiCallbackFunction(1, 11);
    public static final UiCallbackFunction captionViewFactoryAlt = new UiCallbackFunction(1, 12);
    public static final UiCallbackFunction bodyViewFactory = new UiCallbackFunction(1, 13);
    public static final UiCallbackFunction bodyViewFactoryAlt = new UiCallbackFunction(1, 14);
    public static final UiCallbackFunction findActivity = new UiCallbackFunction(1, 15);
    public static final UiCallbackFunction updateLayerBlock = new UiCallbackFunction(1, 16);
    public static final UiCallbackFunction entryToString = new UiCallbackFunction(1, 17);
    public static final UiCallbackFunction invalidateLayer = new UiCallbackFunction(1, 18);
    public static final UiCallbackFunction onPlacementChanged = new UiCallbackFunction(1, 19);
    public static final UiCallbackFunction onObservedReadsChanged = new UiCallbackFunction(1, 20);
    public static final UiCallbackFunction isInvalidScope = new UiCallbackFunction(1, 21);
    public static final UiCallbackFunction remeasure = new UiCallbackFunction(1, 22);
    public static final UiCallbackFunction remeasureAlt = new UiCallbackFunction(1, 23);
    public static final UiCallbackFunction relayout = new UiCallbackFunction(1, 24);
    public static final UiCallbackFunction relayoutAlt = new UiCallbackFunction(1, 25);
    public static final UiCallbackFunction scheduledRemeasure = new UiCallbackFunction(1, 26);
    public static final UiCallbackFunction scheduledRelayout = new UiCallbackFunction(1, 27);
    public static final UiCallbackFunction dispatchOnPositioned = new UiCallbackFunction(1, 28);
    public static final UiCallbackFunction emptyPathBlock = new UiCallbackFunction(1, 29);
    /**
     * Selects the branch in invoke; kind 29 and any larger value fall to the default branch.
     */
    public final int kind;

    /**
     * The first argument goes to LambdaBase unchanged, and every static instance passes 1.
     */
    public UiCallbackFunction(int i, int i10) {
        super(i);
        this.kind = i10;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 unpacks a TransformOrigin: the high 32 bits become x and the low 32 bits
                // become y, each reinterpreted as float bits.
                long packedValue = ((TransformOrigin) obj).packedValue;
                return new Vector2D(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) (packedValue & 4294967295L)));
            case 1:
                Vector2D pivot = (Vector2D) obj;
                // Kind 1 packs a Vector2D's x and y back into a TransformOrigin through
                // packFloats.
                return new TransformOrigin(ComposeNodeSetter.packFloats(pivot.x, pivot.y));
            // Kinds 2 and 3 ignore the transition state and return the same defaults on every
            // call.
            case 2:
                TransitionState transitionState = (TransitionState) obj;
                return AnimationSpecs.springSpec(0.0f, 0.0f, null, 7);
            case 3:
                TransitionState transitionState2 = (TransitionState) obj;
                return TransitionDefaults.DEFAULT;
            // Kind 4 always throws: getClass dereferences the argument, so null fails with
            // NullPointerException and anything else fails with IllegalStateException.
            case 4:
                ((Throwable) obj).getClass();
                throw new IllegalStateException("Error not implemented");
            // Kinds 5, 6, 8 and 29 only cast the argument and return Unit, acting as empty blocks,
            // although the cast still rejects a wrong type.
            case 5:
                PropertyBuilder prop = (PropertyBuilder) obj;
                return KotlinUnit.INSTANCE;
            case 6:
                PropertyBuilder prop2 = (PropertyBuilder) obj;
                return KotlinUnit.INSTANCE;
            case 7:
                // Kind 7 forwards to popOff with a fixed 7 and returns its result.
                return ((PopOffTarget) obj).popOff(7);
            case 8:
                ButtonScope buttonScope = (ButtonScope) obj;
                return KotlinUnit.INSTANCE;
            case 9:
                // Kind 9 applies the button style with the base color and zeros for the other
                // values passed here.
                ButtonScope.applyStyle((ButtonScope) obj, ColorAlphaUtil.baseColor, 0L, 0L, 0.0f, 126);
                return KotlinUnit.INSTANCE;
            case 10:
                Context it = (Context) obj;
                ImageView imageView = new ImageView(it);
                // Kind 10 creates an ImageView that scales its image down to fit inside the view
                // but never scales it up.
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                return imageView;
            case 11:
                Context context = (Context) obj;
                // Kinds 11 and 12 build the same caption view, and kinds 13 and 14 build the same
                // body view, each from the given Context with the same extra arguments.
                return new TextCaption1View(context, null, 0, 6, null);
            case 12:
                Context context_ = (Context) obj;
                return new TextCaption1View(context_, null, 0, 6, null);
            case 13:
                Context context2 = (Context) obj;
                return new TextBodyView(context2, null, 0, 6, null);
            case 14:
                Context context_2 = (Context) obj;
                return new TextBodyView(context_2, null, 0, 6, null);
            case 15:
                ComposeScope composed = (ComposeScope) obj;
                // walks the context wrappers until an Activity is found
                for (Context context_3 = (Context) LocalAccess.read(composed, AndroidCompositionLocals_androidKt.b_2); context_3 instanceof ContextWrapper; context_3 = ((ContextWrapper) context_3).getBaseContext()) {
                    // An Activity is itself a ContextWrapper, so this check sees it before the
                    // loop unwraps further.
                    if (context_3 instanceof Activity) {
                        return (Activity) context_3;
                    }
                }
                // Returns null when the chain ends at a context that is neither an Activity nor a
                // wrapper, or when the local holds null.
                return null;
            case 16:
                LayerObserverScope layerScope = (LayerObserverScope) obj;
                // Kind 16 does nothing for an invalid owner scope or a released coordinator.
                if (layerScope.isValidOwnerScope()) {
                    LayerCoordinator coordinator = layerScope.coordinator;
                    if (!coordinator.released) {
                        Function1 block = layerScope.element.layerBlock();
                        ObjectSet layers = coordinator.layers;
                        // A null layer block removes each tracked layer from the coordinator and
                        // then clears the set.
                        if (block == null) {
                            if (layers != null) {
                                Object[] objArr = layers.elements;
                                long[] jArr = layers.metadata;
                                // With fewer than two metadata words the scan is skipped and only
                                // clear runs.
                                int length = jArr.length - 2;
                                if (length >= 0) {
                                    int i6 = 0;
                                    // scans the metadata groups, eight slots per long, for occupied slots
                                    while (true) {
                                        long j10 = jArr[i6];
                                        if ((((~j10) << 7) & j10 & (-9187201950435737472L)) != -9187201950435737472L) {
                                            // Gives the number of slots to scan in this group: 8
                                            // while i6 is below length and 7 on the last group;
                                            // for example, with length 2, groups 0 and 1 scan 8
                                            // slots and group 2 scans 7.
                                            int i10 = 8 - ((~(i6 - length)) >>> 31);
                                            for (int i11 = 0; i11 < i10; i11++) {
                                                // A low byte below 128 marks an occupied slot, whose
                                                // element sits at index i6*8 + i11; for example,
                                                // group 2 slot 3 is element 19.
                                                if ((255 & j10) < 128) {
                                                    coordinator.removeLayer((LayerModifier) objArr[(i6 << 3) + i11]);
                                                }
                                                j10 >>= 8;
                                            }
                                            // Only the last group scans fewer than 8 slots, so
                                            // this ends the loop once that group is done.
                                            if (i10 != 8) {
                                                break;
                                            }
                                        }
                                        if (i6 == length) {
                                            break;
                                        }
                                        i6++;
                                    }
                                }
                                layers.clear();
                            }
                        } else {
                            // For a non-null block, reads are observed for this scope first, and
                            // then the block is stored on the coordinator.
                            coordinator.observeReads(layerScope, 9223372034707292159L, 0L);
                            coordinator.layerBlock = block;
                        }
                    }
                }
                return KotlinUnit.INSTANCE;
            case 17:
                Map.Entry<EntryKey, Object> it2 = (Map.Entry) obj;
                Object value = it2.getValue();
                // Byte arrays are joined element by element with ", ", and other values go through
                // String.valueOf, so a null value prints as null.
                String valueText = value instanceof byte[] ? ByteArrays.join((byte[]) value, ", ", null, 56) : String.valueOf(it2.getValue());
                // The key name, " = " and the value text are built on a StringBuilder that starts
                // with two spaces.
                return Strings.build(it2.getKey().name, " = ", valueText, new StringBuilder("  "));
            case 18:
                PositionCoordinator positionCoordinator = (PositionCoordinator) obj;
                OwnedLayer layer = positionCoordinator.layer;
                // Kind 18 invalidates the coordinator's layer only when one exists.
                if (layer != null) {
                    layer.invalidate();
                }
                return KotlinUnit.INSTANCE;
            case 19:
                PositionCoordinator positionCoordinator2 = (PositionCoordinator) obj;
                // Kind 19 acts only for a valid scope whose coordinator is placed in the tree.
                if (positionCoordinator2.isValidOwnerScope() && positionCoordinator2.isPlacedInTree(true)) {
                    ElementType layoutNode = positionCoordinator2.layoutNode;
                    LayoutStateTracker layoutState = layoutNode.layoutDelegate;
                    // When work is pending, a pending measure or layout first requests a
                    // remeasure, and the delegate is marked dirty in both cases.
                    if (layoutState.pendingCount > 0) {
                        if (layoutState.measurePending || layoutState.layoutPending) {
                            layoutNode.requestRemeasure(false);
                        }
                        layoutState.delegate.markDirty();
                    }
                    layoutNode.refreshLayout();
                    LayoutOwner owner = OwnerLookup.requireOwner(layoutNode);
                    RectManager rectManager = owner.getRectManager();
                    // A move of the outer coordinator changes the node's position and bounds,
                    // while an inner coordinator only changes a layer.
                    if (positionCoordinator2 == layoutNode.nodes.outer) {
                        rectManager.onPositionChanged(layoutNode, false);
                        rectManager.onBoundsChanged(layoutNode);
                    } else {
                        rectManager.onLayerChanged(layoutNode);
                    }
                    // A positioned callback is requested only when the node has callbacks
                    // registered.
                    if (layoutNode.positionedCallbacks > 0) {
                        owner.requestOnPositionedCallback(layoutNode);
                    }
                }
                return KotlinUnit.INSTANCE;
            case 20:
                ObserverNodeScope observerScope = (ObserverNodeScope) obj;
                if (observerScope.isValidOwnerScope()) {
                    // Kind 20 notifies the node only while its scope is still valid.
                    observerScope.node.onReadsChanged();
                }
                return KotlinUnit.INSTANCE;
            case 21:
                // Kind 21 returns true for an invalid scope, boxed as a Boolean.
                return !((OwnerScope) obj).isValidOwnerScope();
            case 22:
                ElementType needsRemeasure = (ElementType) obj;
                // Kinds 22 to 28 act only on attached nodes and otherwise just return Unit; kinds
                // 22 and 23 request a remeasure and kinds 24 and 25 a relayout, all passing false.
                if (needsRemeasure.isAttached()) {
                    needsRemeasure.requestRemeasure(false);
                }
                return KotlinUnit.INSTANCE;
            case 23:
                ElementType needRemeasure = (ElementType) obj;
                if (needRemeasure.isAttached()) {
                    needRemeasure.requestRemeasure(false);
                }
                return KotlinUnit.INSTANCE;
            case 24:
                ElementType needsRelayout = (ElementType) obj;
                if (needsRelayout.isAttached()) {
                    needsRelayout.requestRelayout(false);
                }
                return KotlinUnit.INSTANCE;
            case 25:
                ElementType needRelayout = (ElementType) obj;
                if (needRelayout.isAttached()) {
                    needRelayout.requestRelayout(false);
                }
                return KotlinUnit.INSTANCE;
            case 26:
                ElementType needsRemeasure2 = (ElementType) obj;
                if (needsRemeasure2.isAttached()) {
                    // Kinds 26 and 27 go through the static schedule helpers with false and 7
                    // rather than calling the request methods directly.
                    ElementType.scheduleRemeasure(needsRemeasure2, false, 7);
                }
                return KotlinUnit.INSTANCE;
            case 27:
                ElementType needRemeasure2 = (ElementType) obj;
                if (needRemeasure2.isAttached()) {
                    ElementType.scheduleRelayout(needRemeasure2, false, 7);
                }
                return KotlinUnit.INSTANCE;
            case 28:
                ElementType needsOnPositionedDispatch = (ElementType) obj;
                if (needsOnPositionedDispatch.isAttached()) {
                    // Kind 28 dispatches the node's on-positioned callbacks.
                    needsOnPositionedDispatch.dispatchOnPositioned();
                }
                return KotlinUnit.INSTANCE;
            default:
                PathScope pathScope = (PathScope) obj;
                return KotlinUnit.INSTANCE;
        }
    }
}
