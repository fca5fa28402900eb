package ru.ralvitor.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ProtoStoredEntry;

public final class PcscResult$EndTransactionResult extends GeneratedMessageLite<PcscResult$EndTransactionResult, ProtoStoredEntry> implements MessageLiteOrBuilder {
    private static final PcscResult$EndTransactionResult DEFAULT_INSTANCE;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    private int bitField0_;
    private int result_;

    static {
        PcscResult$EndTransactionResult defaultInstance = new PcscResult$EndTransactionResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PcscResult$EndTransactionResult.class, defaultInstance);
    }

    private PcscResult$EndTransactionResult() {
    }

    public static void access$3000(PcscResult$EndTransactionResult result) {
        result.clearResult();
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    public static PcscResult$EndTransactionResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoStoredEntry newBuilder() {
        return (ProtoStoredEntry)DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$EndTransactionResult parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$EndTransactionResult parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setResult(int result) {
        this.bitField0_ |= 1;
        this.result_ = result;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$EndTransactionResult();
            case NEW_BUILDER:
                return new ProtoStoredEntry(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1006\u0000", new Object[]{"bitField0_", "result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$EndTransactionResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getResult() {
        return this.result_;
    }

    public boolean hasResult() {
        int bits = this.bitField0_;
        boolean present = true;
        if ((bits & 1) == 0) {
            present = false;
        }

        return present;
    }

    public static ProtoStoredEntry newBuilder(PcscResult$EndTransactionResult prototype) {
        return (ProtoStoredEntry)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PcscResult$EndTransactionResult parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$EndTransactionResult parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscResult$EndTransactionResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$EndTransactionResult parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$EndTransactionResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$EndTransactionResult parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$EndTransactionResult parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$EndTransactionResult parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$EndTransactionResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscResult$EndTransactionResult parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }
}
