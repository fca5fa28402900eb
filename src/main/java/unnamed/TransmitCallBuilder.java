/*
 * Builds a TransmitCall message, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$TransmitCall;

public final class TransmitCallBuilder extends ProtoBase<PcscCall$TransmitCall, TransmitCallBuilder> {
    public TransmitCallBuilder(PcscCall$TransmitCall defaultInstance) {
        super(defaultInstance);
    }
}
