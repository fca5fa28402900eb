/*
 * Builds a ListReadersResult message, starting from its default instance and editing through
 * ProtoBase's edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$ListReadersResult;

public final class ListReadersResultBuilder extends ProtoBase<PcscResult$ListReadersResult, ListReadersResultBuilder> {
    public ListReadersResultBuilder(PcscResult$ListReadersResult defaultInstance) {
        super(defaultInstance);
    }
}
