/*
 * Builds a PciRequest, starting from its default instance and editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscPci$PciRequest;

public final class PciRequestBuilder extends ProtoBase<PcscPci$PciRequest, PciRequestBuilder> {
    public PciRequestBuilder(PcscPci$PciRequest defaultInstance) {
        super(defaultInstance);
    }
}
