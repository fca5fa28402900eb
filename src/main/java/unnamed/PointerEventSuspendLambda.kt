/*
 * Implements one suspending two-argument lambda whose body is chosen by caseIndex: a hover
 * watcher, a sequence of a job's child jobs, a single press-or-fallback gesture step, and a
 * handwriting gesture detector. Each constructor fixes caseIndex and the captured values. create
 * copies those values into a fresh instance for a new completion and stores the first argument in
 * receiver, and invoke calls create and then runs invokeSuspend with the unit value. invokeSuspend
 * is a resumable state machine: label records the resume point, and receiver, extra and spill hold
 * whatever must survive a suspension, so each resume must match the label set before that
 * suspension.
 */
package unnamed

/**
 * Every constructor passes arity 2 and the completion to the base; caseIndex and target stay fixed
 * for the instance's life, while the var fields change as the state machine runs.
 */
class PointerEventSuspendLambda : SuspendLambdaBase, BinaryFunction {
    @JvmField var label: Int = 0
    /**
     * Holds the lambda's first argument, the pointer scope or sequence builder, and is written
     * again before each suspension so that a resume can read it back.
     */
    @JvmField var receiver: Any? = null
    /**
     * Selects the body: 0 is hover, 1 is child jobs, 2 is the press step, and any other value is
     * handwriting, which the generic constructor builds with 3.
     */
    @JvmField val caseIndex: Int
    /**
     * Captured launch scope in case 0 and press region in case 2; in cases 1 and 3 it is the slot
     * for the list node or down change saved across a suspension.
     */
    @JvmField var extra: Any? = null
    /**
     * Main captured value of each case: the hover interaction, the job, the gesture fallback or
     * the handwriting node.
     */
    @JvmField val target: Any?
    @JvmField var spill: Any? = null

    /**
     * Press-gesture variant (case 2): callbacks and region sit in spill and extra, and that case
     * never overwrites those slots with saved state.
     */
    constructor(
      pressCallbacks: PressCallbacks,
      pressRegion: PressRegion,
      fallback: GestureFallback,
      completion: ContinuationHandle,
    ) : super(2, completion) {
        caseIndex = 2
        spill = pressCallbacks
        extra = pressRegion
        target = fallback
    }

    /**
     * Hover variant (case 0), which keeps the launch scope in extra so hover-start tasks can be
     * launched from it.
     */
    constructor(
      scope: LaunchScope,
      interaction: HoverInteraction,
      completion: ContinuationHandle,
    ) : super(2, completion) {
        caseIndex = 0
        extra = scope
        target = interaction
    }

    /**
     * Generic constructor for cases 1 and 3, where only one value is captured.
     */
    constructor(
      target: Any?,
      completion: ContinuationHandle,
      caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.target = target
    }

    /**
     * Uses nothing from this instance beyond the captured values. The new instance starts at label
     * 0 and gets the value as receiver, which invokeSuspend later casts to the case's scope or
     * builder type.
     */
    override fun create(
      value: Any?,
      completion: ContinuationHandle,
    ): ContinuationHandle {
        val captured = target
        return when (caseIndex) {
            0 -> {
                val lambda = PointerEventSuspendLambda(extra as LaunchScope, captured as HoverInteraction, completion)
                lambda.receiver = value
                lambda
            }

            1 -> {
                val lambda = PointerEventSuspendLambda(captured as SupportJob, completion, 1)
                lambda.receiver = value
                lambda
            }

            2 -> {
                val lambda = PointerEventSuspendLambda(
                    spill as PressCallbacks,
                    extra as PressRegion,
                    captured as GestureFallback,
                    completion,
                )
                lambda.receiver = value
                lambda
            }

            else -> {
                val lambda = PointerEventSuspendLambda(captured as HandwritingNode, completion, 3)
                lambda.receiver = value
                lambda
            }
        }
    }

    /**
     * Each call starts a fresh run, so the current instance serves only as a template; p2 must be
     * the completion continuation.
     */
    override fun invoke(
      p1: Any?,
      p2: Any?,
    ): Any? = (create(p1, p2 as ContinuationHandle) as PointerEventSuspendLambda).invokeSuspend(
        UnitValue.instance,
    )

    /**
     * Returns the suspended marker whenever an awaited call suspends, the unit value when a case
     * finishes, and null after reporting a resume with an unknown label; on a resume, result
     * carries the awaited value and is checked for failure first.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.instance
        val captured = target
        when (caseIndex) {
            0 -> {
                val interaction = captured as HoverInteraction
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val pass: EventPass
                val scope: PointerScope
                var awaited: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pass = spill as EventPass
                    scope = receiver as PointerScope
                    CoreHelpers.throwOnFailure(result)
                    awaited = result
                } else {
                    CoreHelpers.throwOnFailure(result)
                    scope = receiver as PointerScope
                    // Hover events are watched on the main pass, and the pass is kept in spill so
                    // every later await uses the same one.
                    pass = EventPass.Main
                    receiver = scope
                    spill = pass
                    label = 1
                    awaited = scope.awaitEvent(pass, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                // Keeps looping while events arrive without suspending; the only ways out are
                // returning the suspended marker or an exception, so the watch has no normal end.
                do {
                    val event = awaited as PointerEventData
                    // Only the first change's pointer type is checked; event type 4 launches a
                    // hover-start task in the captured scope, type 5 ends the interaction, and any
                    // other type is ignored.
                    if ((event.changes[0] as PointerChange).pointerType == 2) {
                        val type = event.type
                        if (type == 4) {
                            Coroutines.launch(extra as LaunchScope, null, null, HoverStartTask(interaction, null, 1), 3)
                        } else if (type == 5) {
                            interaction.end()
                        }
                    }
                    // The scope and pass are saved again before each await so that a resume at
                    // label 1 restores them.
                    receiver = scope
                    spill = pass
                    label = 1
                    awaited = scope.awaitEvent(pass, this)
                } while (awaited !== suspended)
                return suspended
            }

            1 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val head: LinkedNodeList
                val builder: SequenceBuilder
                var node: LinkedNode
                // Label 1 resumes after the single-child emit and just finishes; label 2 resumes
                // the list walk after the node saved in extra.
                if (label != 0) {
                    if (label == 1) {
                        CoreHelpers.throwOnFailure(result)
                        return unit
                    }
                    if (label != 2) {
                        Failures.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val current: LinkedNode = extra as ChildHandle
                    head = spill as LinkedNodeList
                    builder = receiver as SequenceBuilder
                    CoreHelpers.throwOnFailure(result)
                    node = current.nextNode()
                } else {
                    CoreHelpers.throwOnFailure(result)
                    builder = receiver as SequenceBuilder
                    val job = captured as SupportJob
                    // The job's state decides the output: a lone child handle yields one child
                    // job, an incomplete state walks its list, and any other state or a null list
                    // yields an empty sequence.
                    val state = SupportJob.STATE.get(job)
                    if (state is ChildHandle) {
                        val child = state.childJob
                        label = 1
                        if (builder.emit(this, child) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (state !is IncompleteState) {
                        return unit
                    }
                    head = state.list ?: return unit
                    // The list loops back to head, which acts as a sentinel, so the walk starts at
                    // the node after head.
                    node = LinkedNode.NEXT.get(head) as LinkedNode
                }
                // Emit the child job of every child handle in the list, resuming after the last one.
                while (true) {
                    // Reaching head again means every node was visited; with child handles A and B
                    // in the list, the walk emits A, then B, then meets head and returns unit.
                    if (node.equals(head)) {
                        return unit
                    }
                    if (node is ChildHandle) {
                        val child = node.childJob
                        // Builder, head and current node are saved under label 2 before emitting,
                        // because the consumer can suspend this producer at the emit.
                        receiver = builder
                        spill = head
                        extra = node
                        label = 2
                        if (builder.emit(this, child) === suspended) {
                            break
                        }
                    }
                    // Nodes that are not child handles are skipped, and an emit that did not
                    // suspend goes straight on to the next node.
                    node = node.nextNode()
                }
                return suspended
            }

            2 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val scope: PointerScope
                val awaited: Any?
                if (label != 0) {
                    // Labels 2 and 3 are the resumes after the press handler or the fallback, and
                    // both just finish; label 1 brings the awaited event.
                    if (label != 1) {
                        if (label != 2 && label != 3) {
                            Failures.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoreHelpers.throwOnFailure(result)
                        return unit
                    }
                    scope = receiver as PointerScope
                    CoreHelpers.throwOnFailure(result)
                    awaited = result
                } else {
                    CoreHelpers.throwOnFailure(result)
                    scope = receiver as PointerScope
                    receiver = scope
                    label = 1
                    // Only one event is awaited in this case, and that event alone decides between
                    // the press handler, doing nothing and the fallback.
                    awaited = PressGestures.awaitEvent(scope, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val event = awaited as PointerEventData
                // The press handler runs only for a press whose buttons intersect mask 0x21 and
                // only when no change is consumed yet; the first consumed change found stops the
                // scan.
                if (PressGestures.isPress(event) && (event.buttons and 0x21) != 0) {
                    val changes = event.changes
                    val size = changes.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            // No change was consumed yet.
                            val callbacks = spill as PressCallbacks
                            val region = extra as PressRegion
                            // The scope is dropped from receiver because the resume at label 2
                            // needs no saved state.
                            receiver = null
                            label = 2
                            if (PressGestures.handlePress(scope, callbacks, region, event, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if ((changes[index] as PointerChange).isConsumed()) {
                            break
                        }
                        index++
                    }
                }
                // Any press that did not reach the handler, whether already consumed or without
                // those buttons, ends here, so the fallback only ever sees non-press events.
                if (PressGestures.isPress(event)) {
                    return unit
                }
                val fallback = captured as GestureFallback
                receiver = null
                // Label 3 marks the fallback resume, and that resume ignores its result.
                label = 3
                if (PressGestures.handleFallback(scope, fallback, event, this) !== suspended) {
                    return unit
                }
                return suspended
            }

            else -> {
                val handwritingNode = captured as HandwritingNode
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val down: PointerChange
                val scope: PointerScope
                var released: Any? = null
                // Label 3 resumes the consume loop, label 2 the wait for movement, label 1 the
                // first-down wait, and label 0 starts the detector; each branch restores its saved
                // down change, scope and pass.
                if (label == 3) {
                    down = extra as PointerChange
                    scope = receiver as PointerScope
                    CoreHelpers.throwOnFailure(result)
                    released = result
                } else {
                    val pass: EventPass
                    var awaited: Any?
                    if (label == 2) {
                        pass = spill as EventPass
                        down = extra as PointerChange
                        scope = receiver as PointerScope
                        CoreHelpers.throwOnFailure(result)
                        awaited = result
                    } else {
                        val first: Any?
                        if (label == 1) {
                            scope = receiver as PointerScope
                            CoreHelpers.throwOnFailure(result)
                            first = result
                        } else if (label == 0) {
                            CoreHelpers.throwOnFailure(result)
                            scope = receiver as PointerScope
                            receiver = scope
                            label = 1
                            // Waits on the initial pass for the first down change.
                            first = DownAwaits.awaitFirstDown(scope, true, EventPass.Initial, this)
                            if (first === suspended) {
                                return suspended
                            }
                        } else {
                            Failures.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        down = first as PointerChange
                        val pointerType = down.pointerType
                        val position = down.position
                        // Only pointer types 3 and 4 go on; a first down of any other type ends
                        // the detector with unit.
                        if (pointerType != 3 && pointerType != 4) {
                            return unit
                        }
                        // Packed values: x in the high 32 bits, y in the low 32 bits.
                        val xBits = (position shr 32).toInt()
                        // The down is in bounds when 0 <= x < width and 0 <= y < height, with the
                        // owner size packed as integer width high and height low; for a 1080 by
                        // 2400 owner, a down at x 1080.0 is outside because the upper bound is
                        // exclusive.
                        val inBounds = Float.fromBits(xBits) >= 0.0f &&
                            Float.fromBits(xBits) < (scope.owner.size shr 32).toInt() &&
                            Float.fromBits((position and 0xffffffffL).toInt()) >= 0.0f &&
                            Float.fromBits((position and 0xffffffffL).toInt()) < (scope.owner.size and 0xffffffffL).toInt()
                        // A focused node or an in-bounds down is tracked on the initial pass; only
                        // an unfocused node with an out-of-bounds down uses the main pass.
                        pass = if (!handwritingNode.focused && !inBounds) EventPass.Main else EventPass.Initial
                        receiver = scope
                        extra = down
                        spill = pass
                        label = 2
                        awaited = scope.awaitEvent(pass, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    // Each event is searched for the unconsumed, still-pressed change whose id
                    // matches the down's id.
                    while (true) {
                        val event = awaited as PointerEventData
                        val changes = event.changes
                        val size = changes.size
                        var index = 0
                        var match: Any? = null
                        while (index < size) {
                            val candidate = changes[index] as PointerChange
                            if (!candidate.isConsumed() && PointerIds.same(candidate.id, down.id) && candidate.pressed) {
                                match = candidate
                                break
                            }
                            index++
                        }
                        var up = match as PointerChange?
                        if (up == null || up.uptimeMillis - down.uptimeMillis >= scope.config().timeoutMillis() || event.classification == 2) {
                            up = null
                        } else if (!(Offsets.distance(Offsets.subtract(up.position, down.position)) > scope.config().touchSlop())) {
                            receiver = scope
                            extra = down
                            spill = pass
                            label = 2
                            awaited = scope.awaitEvent(pass, this)
                            if (awaited === suspended) {
                                return suspended
                            }
                            continue
                        }
                        if (up == null) {
                            return unit
                        }
                        // An unfocused node requests focus before the handwriting callback runs.
                        if (!handwritingNode.focused) {
                            // Request focus from the first focus target in this node, its delegates or its subtree.
                            val callback = FocusCallbacks.DEFAULT
                            // The node itself is searched first, along its delegates that carry
                            // kind bit 0x400: a single such delegate is followed directly, while
                            // several such delegates all go on the pending stack.
                            var node: ModifierNode? = handwritingNode.node
                            var pending: NodeVector? = null
                            while (true) {
                                // Once the node and its delegates are used up, the search falls
                                // back to a depth-first walk of the subtree, which requires the
                                // node to be attached.
                                if (node == null) {
                                    if (!handwritingNode.node.isAttached) {
                                        Preconditions.fail("visitChildren called on an unattached node")
                                    }
                                    // Stack of subtree nodes to visit. A popped node whose
                                    // aggregate child kind set lacks bit 0x400 has its children
                                    // pushed; otherwise its chain is scanned through getChild for
                                    // a node that carries the bit.
                                    val stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                    val firstChild = handwritingNode.node.`getChild$ui_release`()
                                    if (firstChild == null) {
                                        NodeTraversal.addChildren(stack, handwritingNode.node)
                                    } else {
                                        stack.add(firstChild)
                                    }
                                    children@ while (true) {
                                        var remaining = stack.size
                                        if (remaining == 0) {
                                            break
                                        }
                                        remaining--
                                        val popped = stack.removeAt(remaining) as ModifierNode
                                        if ((popped.`getAggregateChildKindSet$ui_release`() and 0x400) == 0) {
                                            NodeTraversal.addChildren(stack, popped)
                                            continue
                                        }
                                        var current: ModifierNode? = popped
                                        chain@ while (true) {
                                            if (current == null) {
                                                continue@children
                                            }
                                            // A chain node with the bit is searched through its
                                            // delegates the same way as the starting node; when
                                            // that search runs out, the next stacked node is
                                            // taken.
                                            if ((current.`getKindSet$ui_release`() and 0x400) != 0) {
                                                var delegates: NodeVector? = null
                                                while (current != null) {
                                                    if (current is FocusTarget) {
                                                        if (current.focusProperties().canFocus) {
                                                            // The first focus target found ends the whole
                                                            // search: it requests focus when its properties
                                                            // allow it, and otherwise focus is entered with
                                                            // argument 7 and the default callback.
                                                            FocusTarget.performRequestFocus(current)
                                                        } else {
                                                            FocusSearch.enterFocus(current, 7, callback)
                                                        }
                                                        break@chain
                                                    }
                                                    if ((current.`getKindSet$ui_release`() and 0x400) != 0 && current is DelegatingNode) {
                                                        var delegate: ModifierNode? = current.firstDelegate
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                                                if (++count == 1) {
                                                                    current = delegate
                                                                } else {
                                                                    if (delegates == null) {
                                                                        delegates = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                                    }
                                                                    if (current != null) {
                                                                        delegates.add(current)
                                                                        current = null
                                                                    }
                                                                    delegates.add(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.`getChild$ui_release`()
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    // Takes the next pending delegate, or null when none
                                                    // are left, which ends this node's search.
                                                    current = NodeTraversal.pop(delegates)
                                                }
                                                continue@children
                                            }
                                            current = current.`getChild$ui_release`()
                                        }
                                        break
                                    }
                                    break
                                }
                                // Same focus-target handling as in the subtree walk, applied to
                                // the node or one of its delegates.
                                if (node is FocusTarget) {
                                    if (node.focusProperties().canFocus) {
                                        FocusTarget.performRequestFocus(node)
                                    } else {
                                        FocusSearch.enterFocus(node, 7, callback)
                                    }
                                    break
                                }
                                if ((node.`getKindSet$ui_release`() and 0x400) != 0 && node is DelegatingNode) {
                                    var delegate: ModifierNode? = node.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (node != null) {
                                                    pending.add(node)
                                                    node = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.`getChild$ui_release`()
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // An empty or null pending stack yields null, which moves the
                                // search on to the subtree.
                                node = NodeTraversal.pop(pending)
                            }
                        }
                        // After handwriting starts, the matching change is consumed so other
                        // handlers see it as taken, and later events are awaited on the initial
                        // pass.
                        handwritingNode.onHandwritingStart.invoke()
                        up.consume()
                        receiver = scope
                        extra = down
                        // spill is cleared because the consume loop at label 3 always uses the
                        // initial pass.
                        spill = null
                        label = 3
                        released = scope.awaitEvent(EventPass.Initial, this)
                        if (released === suspended) {
                            return suspended
                        }
                        break
                    }
                }
                // Consume the matching pressed change of every following event.
                do {
                    val changes = (released as PointerEventData).changes
                    val size = changes.size
                    var index = 0
                    var match: Any? = null
                    while (index < size) {
                        val candidate = changes[index] as PointerChange
                        if (!candidate.isConsumed() && PointerIds.same(candidate.id, down.id) && candidate.pressed) {
                            match = candidate
                            break
                        }
                        index++
                    }
                    val change = match as PointerChange?
                    if (change == null) {
                        return unit
                    }
                    change.consume()
                    receiver = scope
                    extra = down
                    spill = null
                    label = 3
                    released = scope.awaitEvent(EventPass.Initial, this)
                } while (released !== suspended)
                return suspended
            }
        }
    }
}
