/*
 * Packs many different two-argument callbacks into one class. The constructor stores a payload
 * object and an int kind, and invoke switches on kind to cast the payload and both arguments to
 * the types that branch expects. The branches cover several jobs: rectangle hit tests, remember
 * and forget bookkeeping, Compose content calls, bottom sheet anchor layout, reactions to snapshot
 * changes, a flow context check, delimiter search and alignment. A payload or argument of the
 * wrong type for its kind fails with a ClassCastException at the cast, and any kind above 25 or
 * below 0 runs the default alignment branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.main.documents.DocumentListScreenKt;
import com.obrolio.feature.main.documents.DocumentListUiState;
import com.obrolio.feature.main.mchd.list.MchdListScreenKt;
import com.obrolio.feature.main.mchd.list.MchdListUiState;
import com.obrolio.feature.main.profile.ProfileScreenKt;
import com.obrolio.feature.main.profile.SubscriptionInfo;
import com.obrolio.feature.main.support.SupportListScreenKt;
import com.obrolio.feature.main.support.SupportListUiState;
import com.obrolio.feature.main.support.SupportThreadScreenKt;
import com.obrolio.feature.main.support.SupportThreadUiState;
import com.obrolio.feature.onboarding.ukep.common.PdfActionsKt;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;
import com.obrolio.feature.onboarding.ukep.issue.StatementCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

public final class DispatchingFunction2 implements TwoArgFunction {
    /**
     * Picks the branch that invoke runs; it is fixed at construction.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and works on; the type it must have depends on kind.
     */
    public final Object payload;

    public DispatchingFunction2(Object polyRef, int kind) {
        this.kind = kind;
        this.payload = polyRef;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int k = kind;
        Object poly = payload;
        switch (k) {
            case 0:
                {
                    // Mode 5 asks whether the two rectangles overlap; every other mode asks
                    // whether the center of the first rectangle lies inside the second.
                    RectMatcher u = (RectMatcher) poly;
                    RectF rect = (RectF) a;
                    RectF r = (RectF) b;
                    BoundsRect a8 = ContainerKt.toRect(rect);
                    BoundsRect b8 = ContainerKt.toRect(r);
                    boolean cond;
                    switch (u.mode) {
                        case 5: 
                            cond = a8.overlaps(b8);
                            break;
                        default: 
                            {
                                // center point of the first rect, packed as two float bit patterns
                                long p = a8.center();
                                // The high 32 bits hold x and the low 32 bits hold y, each read
                                // back as the bits of a float.
                                float px = Float.intBitsToFloat((int) (p >> 32));
                                float py = Float.intBitsToFloat((int) (p & 0xFFFFFFFFL));
                                boolean inX = px >= b8.left;
                                // The left and top edges are inclusive and the right and bottom
                                // edges are exclusive; for example, with b8 spanning x 0 to 10, a
                                // center at x = 10 gives false. The non-short-circuit & evaluates
                                // all four tests.
                                cond = inX & (px < b8.right) & (py >= b8.top) & (py < b8.bottom);
                                break;
                            }
                    }
                    return cond;
                }
            case 1:
                {
                    // Handles a value according to which of three interfaces it implements; one
                    // object can match more than one check and gets each matching treatment.
                    RememberDispatcher visitor = (RememberDispatcher) poly;
                    if (b instanceof ReleasableValue) {
                        ReleasableValue ann = (ReleasableValue) b;
                        SlotSet inner = (SlotSet) visitor.pendingReleases;
                        // pendingReleases starts null and is created on first use, so later calls
                        // add to the same set.
                        if (inner == null) {
                            SlotSet sentinel = SlotSets.EMPTY;
                            inner = new SlotSet();
                            visitor.pendingReleases = inner;
                        }
                        // A ReleasableValue is recorded both in the pendingReleases set and in the
                        // releasing list.
                        inner.insert(ann);
                        ((ReleaseList) visitor.releasing).add(ann);
                    }
                    if (b instanceof ForgetObserver) {
                        visitor.forget((ForgetObserver) b);
                    }
                    if (b instanceof ScopeUpdater) {
                        ((ScopeUpdater) b).release();
                    }
                    return KotlinUnit.INSTANCE;
                }
            case 2:
                {
                    InputHost host = (InputHost) poly;
                    Composer composer = (Composer) a;
                    // Calls the content with updateChangedFlags(1) as its changed mask; argument b
                    // is not read, and the same shape recurs in kinds 4, 7, 8 and 24.
                    CryptoUtils.render(host, composer, ComposeFlags.updateChangedFlags(1));
                    return KotlinUnit.INSTANCE;
                }
            case 3:
                {
                    RangePickerState sink = (RangePickerState) poly;
                    Long diff = (Long) a;
                    Long timestamp = (Long) b;
                    // An IllegalArgumentException from setSelection is caught and dropped, so this
                    // branch still returns Unit when the pair is rejected.
                    try {
                        ((RangePickerStateImpl) sink).setSelection(diff, timestamp);
                    } catch (IllegalArgumentException e) {
                    }
                    return KotlinUnit.INSTANCE;
                }
            case 4:
                {
                    DialogSpec target = (DialogSpec) poly;
                    Composer composer = (Composer) a;
                    Dialogs.show(target, composer, ComposeFlags.updateChangedFlags(1));
                    return KotlinUnit.INSTANCE;
                }
            // Kinds 5, 6, 11, 13, 14, 15, 22 and 23 pass the payload and both arguments straight
            // to one screen or action function and return whatever it returns.
            case 5:
                return DocumentDetailScreenKt.qrCard((Bitmap) poly, (Composer) a, (Integer) b);
            case 6:
                return DocumentListScreenKt.renderEmptyState((DocumentListUiState) poly, (Composer) a, (Integer) b);
            case 7:
                {
                    LazyContent target = (LazyContent) poly;
                    Composer composer = (Composer) a;
                    target.Content(composer, ComposeFlags.updateChangedFlags(1));
                    return KotlinUnit.INSTANCE;
                }
            case 8:
                {
                    ActionItem action = (ActionItem) poly;
                    Composer composer = (Composer) a;
                    ResultUtils.ActionContent(action, composer, ComposeFlags.updateChangedFlags(1));
                    return KotlinUnit.INSTANCE;
                }
            case 9:
                {
                    // Runs the payload as a transform on (checker, b), then checks the resulting
                    // list before copying it.
                    TwoArgFunction transform = (TwoArgFunction) poly;
                    SaveableChecker checker = (SaveableChecker) a;
                    List list = (List) transform.invoke(checker, b);
                    List processed = list;
                    List output = processed;
                    int n = processed.size();
                    for (int i = 0; i < n; i++) {
                        Object item = output.get(i);
                        // Null elements pass. The first element that canBeSaved rejects throws
                        // with its position, for example "item at index 2 can't be saved: …", and
                        // no copy is made.
                        if ((item != null) && (!checker.canBeSaved(item))) {
                            String msg = ("item at index " + i) + " can't be saved: " + item;
                            throw new IllegalArgumentException(msg.toString());
                        }
                    }
                    // An empty list yields null rather than an empty copy; a non-empty one is
                    // returned as a new ArrayList.
                    List result = (processed.isEmpty() == false) ? new ArrayList(processed) : null;
                    return result;
                }
            case 10:
                {
                    EventDispatcher dispatcher = (EventDispatcher) poly;
                    InputController controller = (InputController) a;
                    GeneratedBuilder spec = (GeneratedBuilder) b;
                    // Only spec.value is dispatched; the controller argument a is not read.
                    dispatcher.dispatch(spec.value);
                    return KotlinUnit.INSTANCE;
                }
            case 11:
                return MchdListScreenKt.errorText((MchdListUiState) poly, (Composer) a, (Integer) b);
            case 12:
                {
                    SheetHost host = (SheetHost) poly;
                    PackedSize screenSize = (PackedSize) a;
                    // The dp value in b, converted to pixels, becomes the sheet height and the
                    // offset of the Hidden anchor.
                    float sheetHeight = DpValue.toPx(((DpValue) b).value);
                    LinkedHashMap anchors = new LinkedHashMap();
                    // Hidden always gets an anchor, so it is the last fallback when the current
                    // position is remapped below.
                    SheetPosition initial = SheetPosition.Hidden;
                    anchors.put(initial, Float.valueOf(sheetHeight));
                    // The low 32 bits of packedValue are read as an int. For example, with
                    // sheetHeight 1000 and a low half of 800: half is 500 and 800 > 500, so
                    // PartiallyExpanded sits at 500 unless skipPartiallyExpanded is set.
                    float screenHeight = (int) (screenSize.packedValue & 0xFFFFFFFFL);
                    float half = sheetHeight / 2.0f;
                    if (screenHeight > half) {
                        if (!host.skipPartiallyExpanded) {
                            anchors.put(SheetPosition.PartiallyExpanded, Float.valueOf(half));
                        }
                    }
                    int topPadding = (int) (screenSize.packedValue & 0xFFFFFFFFL);
                    if (topPadding != 0) {
                        // Continuing the example, Expanded sits at max(0, 1000 − 800) = 200; the
                        // max keeps the offset from going negative when the low half is larger
                        // than the sheet.
                        float expandedAnchor = Math.max(0.0f, sheetHeight - topPadding);
                        anchors.put(SheetPosition.Expanded, Float.valueOf(expandedAnchor));
                    }
                    AnchorMap anchorsObj = new AnchorMap(anchors);
                    // The draggable state's current position is kept if it still has an anchor.
                    // PartiallyExpanded falls back to Expanded and then Hidden, Expanded falls
                    // back to Hidden, and Hidden stays as it is.
                    SheetPosition current = (SheetPosition) ((ValueHolder) host.draggableState.currentValueState).getValue();
                    switch (current) {
                        case PartiallyExpanded:
                            {
                                SheetPosition tentative = SheetPosition.PartiallyExpanded;
                                if (anchors.containsKey(tentative)) {
                                    current = tentative;
                                } else {
                                    tentative = SheetPosition.Expanded;
                                    if (anchors.containsKey(tentative)) {
                                        current = tentative;
                                    } else {
                                        current = initial;
                                    }
                                }
                                break;
                            }
                        case Expanded:
                            {
                                SheetPosition tentative = SheetPosition.Expanded;
                                if (anchors.containsKey(tentative)) {
                                    current = tentative;
                                } else {
                                    current = initial;
                                }
                                break;
                            }
                        case Hidden:
                            break;
                        default:
                            // Any other position reaches throwNotSupported; the return null after
                            // it is reached only if that call returns.
                            Logger2.ListenerErrorHelper.throwNotSupported();
                            return null;
                    }
                    // Returns the new anchors paired with the resolved current position.
                    Pair2 result = new Pair2(anchorsObj, current);
                    return result;
                }
            case 13:
                return PdfActionsKt.openPdfAction((Context) poly, (byte[]) a, (String) b);
            case 14:
                return PersonIssueContentKt.invokeStatementCardViewLambda((StatementCard) poly, (Composer) a, (Integer) b);
            case 15:
                return ProfileScreenKt.subscriptionStatusContent((SubscriptionInfo) poly, (Composer) a, (Integer) b);
            case 16:
                {
                    // Reacts to a set of changed objects. While the holder's runningState is at or
                    // past Idle, it queues the relevant objects as invalidations and may then get
                    // a continuation to resume.
                    ComposeViewHolder viewHolder = (ComposeViewHolder) poly;
                    Set modified = (Set) a;
                    SnapshotHandle snapshot = (SnapshotHandle) b;
                    Object retained = null;
                    // The check of runningState, the additions to snapshotInvalidations and
                    // deriveStateLocked all run under stateLock, so they see one consistent state.
                    synchronized (viewHolder.stateLock) {
                        if (((ComposerPhase) viewHolder.runningState.getValue()).compareTo(ComposerPhase.Idle) >= 0) {
                            SlotSet dirty = viewHolder.snapshotInvalidations;
                            if (modified instanceof SlotSetWrapper) {
                                SlotSetWrapper mutableSet = (SlotSetWrapper) modified;
                                SlotSet held = mutableSet.set;
                                Object[] items = held.elements;
                                long[] meta = held.metadata;
                                // Each long in meta describes 8 slots, one byte per slot, and n is
                                // the index of the last group scanned. A byte below 128 marks an
                                // occupied slot whose element sits at items[i * 8 + slot].
                                int n = meta.length - 2;
                                if (n >= 0) {
                                    // walk the metadata groups, 8 slots per long
                                    for (int i = 0; ; i++) {
                                        long word = meta[i];
                                        // A group is skipped whole when every one of its bytes has
                                        // its top bit set and its lowest bit clear, that is, when
                                        // the masked word equals the constant on the next line.
                                        long hasEmpty = (~word << 7) & (word & 0x8080808080808080L);
                                        if (hasEmpty == -9187201950435737472L) {
                                            if (i == n) break;
                                        } else {
                                            // This gives 8 slots for every group before n and 7
                                            // for the group at n. For i < n, ~(i − n) is
                                            // non-negative and shifts to 0; for i == n, ~0 is −1
                                            // and shifts to 1.
                                            int enqueued = 8 - ((~(i - n)) >>> 31);
                                            for (int slot = 0; slot < enqueued; slot++) {
                                                long bit = word & 0xFFL;
                                                if (bit >= 128L) {
                                                } else {
                                                    Object item = items[(i << 3) + slot];
                                                    // Objects that are not TrackedStateObject always
                                                    // count; a TrackedStateObject counts only when
                                                    // isReadIn_h_f27i8$runtime(1) returns true.
                                                    boolean shouldClear = (!(item instanceof TrackedStateObject)) || ((TrackedStateObject) item).isReadIn_h_f27i8$runtime(1);
                                                    if (shouldClear) {
                                                        dirty.add(item);
                                                    }
                                                }
                                                // Moves the next slot's byte into the low 8 bits.
                                                word >>= 8;
                                            }
                                            // A group scanned with fewer than 8 slots is the last
                                            // one, so the walk ends there.
                                            if (enqueued != 8) break;
                                            if (i == n) break;
                                        }
                                    }
                                }
                            } else {
                                // Any other Set is iterated with the same filter.
                                Iterator it = modified.iterator();
                                while (it.hasNext()) {
                                    Object item = it.next();
                                    boolean entry = (item instanceof TrackedStateObject) ? ((TrackedStateObject) item).isReadIn_h_f27i8$runtime(1) : true;
                                    if (entry) {
                                        dirty.add(item);
                                    }
                                }
                            }
                            retained = viewHolder.deriveStateLocked();
                        }
                    }
                    // A non-null result from deriveStateLocked is resumed with Unit after the
                    // synchronized block, so the continuation never runs while stateLock is held.
                    if (retained != null) {
                        KotlinUnit res = KotlinUnit.INSTANCE;
                        ((ResumableContinuation) retained).resumeWith(res);
                    }
                    return KotlinUnit.INSTANCE;
                }
            case 17:
                {
                    // Folds over the emitting coroutine's context elements, comparing each one
                    // with the collector's own context. total carries the running count of
                    // matching elements.
                    CheckedCollector collector = (CheckedCollector) poly;
                    int total = ((Integer) a).intValue();
                    CoroutineContextElement elem = (CoroutineContextElement) b;
                    CoroutineContextKey key = elem.getKey();
                    CoroutineContextElement expected = (CoroutineContextElement) collector.collectContext.get(key);
                    if (key == JobKeys.KEY) {
                        Job existing = (Job) expected;
                        Job candidate = (Job) elem;
                        Job current = candidate;
                        Job chosen = null;
                        // Walks up the parents of the emitting Job. The walk stops at existing or
                        // at the first Job that is not a ChildScopeJob; a ChildScopeJob with no
                        // parent handle ends the walk with null.
                        while (current != null) {
                            if (current != existing && (current instanceof ChildScopeJob)) {
                                ChildHandleRef handle = (ChildHandleRef) ParentHandles.PARENT_HANDLE.get((ChildScopeJob) current);
                                if (handle != null) {
                                    current = handle.getParent();
                                    continue;
                                }
                                current = null;
                                continue;
                            }
                            chosen = current;
                            break;
                        }
                        // If the walk did not reach the collector's own Job, the emission came
                        // from another coroutine and the invariant message is thrown.
                        if (chosen != existing) {
                            String msg = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + chosen + ", expected child of " + existing + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                            throw new IllegalStateException(msg.toString());
                        }
                        // A matching Job counts 1 only when the collector's context has a Job;
                        // when that is null, total is unchanged.
                        total = existing != null ? total + 1 : total;
                    } else if (elem != expected) {
                        // A mismatch of any other element sets total to Integer.MIN_VALUE, and
                        // later increments keep it far below zero. For example, matches 0 → 1 → 2
                        // stay small, but one mismatch leaves roughly −2.1 billion.
                        total = Integer.MIN_VALUE;
                    } else {
                        total++;
                    }
                    return Integer.valueOf(total);
                }
            case 18:
                {
                    FlingHelper helper = (FlingHelper) poly;
                    float vx = ((Float) a).floatValue();
                    float vy = ((Float) b).floatValue();
                    // Starts the fling asynchronously with both velocities and reports the gesture
                    // as handled at once with true.
                    CoroutineLaunch.launchDefault(helper.getCoroutineScope(), null, null, new VelocityFlingLambda(helper, vx, vy, null), 3);
                    return Boolean.TRUE;
                }
            case 19:
                {
                    // Calls cleaner.onChanged at most once, passing the whole set, as soon as one
                    // element qualifies; qualifying uses isReadIn_h_f27i8$runtime(4) where kind 16
                    // uses 1.
                    StateChangeHandler cleaner = (StateChangeHandler) poly;
                    Set removed = (Set) a;
                    SnapshotHandle snapshot = (SnapshotHandle) b;
                    if (removed instanceof SlotSetWrapper) {
                        SlotSetWrapper mutableSet = (SlotSetWrapper) removed;
                        SlotSet held = mutableSet.set;
                        Object[] items = held.elements;
                        long[] meta = held.metadata;
                        int n = meta.length - 2;
                        if (n >= 0) {
                            outer:
                            for (int i = 0; ; i++) {
                                long word = meta[i];
                                // Same group skip, per-slot scan and 7-slot last group as in kind
                                // 16.
                                long hasEmpty = (~word << 7) & (word & 0x8080808080808080L);
                                if (hasEmpty == -9187201950435737472L) {
                                    if (i == n) break outer;
                                } else {
                                    int enqueued = 8 - ((~(i - n)) >>> 31);
                                    for (int slot = 0; slot < enqueued; slot++) {
                                        long bit = word & 0xFFL;
                                        if (bit >= 128L) {
                                        } else {
                                            Object item = items[(i << 3) + slot];
                                            boolean shouldClear = (!(item instanceof TrackedStateObject)) || ((TrackedStateObject) item).isReadIn_h_f27i8$runtime(4);
                                            if (shouldClear) {
                                                cleaner.onChanged(removed);
                                                // break outer leaves both loops, so onChanged fires
                                                // only once even when many slots qualify.
                                                break outer;
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    if (enqueued != 8) break;
                                    if (i == n) break;
                                }
                            }
                        }
                    } else {
                        Iterable souIterable = (Iterable) removed;
                        // An empty Collection is skipped without creating an iterator; an Iterable
                        // that is not a Collection is always iterated.
                        if ((!(souIterable instanceof Collection)) || (!((Collection) souIterable).isEmpty())) {
                            Iterator it = souIterable.iterator();
                            while (it.hasNext()) {
                                Object item = it.next();
                                boolean shouldClear = (item instanceof TrackedStateObject) ? ((TrackedStateObject) item).isReadIn_h_f27i8$runtime(4) : true;
                                if (shouldClear) {
                                    cleaner.onChanged(removed);
                                    break;
                                }
                            }
                        }
                    }
                    return KotlinUnit.INSTANCE;
                }
            case 20:
                {
                    // Adds the changed set to trace.pending without a lock and retries until the
                    // compare-and-set succeeds.
                    ApplyBuffer trace = (ApplyBuffer) poly;
                    Set changed = (Set) a;
                    SnapshotHandle written = (SnapshotHandle) b;
                    while (true) {
                        AtomicReference ref = trace.pending;
                        Object snap = ref.get();
                        Object newSnap;
                        // pending holds null, one Set, or a List of Sets. Null becomes the set
                        // itself; a single Set becomes [old, changed]; a List gets changed placed
                        // in front of the existing entries.
                        if (snap == null) {
                            newSnap = changed;
                        } else {
                            if (snap instanceof Set) {
                                newSnap = ListOps.listOfAll(new Set[]{(Set) snap, changed});
                            } else if (snap instanceof List) {
                                List list = ((List) snap);
                                newSnap = CollectionOps.concat((Iterable) ListOps.listOfOne(changed), list);
                            } else {
                                // Any other value in pending is reported and then rejected through
                                // throwUnsupported.
                                RuntimeErrors.reportError("Unexpected notification");
                                Logger2.ListenerErrorHelper.throwUnsupported();
                                return null;
                            }
                        }
                        if (ref.compareAndSet(snap, newSnap)) {
                            // Only the caller for which tryStartDrain returns true schedules a
                            // DrainTask; the others return after their add succeeds.
                            if (trace.tryStartDrain()) {
                                DrainTask drainTask = new DrainTask(trace, 12);
                                trace.scheduler.invoke(drainTask);
                            }
                            return KotlinUnit.INSTANCE;
                        }
                    }
                }
            case 21:
                {
                    char[] delims = (char[]) poly;
                    CharSequence text = (CharSequence) a;
                    int start = ((Integer) b).intValue();
                    // Searches text from start for the first char in delims. A hit returns (index,
                    // 1), matching the one-char width of any delimiter; no hit returns null.
                    int hit = TextSearch.indexOfAny(text, delims, start, false);
                    Pair2 result = hit >= 0 ? new Pair2(Integer.valueOf(hit), Integer.valueOf(1)) : null;
                    return result;
                }
            case 22:
                return SupportListScreenKt.kategoriyaPlaceholderContent((SupportListUiState) poly, (Composer) a, (Integer) b);
            case 23:
                return SupportThreadScreenKt.SendButtonContent((SupportThreadUiState) poly, (Composer) a, (Integer) b);
            case 24:
                {
                    TooltipContent target = (TooltipContent) poly;
                    Composer composer = (Composer) a;
                    target.Content(composer, ComposeFlags.updateChangedFlags(1));
                    return KotlinUnit.INSTANCE;
                }
            case 25:
                {
                    HorizontalAlignment align = (HorizontalAlignment) poly;
                    PackedSize sizeInfo = (PackedSize) a;
                    LayoutDirection2 dir = (LayoutDirection2) b;
                    // Aligns 0 within the low 32 bits of sizeInfo and keeps only the low 32 bits
                    // of the result; the direction argument is not read.
                    long packed = align.align(0, (int) (sizeInfo.packedValue & 0xFFFFFFFFL));
                    long lowerInt = packed & 0xFFFFFFFFL;
                    return new PackedIntPair(lowerInt);
                }
            default:
                {
                    // Every kind not listed above lands here, aligning within size while taking
                    // the layout direction into account.
                    BoxAlignment horizontal = (BoxAlignment) poly;
                    PackedSize size = (PackedSize) a;
                    LayoutDirection2 dir = (LayoutDirection2) b;
                    long packed = horizontal.align(0L, size.packedValue, dir);
                    return new PackedIntPair(packed);
                }
        }
    }

    /**
     * The second int is not stored; only polyRef and kind are kept, the same as the two-argument
     * constructor.
     */
    public DispatchingFunction2(Object polyRef, int unused, int kind) {
        this.kind = kind;
        this.payload = polyRef;
    }
}
