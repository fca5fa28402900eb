/*
 * Single shared instance holding an observable value that starts at a default state built from
 * true and two nulls.
 */
package unnamed;

public final class StateHolder {
    public static final StateValue DEFAULT_STATE = new StateValue(true, null, null);
    public static final StateHolder INSTANCE = new StateHolder();
    public final ObservableValue stateHolder = new ObservableValue(DEFAULT_STATE);
}
