/*
 * Turns close into a signal: each call offers Unit to a channel created with the instance, for
 * whatever receives from that channel.
 */
package unnamed;

public final class ChannelCloseable implements CloseableHandle {
    public final SignalSource source;
    public final SignalChannel channel;

    public ChannelCloseable(SignalSource source2) {
        this.source = source2;
        this.channel = FlowDelays.createChannel(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.offer(KotlinUnit.INSTANCE);
    }
}
