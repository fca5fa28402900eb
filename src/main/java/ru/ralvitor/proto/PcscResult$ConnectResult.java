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

import unnamed.ConnectResultBuilder;

public final class PcscResult$ConnectResult extends GeneratedMessageLite<PcscResult$ConnectResult, ConnectResultBuilder> implements MessageLiteOrBuilder {
    public static final int ACTIVEPROTOCOL_FIELD_NUMBER = 3;
    public static final int CARD_FIELD_NUMBER = 2;
    private static final PcscResult$ConnectResult DEFAULT_INSTANCE = new PcscResult$ConnectResult();
    private static volatile Parser PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int activeProtocol_;
    private int bitField0_;
    private int card_;
    private int result_;

    private PcscResult$ConnectResult() {
    }

    // Accessors used by the builder
    public static void access$1000(PcscResult$ConnectResult result) {
        result.clearCard();
    }

    public static void access$1200(PcscResult$ConnectResult result) {
        result.clearActiveProtocol();
    }

    public static void access$800(PcscResult$ConnectResult result) {
        result.clearResult();
    }

    private void clearActiveProtocol() {
        this.bitField0_ &= -5;
        this.activeProtocol_ = 0;
    }

    private void clearCard() {
        this.bitField0_ &= -3;
        this.card_ = 0;
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    public static PcscResult$ConnectResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectResultBuilder newBuilder() {
        return (ConnectResultBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$ConnectResult parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setActiveProtocol(int value) {
        this.bitField0_ |= 4;
        this.activeProtocol_ = value;
    }

    public final void setCard(int value) {
        this.bitField0_ |= 2;
        this.card_ = value;
    }

    public final void setResult(int value) {
        this.bitField0_ |= 1;
        this.result_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$ConnectResult();
            case NEW_BUILDER:
                return new ConnectResultBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"bitField0_", "result_", "card_", "activeProtocol_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1006\u0000\u0002\u1006\u0001\u0003\u1006\u0002", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$ConnectResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getActiveProtocol() {
        return this.activeProtocol_;
    }

    public int getCard() {
        return this.card_;
    }

    public int getResult() {
        return this.result_;
    }

    public boolean hasActiveProtocol() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasCard() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    public static ConnectResultBuilder newBuilder(PcscResult$ConnectResult prototype) {
        return (ConnectResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PcscResult$ConnectResult.class, DEFAULT_INSTANCE);
    }

    public static PcscResult$ConnectResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscResult$ConnectResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$ConnectResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscResult$ConnectResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$ConnectResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscResult$ConnectResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$ConnectResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PcscResult$ConnectResult parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscResult$ConnectResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PcscResult$ConnectResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscResult$ConnectResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
