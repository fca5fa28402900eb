/*
 * Base for frame handlers that skip null checks, give no default result and build every result
 * with a fixed empty final list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFrameHandler extends BaseFrameHandler {

    public AbstractFrameHandler(HandlerContext parent, FrameState current) {
        super(parent, current);
    }

    // No-op in this handler.
    @Override
    public void verifyNotNull(Name expected, ArrayList f) {
    }

    @Override
    public final DefaultValue getDefaultResult() {
        return null;
    }

    @Override
    public final FrameResult createResult(EntryScope globalEntrySize, ArrayList sharedAssetElement, TypeParameter assetRefsHashCode, List balanceConsumerList) {
        // The arguments go to FrameResult in a new order: type parameter, consumer list, element
        // list; the entry scope is not passed.
        return new FrameResult(assetRefsHashCode, balanceConsumerList, sharedAssetElement, EmptyList.INSTANCE);
    }
}
