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

import unnamed.ProtoBackedImpl;

public final class PcscCall$BeginTransactionCall extends GeneratedMessageLite<PcscCall$BeginTransactionCall, ProtoBackedImpl> implements MessageLiteOrBuilder {
    public static final int CARD_FIELD_NUMBER = 1;
    private static final PcscCall$BeginTransactionCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int card_;
    private byte memoizedIsInitialized;

    static {
        PcscCall$BeginTransactionCall pcscCall$BeginTransactionCall = new PcscCall$BeginTransactionCall();
        DEFAULT_INSTANCE = pcscCall$BeginTransactionCall;
        GeneratedMessageLite.registerDefaultInstance(PcscCall$BeginTransactionCall.class, pcscCall$BeginTransactionCall);
    }

    private PcscCall$BeginTransactionCall() {
        this.memoizedIsInitialized = 2;
    }

    // Accessors used by the builder.
    public static void access$3200(PcscCall$BeginTransactionCall call, int card) {
        call.setCard(card);
    }

    public static void access$3300(PcscCall$BeginTransactionCall call) {
        call.clearCard();
    }

    private void clearCard() {
        this.bitField0_ &= -2;
        this.card_ = 0;
    }

    public static PcscCall$BeginTransactionCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoBackedImpl newBuilder() {
        return ((ProtoBackedImpl) DEFAULT_INSTANCE.createBuilder());
    }

    public static PcscCall$BeginTransactionCall parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$BeginTransactionCall parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCard(int card) {
        this.bitField0_ |= 1;
        this.card_ = card;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$BeginTransactionCall();
            case NEW_BUILDER:
                return new ProtoBackedImpl(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\u0001\u0001\u1506\0", new Object[]{"bitField0_", "card_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$BeginTransactionCall.class) {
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
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getCard() {
        return this.card_;
    }

    public boolean hasCard() {
        return (this.bitField0_ & 1) != 0;
    }

    public static ProtoBackedImpl newBuilder(PcscCall$BeginTransactionCall pcscCall$BeginTransactionCall) {
        return ((ProtoBackedImpl) DEFAULT_INSTANCE.createBuilder(pcscCall$BeginTransactionCall));
    }

    public static PcscCall$BeginTransactionCall parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$BeginTransactionCall parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscCall$BeginTransactionCall parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscCall$BeginTransactionCall parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscCall$BeginTransactionCall parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static PcscCall$BeginTransactionCall parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static PcscCall$BeginTransactionCall parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$BeginTransactionCall parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$BeginTransactionCall parseFrom(CodedInputStream codedInput) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static PcscCall$BeginTransactionCall parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistryLite);
    }
}
