/*
 * Builds a TransmitResult message, starting from its default instance and editing through
 * ProtoBase's edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$TransmitResult;

public final class TransmitResultBuilder extends ProtoBase<PcscResult$TransmitResult, TransmitResultBuilder> {
    public TransmitResultBuilder(PcscResult$TransmitResult defaultInstance) {
        super(defaultInstance);
    }
}
