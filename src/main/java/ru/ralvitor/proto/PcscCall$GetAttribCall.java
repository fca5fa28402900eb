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

import unnamed.GetAttribCallBuilder;

public final class PcscCall$GetAttribCall extends GeneratedMessageLite<PcscCall$GetAttribCall, GetAttribCallBuilder> implements MessageLiteOrBuilder {
    public static final int ATTRIBUTEID_FIELD_NUMBER = 2;
    public static final int CARD_FIELD_NUMBER = 1;
    private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    private static final PcscCall$GetAttribCall DEFAULT_INSTANCE = new PcscCall$GetAttribCall();
    private int attributeId_;
    private int bitField0_;
    private int card_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(PcscCall$GetAttribCall.class, DEFAULT_INSTANCE);
    }

    private PcscCall$GetAttribCall() {}

    // Accessors used by the builder to reach the private setters
    public static void access$6100(PcscCall$GetAttribCall call, int value) {
        call.setCard(value);
    }

    public static void access$6200(PcscCall$GetAttribCall call) {
        call.clearCard();
    }

    public static void access$6300(PcscCall$GetAttribCall call, int value) {
        call.setAttributeId(value);
    }

    public static void access$6400(PcscCall$GetAttribCall call) {
        call.clearAttributeId();
    }

    private void clearAttributeId() {
        bitField0_ &= ~2;
        attributeId_ = 0;
    }

    private void clearCard() {
        bitField0_ &= ~1;
        card_ = 0;
    }

    public static PcscCall$GetAttribCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetAttribCallBuilder newBuilder() {
        return (GetAttribCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$GetAttribCall parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$GetAttribCall parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAttributeId(int value) {
        bitField0_ |= 2;
        attributeId_ = value;
    }

    private void setCard(int value) {
        bitField0_ |= 1;
        card_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new PcscCall$GetAttribCall();
        case NEW_BUILDER:
            return new GetAttribCallBuilder(DEFAULT_INSTANCE);
        case BUILD_MESSAGE_INFO:
            Object[] objects = {"bitField0_", "card_", "attributeId_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1506\u0000\u0002\u1506\u0001", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
            if (parser == null) {
                synchronized(PcscCall$GetAttribCall.class) {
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

    public int getAttributeId() {
        return attributeId_;
    }

    public int getCard() {
        return card_;
    }

    public boolean hasAttributeId() {
        return (bitField0_ & 2) != 0;
    }

    public boolean hasCard() {
        return (bitField0_ & 1) != 0;
    }

    public static GetAttribCallBuilder newBuilder(PcscCall$GetAttribCall prototype) {
        return (GetAttribCallBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PcscCall$GetAttribCall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$GetAttribCall parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscCall$GetAttribCall parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$GetAttribCall parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$GetAttribCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$GetAttribCall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscCall$GetAttribCall parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$GetAttribCall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscCall$GetAttribCall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$GetAttribCall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
