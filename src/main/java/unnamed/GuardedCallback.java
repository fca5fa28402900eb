/*
 * Event-handling node that forwards each event to its callback unless suppressed is set, and
 * always reports itself as an event target under a shared traversal key.
 */
package unnamed;

public final class GuardedCallback extends NodeBase implements EventHandlerNode, KeyedNode {
    public ConfigStore callback;
    public boolean suppressed;

    @Override
    public final void onEvent(NodeEvent value) {
        if (this.suppressed) {
            return;
        }
        this.callback.invoke(value);
    }

    @Override
    public final boolean isEventTarget() {
        return true;
    }

    @Override
    public final Object getTraverseKey() {
        return NodeKeys.TRAVERSE_KEY;
    }
}
