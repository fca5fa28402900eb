/*
 * Node that passes each received event straight to its callback field.
 */
package unnamed;

public final class CallbackAdapter extends BaseNode implements EventSink {
    public UnaryCallback callback;

    @Override
    public final void onEvent(NodeEvent ev) {
        callback.invoke(ev);
    }
}
