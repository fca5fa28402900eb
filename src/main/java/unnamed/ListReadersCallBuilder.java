/*
 * Builds a ListReadersCall message, starting from its default instance and editing through
 * ProtoBase's edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscCall$ListReadersCall;

public final class ListReadersCallBuilder extends ProtoBase<PcscCall$ListReadersCall, ListReadersCallBuilder> {
    public ListReadersCallBuilder(PcscCall$ListReadersCall defaultInstance) {
        super(defaultInstance);
    }
}
