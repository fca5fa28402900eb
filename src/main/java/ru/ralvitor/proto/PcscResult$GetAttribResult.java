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

import unnamed.GetAttribResultBuilder;

public final class PcscResult$GetAttribResult extends GeneratedMessageLite<PcscResult$GetAttribResult, GetAttribResultBuilder> implements MessageLiteOrBuilder {
    public static final int ATTRIBUTE_FIELD_NUMBER = 2;
    private static final PcscResult$GetAttribResult DEFAULT_INSTANCE;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    private ByteString attribute_;
    private int bitField0_;
    private int result_;

    static {
        PcscResult$GetAttribResult defaultInstance = new PcscResult$GetAttribResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PcscResult$GetAttribResult.class, defaultInstance);
    }

    private PcscResult$GetAttribResult() {
        this.attribute_ = ByteString.EMPTY;
    }

    public static void access$6500(PcscResult$GetAttribResult result) {
        result.clearResult();
    }

    public static void access$6700(PcscResult$GetAttribResult result) {
        result.clearAttribute();
    }

    private void clearAttribute() {
        this.bitField0_ &= -3;
        this.attribute_ = getDefaultInstance().getAttribute();
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    public static PcscResult$GetAttribResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetAttribResultBuilder newBuilder() {
        return (GetAttribResultBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$GetAttribResult parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$GetAttribResult parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setAttribute(ByteString attribute) {
        attribute.getClass();
        this.bitField0_ |= 2;
        this.attribute_ = attribute;
    }

    public final void setResult(int result) {
        this.bitField0_ |= 1;
        this.result_ = result;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$GetAttribResult();
            case NEW_BUILDER:
                return new GetAttribResultBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1006\u0000\u0002\u100a\u0001", new Object[]{"bitField0_", "result_", "attribute_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$GetAttribResult.class) {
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

    public ByteString getAttribute() {
        return this.attribute_;
    }

    public int getResult() {
        return this.result_;
    }

    public boolean hasAttribute() {
        int bits = this.bitField0_;
        boolean present = true;
        if ((bits & 2) == 0) {
            present = false;
        }

        return present;
    }

    public boolean hasResult() {
        int bits = this.bitField0_;
        boolean present = true;
        if ((bits & 1) == 0) {
            present = false;
        }

        return present;
    }

    public static GetAttribResultBuilder newBuilder(PcscResult$GetAttribResult prototype) {
        return (GetAttribResultBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PcscResult$GetAttribResult parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$GetAttribResult parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscResult$GetAttribResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$GetAttribResult parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$GetAttribResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$GetAttribResult parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$GetAttribResult parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$GetAttribResult parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$GetAttribResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscResult$GetAttribResult parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }
}
