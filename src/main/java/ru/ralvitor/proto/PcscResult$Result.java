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

import unnamed.ResultBuilder;

public final class PcscResult$Result extends GeneratedMessageLite<PcscResult$Result, ResultBuilder> implements MessageLiteOrBuilder {
    public static final int BODY_FIELD_NUMBER = 2;
    public static final int CALLID_FIELD_NUMBER = 1;
    private static final PcscResult$Result DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private long callId_;
    private ByteString body_;
    private byte memoizedIsInitialized;

    static {
        PcscResult$Result pcscResult$Result = new PcscResult$Result();
        DEFAULT_INSTANCE = pcscResult$Result;
        GeneratedMessageLite.registerDefaultInstance(PcscResult$Result.class, pcscResult$Result);
    }

    private PcscResult$Result() {
        this.memoizedIsInitialized = (byte) 2;
        this.body_ = ByteString.EMPTY;
    }

    private void clearBody() {
        this.bitField0_ &= -3;
        this.body_ = getDefaultInstance().getBody();
    }

    private void clearCallId() {
        this.bitField0_ &= -2;
        this.callId_ = 0;
    }

    public static PcscResult$Result getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResultBuilder newBuilder() {
        return (ResultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$Result parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscResult$Result parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$Result();
            case NEW_BUILDER:
                return new ResultBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "callId_", "body_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1505\u0000\u0002\u150a\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$Result.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getBody() {
        return this.body_;
    }

    public long getCallId() {
        return this.callId_;
    }

    public boolean hasBody() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasCallId() {
        return (this.bitField0_ & 1) != 0;
    }

    public final void setBody(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 2;
        this.body_ = byteString;
    }

    public final void setCallId(long j) {
        this.bitField0_ |= 1;
        this.callId_ = j;
    }

    public static ResultBuilder newBuilder(PcscResult$Result pcscResult$Result) {
        return (ResultBuilder) DEFAULT_INSTANCE.createBuilder(pcscResult$Result);
    }

    public static PcscResult$Result parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscResult$Result parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscResult$Result parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscResult$Result parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscResult$Result parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PcscResult$Result parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PcscResult$Result parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscResult$Result parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscResult$Result parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PcscResult$Result parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
