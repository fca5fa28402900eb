/*
 * Builds a Result, starting from its default instance, editing through edit().
 */
package unnamed;

import ru.ralvitor.proto.PcscResult$Result;

public final class ResultBuilder extends ProtoBase<PcscResult$Result, ResultBuilder> {
    public ResultBuilder(PcscResult$Result defaultInstance) {
        super(defaultInstance);
    }
}
