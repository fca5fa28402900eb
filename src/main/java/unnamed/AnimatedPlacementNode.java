/*
 * Measures a child layout and, when the enabled check passes, animates its size and offset between
 * a lookahead pass and the main pass. The lookahead pass records the child's measured size in
 * lastSize. The main pass starts each animation from that recorded size, clamps the animated size
 * to the constraints, and places the child at an offset. That offset is an alignment taken from
 * the enter or exit state's placement while current and target states differ, plus a persistent
 * offset. onAttach clears lastSize.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimatedPlacementNode extends IntrinsicSizeModifier {
	public ValueCheckOwner input;
	public DeferredAnimation enterSpec;
	public DeferredAnimation exitSpec;
	public DeferredAnimation persistentSpec;
	public EnterState enterExitState;
	public ExitState fallbackState;
	public Function0 isEnabled;
	public long lastSize;
	public final TransitionLambda enterOffsetAnim;
	public final TransitionLambda exitOffsetAnim;
	public Aligner cachedStyle;
	public TransitionSpecs transitionData;

	public AnimatedPlacementNode(ValueCheckOwner parentState, DeferredAnimation placementEnter, DeferredAnimation placementExit, DeferredAnimation placementPersist, EnterState enterExitState, ExitState fallbackState, Function0 isEnabled, TransitionSpecs transitionData) {
		super(1);
		this.input = parentState;
		this.enterSpec = placementEnter;
		this.exitSpec = placementExit;
		this.persistentSpec = placementPersist;
		this.enterExitState = enterExitState;
		this.fallbackState = fallbackState;
		this.isEnabled = isEnabled;
		this.transitionData = transitionData;
		this.lastSize = -9223372034707292160L;
		ConstraintsUtil.create(0, 0, 15);
		this.enterOffsetAnim = new TransitionLambda(this, 0);
		this.exitOffsetAnim = new TransitionLambda(this, 1);
	}

	@Override
	public final LayoutResult measure(DensityScope scope, MeasurableItem measurable, long constraints) {
		// Compared by identity. When both states match, the cached alignment is dropped; otherwise
		// it is resolved once per transition and reused, defaulting to Alignment.DEFAULT when
		// neither state supplies one.
		Object state = this.input.currentState.readValue();
		Object target = this.input.targetState.getValue();
		if (state == target) {
			this.cachedStyle = null;
		} else if (this.cachedStyle == null) {
			Object candidate = this.resolveStyle();
			if (candidate == null) {
				candidate = Alignment.DEFAULT;
			}

			this.cachedStyle = (Aligner) candidate;
		}

		if (scope.isLookingAhead()) {
			PlacedItem placed = measurable.measure(constraints);
			long size = ((long) placed.width << 32) | (placed.height & 4294967295L);
			this.lastSize = size;
			return scope.layout((int) (size >> 32), (int) (size & 4294967295L), EmptyValue.EMPTY, new PlacementLambda(placed, 4));
		} else if (((Boolean) this.isEnabled.invoke()).booleanValue()) {
			TransitionSpecs tr = this.transitionData;
			DeferredAnimation enterOff = tr.enterOffset;
			DeferredAnimation exitOff = tr.exitOffset;
			ValueCheckOwner visibility = tr.transition;
			EnterState stateInfo = tr.enterState;
			ExitState fallbackState = tr.exitState;
			DeferredAnimation persistSpec = tr.persistOffset;
			// Offset animations are built only for specs that are present, so either may be null
			// and is passed as such to the size tracker.
			AnimatedState enterAnim = enterOff != null ? enterOff.animate(new StateLambda(stateInfo, fallbackState, 0), new StateLambda(stateInfo, fallbackState, 1)) : null;
			AnimatedState exitAnim = exitOff != null ? exitOff.animate(new StateLambda(stateInfo, fallbackState, 2), new StateLambda(stateInfo, fallbackState, 3)) : null;
			// Both branches only read the exit state's data
			if (visibility.currentState.readValue() == EnterExitState.PreEnter) {
				TransitionData exitData = fallbackState.data;
			} else {
				TransitionData exitData = fallbackState.data;
			}
			AnimatedState visAnim = persistSpec != null ? persistSpec.animate(UiCallbackFunction.function2, new ViewActionLambda(null, stateInfo, fallbackState, 5)) : null;
			ViewActionLambda sizeTracker = new ViewActionLambda(enterAnim, exitAnim, visAnim, 4);
			PlacedItem placedSize = measurable.measure(constraints);
			long lookaheadSize = ((long) placedSize.width << 32) | (placedSize.height & 4294967295L);
			// Prefers the size recorded during lookahead; if none was recorded, the size just
			// measured in this pass is used as the animation's starting size.
			long currentSize = !PackedSize.isEqual(this.lastSize, -9223372034707292160L) ? this.lastSize : lookaheadSize;
			AnimatedState sizeAnim = null;
			DeferredAnimation enterSpec = this.enterSpec;
			if (enterSpec != null) {
				SizeLambda sizeLambda = new SizeLambda(this, currentSize, 0);
				sizeAnim = enterSpec.animate(this.enterOffsetAnim, sizeLambda);
			}
			// Without an enter spec the measured size is used directly; either way the result is
			// clamped to the incoming constraints.
			long nextSize = ConstraintsUtil.constrain(constraints, sizeAnim != null ? ((PackedSize) sizeAnim.getValue()).packed : lookaheadSize);
			// Missing exit or persistent specs contribute a zero offset.
			long upperBound = exitSpec != null ? ((PackedIntPair) exitSpec.animate(UiCallbackFunction.function3, new SizeLambda(this, currentSize, 1)).getValue()).packed : 0L;
			long enterBound = persistentSpec != null ? ((PackedIntPair) persistentSpec.animate(this.exitOffsetAnim, new SizeLambda(this, currentSize, 2)).getValue()).packed : 0;
			// Aligns the starting size inside the new size, left to right, then adds the
			// persistent offset; with no cached alignment only the persistent offset remains.
			long miniPlacement = PackedIntPair.plus(this.cachedStyle != null ? this.cachedStyle.align(currentSize, nextSize, LayoutDirection2.Ltr) : 0, enterBound);
			return scope.layout((int) (nextSize >> 32), (int) (nextSize & 4294967295L), EmptyValue.EMPTY, new OffsetPlacement(placedSize, miniPlacement, upperBound, sizeTracker));
		} else {
			PlacedItem placed = measurable.measure(constraints);
			return scope.layout(placed.width, placed.height, EmptyValue.EMPTY, new PlacementLambda(placed, 5));
		}
	}

	@Override
	public final void onAttach() {
		this.lastSize = -9223372034707292160L;
	}

	/**
	 * Picks the alignment of the side that leads the transition. From PreEnter to Visible it
	 * prefers the enter state's placement, falling back to the exit state's; otherwise the order
	 * is reversed. Returns null when neither side has one.
	 */
	public final Aligner resolveStyle() {
		if (this.input.segment().isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
			Materialize startData = this.enterExitState.data.placement;
			if (startData != null) {
				Aligner candidate = startData.alignment;
				if (candidate != null) {
					return candidate;
				}
			}

			return this.fallbackState.data.placement != null ? this.fallbackState.data.placement.alignment : null;
		}

		Materialize place = this.fallbackState.data.placement;
		if (place != null) {
			Aligner placeAlignment = place.alignment;
			if (placeAlignment != null) {
				return placeAlignment;
			}
		}

		return this.enterExitState.data.placement != null ? this.enterExitState.data.placement.alignment : null;
	}
}
