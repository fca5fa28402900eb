/*
 * Answers an attribute query for a connected card handle by returning that card's raw ATR bytes.
 * The request is parsed from the incoming bytes at construction, checkRequest admits a single
 * attribute ID, and doProcess looks the handle up in the caller's context and copies its ATR into
 * the result. Failures become a result that carries only an error code.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import ru.ralvitor.proto.PcscCall$GetAttribCall;
import ru.ralvitor.proto.PcscResult$GetAttribResult;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.UnsupportedFeatureException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.reader.atr.Atr;

import unnamed.ProtoBase;

class GetAttribMethodHandler extends PcscMethodHandler<PcscCall$GetAttribCall, PcscResult$GetAttribResult> {
    public GetAttribMethodHandler(final ByteString inputStream, final Api api)
            throws InvalidProtocolBufferException {
        super(PcscCall$GetAttribCall.parseFrom(inputStream), api);
    }

    @Override
    public PcscResult$GetAttribResult buildFailedResult(final int errorCode) {
        final ProtoBase builder = PcscResult$GetAttribResult.newBuilder();
        ((PcscResult$GetAttribResult) builder.edit()).setResult(errorCode);
        return (PcscResult$GetAttribResult) builder.build();
    }

    @Override
    public void checkRequest() throws UnsupportedFeatureException {
        // Currently only one attribute is supported
        if (mRequest.getAttributeId() != 590595) {
            throw new UnsupportedFeatureException(
                    "Unsupported request attribute, ID: " + mRequest.getAttributeId());
        }
    }

    @Override
    public PcscResult$GetAttribResult doProcess() throws PcscException {
        logv(() -> "_processGetAttrib handle: " +
                String.format("%x", mRequest.getCard()));

        // An unknown card value throws InvalidHandleException from the context before any result
        // is built.
        final Handle handle = getScardHandle(mRequest.getCard());

        final ProtoBase builder = PcscResult$GetAttribResult.newBuilder();
        final ByteString attribute = ByteString.copyFrom(handle.getAtr().getRawAtr());
        ((PcscResult$GetAttribResult) builder.edit()).setAttribute(attribute);

        final Atr atr = handle.getAtr();
        logv(() -> "_processGetAttrib " + atr);
        return (PcscResult$GetAttribResult) builder.build();
    }
}
