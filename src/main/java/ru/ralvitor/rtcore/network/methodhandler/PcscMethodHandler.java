/*
 * Base for handlers of PCSC calls. It treats the API as a PcscApi, resolves card handles through
 * that API's context, and fixes the default error code to the internal-error value.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.MessageLite;

import ru.ralvitor.rtcore.exception.pcsc.InvalidHandleException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.PcscApi;
import ru.ralvitor.rtcore.network.api.ScardContext;
import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

abstract class PcscMethodHandler<C extends MessageLite, R extends MessageLite>
        extends AbstractMethodHandler<C, R, PcscApi> {
    public PcscMethodHandler(final C request,
                             final Api api) {
        super(request, api);
    }

    public ScardContext getContext() {
        // The cast fails at runtime if the handler was built with an API that is not a PcscApi.
        return ((PcscApi) mApi).getContext();
    }

    @Override
    public final int getDefaultErrorCode() {
        return PcscErrorCodes.SCARD_F_INTERNAL_ERROR.getValue();
    }

    public Handle getScardHandle(final int handle)
            throws InvalidHandleException {
        return getContext().getScardHandle(handle);
    }
}
