/*
 * Adds long-press handling to a clickable node's key input. Key down starts one job per key code
 * in the node's coroutine scope when onLongClick is set. The matching key up then decides the
 * plain click: onClick runs when no job exists, or when the job is still active and gets
 * cancelled. It is skipped when the job has already finished. cancelAll empties both per-key maps,
 * and it runs on input cancellation and on reset.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class LongPressHandler extends ClickableNodeBase {
    /**
     * When null, key down starts no job and configureSemantics adds no long-click action.
     */
    public Function0 onLongClick;
    public boolean longPressEnabled;
    /**
     * Jobs are keyed by FlowDelays.getKey of the event, with at most one per key, and are removed
     * on key up or by cancelAll.
     */
    public final LongKeyMap longPressJobs;
    public final LongKeyMap keyClickStates;

    public LongPressHandler(InteractionTracker interactionTracker, Function0 onClick, Function0 onLongClick, boolean z) {
        super(interactionTracker, null, z, true, null, null, onClick);
        this.onLongClick = onLongClick;
        this.longPressEnabled = true;
        int i = LongMapDefaults.MARKER;
        this.longPressJobs = new LongKeyMap(6);
        this.keyClickStates = new LongKeyMap(6);
    }

    @Override // unnamed.ClickableNodeBase
    public final void onKeyInputCancelled() {
        cancelAll();
    }

    @Override // unnamed.ClickableNodeBase
    public final boolean onKeyDown(KeyEvent keyEvent) {
        boolean z;
        long keyCodeFromKey = FlowDelays.getKey(keyEvent);
        // A repeated key down for a key that already has a job leaves that job running and returns
        // false.
        if (this.onLongClick != null && this.longPressJobs.get(keyCodeFromKey) == null) {
            this.longPressJobs.put(keyCodeFromKey, os9.f0(getCoroutineScope(), null, null, new SuspendBlock(this, null, 1), 3));
            z = true;
        } else {
            z = false;
        }
        KeyClickState keyClickState = (KeyClickState) this.keyClickStates.get(keyCodeFromKey);
        return z;
    }

    @Override // unnamed.ClickableNodeBase
    public final void onKeyUp(KeyEvent keyEvent) {
        boolean z;
        long keyCodeFromKey = FlowDelays.getKey(keyEvent);
        // Key up with no recorded job, as when onLongClick was null at key down, goes straight to
        // onClick.
        if (this.longPressJobs.get(keyCodeFromKey) != null) {
            Job job = (Job) this.longPressJobs.get(keyCodeFromKey);
            if (job == null) {
                z = false;
            } else {
                if (job.isActive()) {
                    // Release before the job ends: cancel it and keep z false so onClick still
                    // runs.
                    job.cancel(null);
                    z = false;
                } else {
                    // the long-press job has already finished
                    z = true;
                }
            }
            // Dropping the entry lets the next key down for this key start a fresh job.
            this.longPressJobs.remove(keyCodeFromKey);
        } else {
            z = false;
        }
        if (!z) {
            onClick.invoke();
        }
    }

    public final void cancelAll() {
        LongKeyMap map = this.longPressJobs;
        Object[] objArr = map.values;
        long[] jArr = map.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // A word failing this mask comparison is scanned slot by slot; a slot whose low
                // byte is under 128 holds a Job, which is cancelled.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // When i equals length the shift yields 1, so the last word gives seven slots
                    // instead of eight and the break below ends the scan.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((255 & j) < 128) {
                            ((Job) objArr[(i << 3) + i3]).cancel(null);
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        map.clear();
        LongKeyMap map2 = this.keyClickStates;
        Object[] objArr2 = map2.values;
        long[] jArr2 = map2.metadata;
        int length2 = jArr2.length - 2;
        if (length2 >= 0) {
            int i4 = 0;
            while (true) {
                long j2 = jArr2[i4];
                if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i5 = 8 - ((~(i4 - length2)) >>> 31);
                    for (int i6 = 0; i6 < i5; i6++) {
                        if ((255 & j2) < 128) {
                            ((KeyClickState) objArr2[(i4 << 3) + i6]).getClass();
                            throw null;
                        }
                        j2 >>= 8;
                    }
                    if (i5 != 8) {
                        break;
                    }
                }
                if (i4 == length2) {
                    break;
                } else {
                    i4++;
                }
            }
        }
        map2.clear();
    }

    @Override // unnamed.ClickableNodeBase
    public final void onReset() {
        super.onReset();
        // Runs after the base reset so that no job started before the reset stays pending.
        cancelAll();
    }

    @Override // unnamed.ClickableNodeBase
    public final void configureSemantics(SemanticsReceiver receiver) {
        if (this.onLongClick != null) {
            ValueFactory2 valueFactory2 = new ValueFactory2(this, 13);
            PropertyRef[] properties = SemanticsKeys.properties;
            // Added only while onLongClick is non-null, with a null label and a ValueFactory2
            // bound to this node.
            receiver.set(ActionKeys.LONG_CLICK, new LabeledAction(null, valueFactory2));
        }
    }

    @Override
    public final InputNode createSemantics() {
        NodeCallback callback = new NodeCallback(this, 1);
        InputConfig config = InputDefaults.DEFAULT;
        return new InputNode(null, null, callback);
    }
}
