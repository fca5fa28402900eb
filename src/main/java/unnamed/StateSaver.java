/*
 * Two-argument save callback that pairs a saver with a checker and a state object. Mode 0 saves
 * the current value of a snapshot-backed state and wraps the saved form in a new state with the
 * same mutation policy, and any other mode delegates to a saved-state-handle saver helper.
 */
package unnamed;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

public final class StateSaver implements TwoArgFunction {
    public final int mode;
    public final ValueSaver saver;

    public StateSaver(ValueSaver valueSaver, int i) {
        this.mode = i;
        this.saver = valueSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigationCallback navigationCallback;
        switch (this.mode) {
            case 0:
                SaveableChecker checker = (SaveableChecker) obj;
                navigationCallback = (NavigationCallback) obj2;
                boolean z = navigationCallback instanceof SnapshotValueState;
                // Only the snapshot state type is handled; any other implementation goes to the
                // error path below.
                if (z) {
                    SnapshotValueState mutableState = (SnapshotValueState) navigationCallback;
                    Object saved = this.saver.save(checker, mutableState.getValue());
                    // A null from the inner saver means nothing was saved, so null is returned
                    // instead of a wrapped state.
                    if (saved != null) {
                        MutationPolicy policy = mutableState.getPolicy();
                        // Throws NullPointerException if the state has no policy, before any
                        // wrapping.
                        policy.getClass();
                        // The new state keeps the original mutation policy.
                        return androidx.compose.runtime.b.i(saved, policy);
                    }
                    return null;
                }
                ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
                return null;
            default:
                SaveableChecker saveableChecker = (SaveableChecker) obj;
                navigationCallback = (NavigationCallback) obj2;
                return SavedStateHandleSaverKt.c(this.saver, saveableChecker, navigationCallback);
        }
    }
}
