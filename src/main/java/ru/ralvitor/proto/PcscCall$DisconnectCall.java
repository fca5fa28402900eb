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

import unnamed.DisconnectCallBuilder;

public final class PcscCall$DisconnectCall extends GeneratedMessageLite<PcscCall$DisconnectCall, DisconnectCallBuilder> implements MessageLiteOrBuilder {
    public static final int CARD_FIELD_NUMBER = 1;
    public static final int DISPOSITION_FIELD_NUMBER = 2;
    private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    private static final PcscCall$DisconnectCall DEFAULT_INSTANCE = new PcscCall$DisconnectCall();
    private int bitField0_;
    private int card_;
    private int disposition_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(PcscCall$DisconnectCall.class, DEFAULT_INSTANCE);
    }

    private PcscCall$DisconnectCall() {}

    // Accessors used by the builder to reach the private setters
    public static void access$2600(PcscCall$DisconnectCall call, int value) {
        call.setCard(value);
    }

    public static void access$2700(PcscCall$DisconnectCall call) {
        call.clearCard();
    }

    public static void access$2800(PcscCall$DisconnectCall call, int value) {
        call.setDisposition(value);
    }

    public static void access$2900(PcscCall$DisconnectCall call) {
        call.clearDisposition();
    }

    private void clearCard() {
        bitField0_ &= ~1;
        card_ = 0;
    }

    private void clearDisposition() {
        bitField0_ &= ~2;
        disposition_ = 0;
    }

    public static PcscCall$DisconnectCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DisconnectCallBuilder newBuilder() {
        return (DisconnectCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$DisconnectCall parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$DisconnectCall parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCard(int value) {
        bitField0_ |= 1;
        card_ = value;
    }

    private void setDisposition(int value) {
        bitField0_ |= 2;
        disposition_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new PcscCall$DisconnectCall();
        case NEW_BUILDER:
            return new DisconnectCallBuilder(DEFAULT_INSTANCE);
        case BUILD_MESSAGE_INFO:
            Object[] objects = {"bitField0_", "card_", "disposition_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1506\u0000\u0002\u1506\u0001", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
            if (parser == null) {
                synchronized(PcscCall$DisconnectCall.class) {
                    parser = PARSER;
                    if (parser == null) {
                        GeneratedMessageLite.DefaultInstanceBasedParser parser1 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        parser = parser1;
                        PARSER = (GeneratedMessageLite.DefaultInstanceBasedParser)parser1;
                    }
                }
            }

            return parser;
        case GET_MEMOIZED_IS_INITIALIZED:
            return this.memoizedIsInitialized;
        case SET_MEMOIZED_IS_INITIALIZED:
            byte newValue = (byte)(arg1 == null ? 0 : 1);
            this.memoizedIsInitialized = newValue;
            return null;
        default:
            throw new UnsupportedOperationException();
        }
    }

    public int getCard() {
        return card_;
    }

    public int getDisposition() {
        return disposition_;
    }

    public boolean hasCard() {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasDisposition() {
        return (bitField0_ & 2) != 0;
    }

    public static DisconnectCallBuilder newBuilder(PcscCall$DisconnectCall prototype) {
        return (DisconnectCallBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PcscCall$DisconnectCall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$DisconnectCall parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscCall$DisconnectCall parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$DisconnectCall parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$DisconnectCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$DisconnectCall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscCall$DisconnectCall parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$DisconnectCall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$DisconnectCall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$DisconnectCall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
