package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenEvent;

import unnamed.AuxTokenStore;
import unnamed.CoroutineScope;
import unnamed.DrawableShape;
import unnamed.MutableLiveState;
import unnamed.Unit;

/**
 * Launches an {@link AuxTokenEvent} for the given state in the given scope,
 * with a code chosen by the case index.
 */
final public class SendAuxTokenEvent implements Function0 {
    /**
     * The auxiliary token store passed to the launch call.
     */
    public final AuxTokenStore store;

    /**
     * The coroutine scope passed to the launch call.
     */
    public final CoroutineScope scope;

    /**
     * The state the launched event is built with.
     */
    public final MutableLiveState state;

    /**
     * The index that determines which event code is used.
     */
    public final int caseIndex;

    /**
     * Constructs a new {@link SendAuxTokenEvent} instance.
     *
     * @param store The auxiliary token store.
     * @param scope The coroutine scope.
     * @param state The state the event is built with.
     * @param caseIndex The index that determines which event code is used.
     */
    public SendAuxTokenEvent(AuxTokenStore store, CoroutineScope scope, MutableLiveState state, int caseIndex) {
        this.store = store;
        this.scope = scope;
        this.state = state;
        this.caseIndex = caseIndex;
    }

    /**
     * Launches the event selected by the case index.
     *
     * @return Always returns {@link Unit#INSTANCE}.
     */
    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Unit result = Unit.INSTANCE;
        MutableLiveState state = this.state;
        CoroutineScope scope = this.scope;
        AuxTokenStore store = this.store;

        // Indexes 0 to 9 map to codes 2, 5, 6, 9, 15, 18, 16, 17, 22 and 24. Any other index,
        // including a negative one, uses 25. The codes are neither consecutive nor ascending, so a
        // code cannot be computed from the index.
        switch (caseIndex) {
            case 0:
                // Every branch passes the same store, scope and state; only the code differs.
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 2));
                return result;
            case 1:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 5));
                return result;
            case 2:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 6));
                return result;
            case 3:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 9));
                return result;
            case 4:
                // Index 4 uses 15 while 5 uses 18 and 6 uses 16. Keep each case paired with its
                // code when reordering.
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 15));
                return result;
            case 5:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 18));
                return result;
            case 6:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 16));
                return result;
            case 7:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 17));
                return result;
            case 8:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 22));
                return result;
            case 9:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 24));
                return result;
            // Covers index 10 and every out-of-range index alike.
            default:
                DrawableShape.launch(store, scope, new AuxTokenEvent(state, 25));
                return result;
        }
    }
}
