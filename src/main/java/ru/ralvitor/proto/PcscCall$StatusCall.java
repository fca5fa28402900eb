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

import unnamed.ProtobufMessageWrapper;

public final class PcscCall$StatusCall extends GeneratedMessageLite<PcscCall$StatusCall, ProtobufMessageWrapper> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int CARD_FIELD_NUMBER = 1;
    private int card_;
    private static final PcscCall$StatusCall DEFAULT_INSTANCE = new PcscCall$StatusCall();
    private byte memoizedIsInitialized = 2;
    private static volatile Parser PARSER;

    private PcscCall$StatusCall() {
    }

    public static void access$4200(PcscCall$StatusCall call, int value) {
        call.setCard(value);
    }

    public static void access$4300(PcscCall$StatusCall call) {
        call.clearCard();
    }

    private void clearCard() {
        this.bitField0_ &= -2;
        this.card_ = 0;
    }

    public static PcscCall$StatusCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtobufMessageWrapper newBuilder() {
        return (ProtobufMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$StatusCall parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$StatusCall parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCard(int card) {
        this.bitField0_ |= 1;
        this.card_ = card;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$StatusCall();
            case NEW_BUILDER:
                return new ProtobufMessageWrapper(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{"bitField0_", "card_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1506\u0000", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$StatusCall.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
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

    public static ProtobufMessageWrapper newBuilder(PcscCall$StatusCall call) {
        return (ProtobufMessageWrapper) DEFAULT_INSTANCE.createBuilder(call);
    }

    public static PcscCall$StatusCall parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$StatusCall parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscCall$StatusCall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$StatusCall parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$StatusCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$StatusCall parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$StatusCall parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$StatusCall parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$StatusCall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$StatusCall parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        registerDefaultInstance(PcscCall$StatusCall.class, DEFAULT_INSTANCE);
    }
}
