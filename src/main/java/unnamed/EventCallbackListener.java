/*
 * Hands each event to callback, which must be non-null by then.
 */
package unnamed;

public final class EventCallbackListener extends EventBase implements EventSink {
    public Function1 callback;

    @Override
    public void onEvent(Event event) {
        this.callback.invoke(event);
    }
}
