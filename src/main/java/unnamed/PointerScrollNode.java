/*
 * Launches scroll work for each axis while the node is attached and runs user input through the
 * interaction source. Each axis is skipped while its anchor equals that axis's default from
 * DraggableDefaults.
 */
package unnamed;

public final class PointerScrollNode extends AuthViewModel {
    public boolean isEnabled;
    public InteractionHandler interactionSource;
    public DragCallback flingEndAnchor;
    public DragCallback flingStartAnchor;
    public boolean isActive;
    public CoroutineHolder coroutineHolder;

    @Override
    public final void scrollHorizontally(long value) {
        // Nothing runs when the node is detached or when flingStartAnchor equals the horizontal
        // default. UNDISPATCHED makes the coroutine run on the calling thread until it first
        // suspends. The trailing 0 selects the horizontal form of ScrollLambda, and the vertical
        // method passes 1.
        if (isAttached() && !Objects2.areEqual(this.flingStartAnchor, DraggableDefaults.DEFAULT_HORIZONTAL)) {
            ComposeUtils.launch(getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new ScrollLambda(this, value, null, 0), 1);
        }
    }

    @Override
    public final void scrollVertically(long value) {
        if (isAttached() && !Objects2.areEqual(this.flingEndAnchor, DraggableDefaults.DEFAULT_VERTICAL)) {
            ComposeUtils.launch(getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new ScrollLambda(this, value, null, 1), 1);
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final Object handleUserInput(PointerInput action, PointerInput continuation) {
        // Runs the action under InputType.UserInput. The suspension marker is returned as is so
        // the caller suspends; otherwise the result is Unit.
        Object result = this.interactionSource.perform(InputType.UserInput, new InputLambda(action, this, null, 19), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return KotlinUnit.INSTANCE;
    }

    public PointerScrollNode(Function1 callback, boolean enabled, ScrollConfig config, CoroutineHolder holder) {
        super(callback, enabled, config, holder);
    }
}
