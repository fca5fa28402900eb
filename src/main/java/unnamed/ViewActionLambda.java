/*
 * Packs many unrelated one-argument callbacks into one class. The kind chosen at construction
 * selects which case of invoke runs, and p1, p2 and p3 hold that case's captured values, cast to
 * whatever the case expects. The cases draw an embedded Android view, create list and lifecycle
 * observers for effects, search for drag-and-drop targets, and animate a graphics layer. Others
 * choose a transform origin, filter a focus search, set up a TextView, swap painters, remove a
 * pre-draw listener, replay a pending IPC request and fill a JSONObject from decoded byte arrays.
 * Some cases only act and return KotlinUnit.INSTANCE, and the rest return a value the caller uses.
 */
package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.lifecycle.LifecycleOwner;

import coil.size.ViewSizeResolver$size$3$preDrawListener$1;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewActionLambda extends LambdaBase implements Function1 {
    /**
     * Chooses the case in invoke: 0 to 11 each have their own case, and any other value runs the
     * default JSON case.
     */
    public final int kind;
    /**
     * The captured values have types that differ per kind and are fixed only by the casts in each
     * case, so a mismatch shows up as ClassCastException when invoke runs, not at construction.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DrawScope drawWithContent = (DrawScope) obj;
                AndroidViewHolder holder = (AndroidViewHolder) this.p1;
                ElementType nodeLayoutState = (ElementType) this.p2;
                AndroidViewHolder targetHolder = (AndroidViewHolder) this.p3;
                LayoutNode layoutNode = drawWithContent.nodeHolder().current();
                // 8 is View.GONE: a gone view is not drawn, but the call still returns Unit.
                if (holder.getView().getVisibility() != 8) {
                    // isDrawing is set only around the drawAndroidView call and cleared right
                    // after it.
                    holder.isDrawing = true;
                    NodeOwner owner = nodeLayoutState.owner;
                    // Drawing happens only when the layout state's owner is an AndroidComposeView;
                    // any other owner, or null, skips the draw while isDrawing is still toggled.
                    AndroidComposeView androidComposeView = owner instanceof AndroidComposeView ? (AndroidComposeView) owner : null;
                    if (androidComposeView != null) {
                        androidComposeView.drawAndroidView(targetHolder, ViewRectFactory.create(layoutNode));
                    }
                    holder.isDrawing = false;
                }
                return KotlinUnit.INSTANCE;
            case 1:
                CompositionScope effect = (CompositionScope) obj;
                SnapshotStateList states = (SnapshotStateList) this.p1;
                ListProvider listProvider = (ListProvider) this.p2;
                // The effect scope is unused; the ListObserver returned carries the state list, p3
                // and the provider, and becomes the effect's result.
                return new ListObserver(states, this.p3, listProvider, 0);
            case 2:
                CompositionScope effect2 = (CompositionScope) obj;
                LifecycleBinder binder = (LifecycleBinder) this.p1;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.p3;
                ClosingObserver observer = (ClosingObserver) this.p2;
                // The observer is bound to the lifecycle owner at once, and the HandleWrapper
                // returned, tagged 4, refers to that same observer.
                binder.bind(lifecycleOwner, observer);
                return new HandleWrapper(observer, 4);
            case 3:
                DragAndDropEvent event = (DragAndDropEvent) obj;
                // The event object is cast straight to DragTarget, so it must implement both
                // types.
                DragTarget child = (DragTarget) event;
                // Traversal continues by default; it is cancelled only for a child that the
                // manager wants and that matches the parent node, and that child's event is first
                // stored in the holder in p1.
                TraversalState traverseVisibility = TraversalState.ContinueTraversal;
                // p3 supplies the owner whose drag-and-drop manager decides whether this child is
                // a target at all.
                if (ContainerKt.owner((DragTarget) this.p3).getDragAndDropManager().isInterestedTarget(child)) {
                    DragAndDropModifierNode parent = (DragAndDropModifierNode) this.p2;
                    if (DrawableShape.matches(child, CoroutineContextOps.of(parent))) {
                        ((StateHolder) this.p1).value = event;
                        traverseVisibility = TraversalState.CancelTraversal;
                    }
                }
                return traverseVisibility;
            case 4:
                GraphicsScope graphicsLayer = (GraphicsScope) obj;
                AnimatedState animatedScale = (AnimatedState) this.p3;
                AnimatedState animatedTranslation = (AnimatedState) this.p1;
                AnimatedState animatedAlpha = (AnimatedState) this.p2;
                // p1's value sets alpha, p3's value sets both scale axes and p2's value sets the
                // transform origin; any null state leaves the default of 1.0 or the centre origin.
                float f = animatedTranslation != null ? ((Number) animatedTranslation.getValue()).floatValue() : 1.0f;
                GraphicsLayer scope = (GraphicsLayer) graphicsLayer;
                scope.setAlpha(f);
                scope.setScaleY(animatedScale != null ? ((Number) animatedScale.getValue()).floatValue() : 1.0f);
                scope.setScaleX(animatedScale != null ? ((Number) animatedScale.getValue()).floatValue() : 1.0f);
                scope.setTransformOrigin(animatedAlpha != null ? ((TransformOrigin) animatedAlpha.getValue()).packedValue : TransformOrigin.CENTER);
                return KotlinUnit.INSTANCE;
            case 5:
                EnterExitState state = (EnterExitState) obj;
                TransitionData data = (TransitionData) this.p2;
                TransformOrigin origin;
                // Visible takes the origin in p1, while PreEnter and PostExit read the spec but
                // settle on null, and any other state throws; a null origin, including a null p1,
                // becomes TransformOrigin.CENTER.
                switch (state) {
                    case Visible:
                        origin = (TransformOrigin) this.p1;
                        break;
                    case PreEnter:
                        AnimationSpec animationSpec = data.spec;
                        origin = null;
                        break;
                    case PostExit:
                        AnimationSpec animationSpec2 = data.spec;
                        origin = null;
                        break;
                    default:
                        Logger2.ListenerErrorHelper.throwNotSupported();
                        return null;
                }
                return new TransformOrigin(origin != null ? origin.packedValue : TransformOrigin.CENTER);
            case 6:
                FocusNode focusNode = (FocusNode) obj;
                boolean found = false;
                // The start node in p1 is skipped and yields false, and reaching the root of the
                // focus state in p3 throws instead of testing the root.
                if (!Objects2.equal(focusNode, (FocusNode) this.p1)) {
                    if (Objects2.equal(focusNode, ((FocusState) this.p3).root)) {
                        Logger2.ListenerErrorHelper.throwIllegalState("Focus search landed at the root.");
                        return null;
                    }
                    // Any other node is decided by the predicate in p2, whose Boolean is returned
                    // boxed.
                    found = ((Boolean) ((Function1) this.p2).invoke(focusNode)).booleanValue();
                }
                return found;
            case 7:
                Context context = (Context) obj;
                // A null context throws NullPointerException here, before the factory in p1 builds
                // the TextView.
                context.getClass();
                TextView textView = (TextView) ((Function1) this.p1).invoke(context);
                Function0 appearance = (Function0) this.p3;
                Function0 singleLine = (Function0) this.p2;
                // The style resource id comes from p3 each time a view is built, and p2 switches
                // on one-line mode with an ellipsis at the end only when it returns true.
                textView.setTextAppearance(((Number) appearance.invoke()).intValue());
                if (((Boolean) singleLine.invoke()).booleanValue()) {
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                return textView;
            case 8:
                CompositionScope effect3 = (CompositionScope) obj;
                LifecycleBinder binder2 = (LifecycleBinder) this.p1;
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) this.p3;
                DisposableObserver observer2 = (DisposableObserver) this.p2;
                // Same as kind 2, but with a DisposableObserver and a HandleWrapper tagged 11.
                binder2.bind(lifecycleOwner2, observer2);
                return new HandleWrapper(observer2, 11);
            case 9:
                PainterHolder input = (PainterHolder) obj;
                // Swaps the painter while keeping the wrapper's form: PainterOnly takes p1, and
                // PainterWithBounds takes p3 when its content scale is a ContentScaleTag and p2
                // otherwise. A null replacement, or any other input type, returns the input
                // unchanged.
                if (input instanceof PainterOnly) {
                    Painter mapped = (Painter) this.p1;
                    if (mapped != null) {
                        input = new PainterOnly(mapped);
                    }
                } else if (input instanceof PainterWithBounds) {
                    PainterWithBounds painterWithBounds = (PainterWithBounds) input;
                    Bounds bounds = painterWithBounds.bounds;
                    if (bounds.contentScale instanceof ContentScaleTag) {
                        Painter mapped2 = (Painter) this.p3;
                        if (mapped2 != null) {
                            input = new PainterWithBounds(mapped2, bounds);
                        }
                    } else {
                        Painter mapped3 = (Painter) this.p2;
                        if (mapped3 != null) {
                            input = new PainterWithBounds(mapped3, bounds);
                        }
                    }
                }
                return input;
            case 10:
                Throwable throwable = (Throwable) obj;
                ViewHolderRef holderRef = (ViewHolderRef) this.p1;
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) this.p3;
                ViewSizeResolver$size$3$preDrawListener$1 listener = (ViewSizeResolver$size$3$preDrawListener$1) this.p2;
                // The observer captured in p3 may have died since the listener was added, and
                // ViewTreeObserver methods throw on a dead observer, so the view's current
                // observer is used instead; p1 must then be a ViewHolderImpl.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(listener);
                } else {
                    ((ViewHolderImpl) holderRef).view.getViewTreeObserver().removeOnPreDrawListener(listener);
                }
                return KotlinUnit.INSTANCE;
            case 11:
                com.vk.push.core.ipc.h pendingRequest = (com.vk.push.core.ipc.h) obj;
                // A null pending request throws here, before anything is logged.
                pendingRequest.getClass();
                com.vk.push.core.ipc.g ipcLogger = (com.vk.push.core.ipc.g) this.p1;
                ipcLogger.f().info("Executing pending request as connection is alive now");
                try {
                    // The request runs against the interface in p3 with the value in p2, and the
                    // third argument is a fixed constant.
                    pendingRequest.a((IInterface) this.p3, (com.vk.push.common.a) this.p2, com.vk.push.core.ipc.a.y);
                } catch (Exception exception) {
                    // The call does not declare RemoteException, so it is picked out by type here.
                    if (!(exception instanceof RemoteException)) {
                        // Any other exception is rethrown unchanged and is not logged.
                        throw sneakyThrow(exception);
                    }
                    // A RemoteException is logged and converted by the request's own mapping
                    // function, and the result is passed to the request's field b through the
                    // helper instead of being thrown.
                    ipcLogger.f().error("Could not execute request");
                    com.vk.push.core.utils.a.O(pendingRequest.b, pendingRequest.a.invoke((RemoteException) exception));
                }
                return KotlinUnit.INSTANCE;
            default:
                // Each string below is decoded by keeping one byte and then skipping the next listed count of bytes.
                JSONObject json = (JSONObject) obj;
                // The key's bytes are read under the 14 gaps below, and the loop stops once the
                // position reaches 55 even if gaps remain.
                byte[] bytes = {97, 92, -24, 99, -59, 99, 98, -1, 116, -70, -5, 105, 127, 108, -39, 118, -70, -113, 80, 105, -29, 81, 24, -74, 116, -18, -4, 75, 76, 121, -120, 72, 95, -79, -15, 48, 115, 36, -91, 116, -66, 92, 51, 121, 97, -85, -12, 54, -65, 116, -19, 93, 101, 6, 24};
                // The gaps are boxed into a list so the loop can read them with get, and gapIndex
                // stops growing at the list size, after which no bytes are skipped.
                Integer[] gapValues = new Integer[14];
                int[] steps = {4, 2, 2, 3, 3, 4, 4, 2, 3, 2, 4, 4, 2, 2};
                for (int i = 0; i < 14; i++) {
                    gapValues[i] = Integer.valueOf(steps[i]);
                }
                List gaps = CollectionUtils.toList(gapValues);
                ArrayList decoded = new ArrayList();
                int gapIndex = 0;
                int pos = 0;
                while (pos < 55) {
                    // The while test runs before each read, so a position pushed to or past the
                    // bound by a gap ends the loop before any index outside the array is read.
                    pos = ByteLists.appendAndAdvance(bytes[pos], decoded, pos, 1);
                    if (gapIndex < gaps.size()) {
                        pos += ((Number) gaps.get(gapIndex)).intValue();
                        gapIndex++;
                    }
                }
                Charset charset = Charsets.UTF_8;
                // The collected bytes are read as UTF-8 to form the JSON key.
                String name = new String(Collections2.toByteArray(decoded), charset);
                ru.fp.sdk.corext.i variant = (ru.fp.sdk.corext.i) this.p1;
                String value;
                // The value depends on the ordinal of the enum in p1: ordinals 0 to 6 each decode
                // their own byte array in the same way, and any other ordinal throws before the
                // JSON is touched.
                switch (variant.ordinal()) {
                    case 0:
                        // As in every branch, the loop bound matches the array length (33 here),
                        // so the bound is the end of the array.
                        byte[] bytes1 = {117, 35, 29, 110, -24, -26, -30, -21, 107, -106, -46, 121, -3, 110, -103, 122, 78, -55, 111, 83, 29, 122, -107, 119, -111, 105, -86, -100, 110, -84, 35, 13, -50};
                        Integer[] gapValues1 = new Integer[7];
                        int[] steps1 = {2, 4, 4, 4, 4, 4, 4};
                        for (int i = 0; i < 7; i++) {
                            gapValues1[i] = Integer.valueOf(steps1[i]);
                        }
                        List gaps1 = CollectionUtils.toList(gapValues1);
                        ArrayList decoded1 = new ArrayList();
                        int gapIndex1 = 0;
                        int pos1 = 0;
                        while (pos1 < 33) {
                            pos1 = ByteLists.appendAndAdvance(bytes1[pos1], decoded1, pos1, 1);
                            if (gapIndex1 < gaps1.size()) {
                                pos1 += ((Number) gaps1.get(gapIndex1)).intValue();
                                gapIndex1++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded1), charset);
                        break;
                    case 1:
                        byte[] bytes2 = {99, -59, -28, -96, -13, 114, 44, -121, -127, 101, -25, 81, 97, -93, 125, 25, 116, -78, 115, -50, 101, 44, -15, 100, 122, -118, -91};
                        Integer[] gapValues2 = new Integer[7];
                        int[] steps2 = {4, 3, 2, 3, 3, 2, 3};
                        for (int i = 0; i < 7; i++) {
                            gapValues2[i] = Integer.valueOf(steps2[i]);
                        }
                        List gaps2 = CollectionUtils.toList(gapValues2);
                        ArrayList decoded2 = new ArrayList();
                        int gapIndex2 = 0;
                        int pos2 = 0;
                        while (pos2 < 27) {
                            pos2 = ByteLists.appendAndAdvance(bytes2[pos2], decoded2, pos2, 1);
                            if (gapIndex2 < gaps2.size()) {
                                pos2 += ((Number) gaps2.get(gapIndex2)).intValue();
                                gapIndex2++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded2), charset);
                        break;
                    case 2:
                        byte[] bytes3 = {114, 46, 63, -57, -33, 101, -126, 19, 115, 66, 29, -48, -26, 117, 31, -28, 109, 41, -17, -108, 37, 101, 11, -20, -89, 100, 40, -127, 66, -56};
                        Integer[] gapValues3 = new Integer[7];
                        int[] steps3 = {4, 2, 4, 2, 4, 3, 4};
                        for (int i = 0; i < 7; i++) {
                            gapValues3[i] = Integer.valueOf(steps3[i]);
                        }
                        List gaps3 = CollectionUtils.toList(gapValues3);
                        ArrayList decoded3 = new ArrayList();
                        int gapIndex3 = 0;
                        int pos3 = 0;
                        while (pos3 < 30) {
                            pos3 = ByteLists.appendAndAdvance(bytes3[pos3], decoded3, pos3, 1);
                            if (gapIndex3 < gaps3.size()) {
                                pos3 += ((Number) gaps3.get(gapIndex3)).intValue();
                                gapIndex3++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded3), charset);
                        break;
                    case 3:
                        byte[] bytes4 = {112, -105, 100, 97, 81, -5, 11, 117, -24, 96, 115, -100, 113, 101, -115, -121, -62, 100, 20, -34, 51, 56};
                        Integer[] gapValues4 = new Integer[6];
                        int[] steps4 = {2, 3, 2, 2, 3, 4};
                        for (int i = 0; i < 6; i++) {
                            gapValues4[i] = Integer.valueOf(steps4[i]);
                        }
                        List gaps4 = CollectionUtils.toList(gapValues4);
                        ArrayList decoded4 = new ArrayList();
                        int gapIndex4 = 0;
                        int pos4 = 0;
                        while (pos4 < 22) {
                            pos4 = ByteLists.appendAndAdvance(bytes4[pos4], decoded4, pos4, 1);
                            if (gapIndex4 < gaps4.size()) {
                                pos4 += ((Number) gaps4.get(gapIndex4)).intValue();
                                gapIndex4++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded4), charset);
                        break;
                    case 4:
                        byte[] bytes5 = {115, 38, 98, 50, -32, 116, 37, -81, 111, -53, 54, 85, 112, 22, -106, -29, 112, 50, 110, -46, -93, 101, -78, -89, -80, -40, 100, -103, 55, 31, -58};
                        Integer[] gapValues5 = new Integer[7];
                        int[] steps5 = {4, 2, 3, 3, 4, 4, 4};
                        for (int i = 0; i < 7; i++) {
                            gapValues5[i] = Integer.valueOf(steps5[i]);
                        }
                        List gaps5 = CollectionUtils.toList(gapValues5);
                        ArrayList decoded5 = new ArrayList();
                        int gapIndex5 = 0;
                        int pos5 = 0;
                        while (pos5 < 31) {
                            pos5 = ByteLists.appendAndAdvance(bytes5[pos5], decoded5, pos5, 1);
                            if (gapIndex5 < gaps5.size()) {
                                pos5 += ((Number) gaps5.get(gapIndex5)).intValue();
                                gapIndex5++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded5), charset);
                        break;
                    case 5:
                        byte[] bytes6 = {115, -16, 89, -40, 116, 97, -83, -92, 97, -43, -63, 114, -49, -32, 110, 116, 88, 90, -115, 19, 101, 75, 45, -98, 2, 100, -77, 6};
                        Integer[] gapValues6 = new Integer[7];
                        int[] steps6 = {3, 3, 2, 3, 4, 4, 2};
                        for (int i = 0; i < 7; i++) {
                            gapValues6[i] = Integer.valueOf(steps6[i]);
                        }
                        List gaps6 = CollectionUtils.toList(gapValues6);
                        ArrayList decoded6 = new ArrayList();
                        int gapIndex6 = 0;
                        int pos6 = 0;
                        while (pos6 < 28) {
                            pos6 = ByteLists.appendAndAdvance(bytes6[pos6], decoded6, pos6, 1);
                            if (gapIndex6 < gaps6.size()) {
                                pos6 += ((Number) gaps6.get(gapIndex6)).intValue();
                                gapIndex6++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded6), charset);
                        break;
                    case 6:
                        byte[] bytes7 = {100, 94, 1, -25, -118, 101, -98, 125, 115, -107, -117, 116, 108, -10, 114, 24, -4, 111, 35, -14, 22, 101, 121, 94, 49, 122, 101, -121, -68, -109, 23, 100, 51, 40};
                        Integer[] gapValues7 = new Integer[9];
                        int[] steps7 = {4, 2, 2, 2, 2, 4, 3, 4, 2};
                        for (int i = 0; i < 9; i++) {
                            gapValues7[i] = Integer.valueOf(steps7[i]);
                        }
                        List gaps7 = CollectionUtils.toList(gapValues7);
                        ArrayList decoded7 = new ArrayList();
                        int gapIndex7 = 0;
                        int pos7 = 0;
                        while (pos7 < 34) {
                            pos7 = ByteLists.appendAndAdvance(bytes7[pos7], decoded7, pos7, 1);
                            if (gapIndex7 < gaps7.size()) {
                                pos7 += ((Number) gaps7.get(gapIndex7)).intValue();
                                gapIndex7++;
                            }
                        }
                        value = new String(Collections2.toByteArray(decoded7), charset);
                        break;
                    default:
                        Logger2.ListenerErrorHelper.throwNotSupported();
                        return null;
                }
                try {
                    // JSONObject.put declares JSONException, which is rethrown unchecked, and it
                    // replaces any earlier value under the same key.
                    json.put(name, value);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                // Optional extra field: the map in p3 is looked up by the string a of the object
                // in p2, and only a non-null entry adds a second key.
                Map map = (Map) this.p3;
                String mapKey = ((ru.fp.sdk.corext.f0) this.p2).a;
                String extra = (String) map.get(mapKey);
                if (extra != null) {
                    // The second key is decoded the same way, from 21 bytes and 6 gaps.
                    byte[] bytes8 = {105, -127, -40, 110, -85, 99, 106, 79, 84, 101, -70, -3, 99, -10, 26, 6, -83, 116, -80, 74, 15};
                    Integer[] gapValues8 = new Integer[6];
                    int[] steps8 = {2, 2, 2, 2, 4, 3};
                    for (int i = 0; i < 6; i++) {
                        gapValues8[i] = Integer.valueOf(steps8[i]);
                    }
                    List gaps8 = CollectionUtils.toList(gapValues8);
                    ArrayList decoded8 = new ArrayList();
                    int gapIndex8 = 0;
                    int pos8 = 0;
                    while (pos8 < 21) {
                        pos8 = ByteLists.appendAndAdvance(bytes8[pos8], decoded8, pos8, 1);
                        if (gapIndex8 < gaps8.size()) {
                            pos8 += ((Number) gaps8.get(gapIndex8)).intValue();
                            gapIndex8++;
                        }
                    }
                    try {
                        json.put(new String(Collections2.toByteArray(decoded8), charset), extra);
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
                return KotlinUnit.INSTANCE;
        }
    }

    /**
     * The second argument goes to p3 and the third to p2, so a call (a, b, c, k) gives p1 = a, p3
     * = b and p2 = c.
     */
    public ViewActionLambda(Object obj, Object obj2, Object obj3, int i) {
        super(1);
        this.kind = i;
        this.p1 = obj;
        this.p3 = obj2;
        this.p2 = obj3;
    }

    /**
     * Unlike the general constructor, this one keeps argument order: p1, p2 and p3 take the
     * holder, the layout state and the target holder.
     */
    public ViewActionLambda(AndroidViewHolder holder, ElementType nodeLayoutState, AndroidViewHolder targetHolder) {
        super(1);
        this.kind = 0;
        this.p1 = holder;
        this.p2 = nodeLayoutState;
        this.p3 = targetHolder;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns: the RuntimeException return type lets callers write throw sneakyThrow(e),
        // so the compiler sees that branch end.
        throw (T) thrown;
    }
}
