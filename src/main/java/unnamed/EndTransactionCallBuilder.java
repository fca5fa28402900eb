/*
 * Binds ProtoBase to the EndTransactionCall message, seeded with the default instance the caller
 * passes in.
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$EndTransactionCall;

public final class EndTransactionCallBuilder extends ProtoBase<PcscCall$EndTransactionCall, EndTransactionCallBuilder> {
    public EndTransactionCallBuilder(PcscCall$EndTransactionCall defaultInstance) {
        super(defaultInstance);
    }
}
