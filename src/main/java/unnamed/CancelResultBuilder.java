/*
 * Binds ProtoBase to the CancelResult message, starting from the default instance the caller
 * passes.
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$CancelResult;

public final class CancelResultBuilder extends ProtoBase<PcscResult$CancelResult, CancelResultBuilder> {
    public CancelResultBuilder(PcscResult$CancelResult defaultInstance) {
        super(defaultInstance);
    }
}
