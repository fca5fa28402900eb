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

import unnamed.ReconnectCallBuilder;

public final class PcscCall$ReconnectCall extends GeneratedMessageLite<PcscCall$ReconnectCall, ReconnectCallBuilder> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int CARD_FIELD_NUMBER = 1;
    private int card_;
    public static final int SHAREMODE_FIELD_NUMBER = 2;
    private int shareMode_;
    public static final int PREFERREDPROTOCOLS_FIELD_NUMBER = 3;
    private int preferredProtocols_;
    public static final int INITIALIZATION_FIELD_NUMBER = 4;
    private int initialization_;
    private static final PcscCall$ReconnectCall DEFAULT_INSTANCE = new PcscCall$ReconnectCall();
    private byte memoizedIsInitialized = 2;
    private static volatile Parser PARSER;

    private PcscCall$ReconnectCall() {
    }

    public static void access$1600(PcscCall$ReconnectCall call, int value) {
        call.setCard(value);
    }

    public static void access$1700(PcscCall$ReconnectCall call) {
        call.clearCard();
    }

    public static void access$1800(PcscCall$ReconnectCall call, int value) {
        call.setShareMode(value);
    }

    public static void access$1900(PcscCall$ReconnectCall call) {
        call.clearShareMode();
    }

    public static void access$2000(PcscCall$ReconnectCall call, int value) {
        call.setPreferredProtocols(value);
    }

    public static void access$2100(PcscCall$ReconnectCall call) {
        call.clearPreferredProtocols();
    }

    public static void access$2200(PcscCall$ReconnectCall call, int value) {
        call.setInitialization(value);
    }

    public static void access$2300(PcscCall$ReconnectCall call) {
        call.clearInitialization();
    }

    private void clearCard() {
        this.bitField0_ &= -2;
        this.card_ = 0;
    }

    private void clearInitialization() {
        this.bitField0_ &= -9;
        this.initialization_ = 0;
    }

    private void clearPreferredProtocols() {
        this.bitField0_ &= -5;
        this.preferredProtocols_ = 0;
    }

    private void clearShareMode() {
        this.bitField0_ &= -3;
        this.shareMode_ = 0;
    }

    public static PcscCall$ReconnectCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReconnectCallBuilder newBuilder() {
        return (ReconnectCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$ReconnectCall parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$ReconnectCall parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCard(int card) {
        this.bitField0_ |= 1;
        this.card_ = card;
    }

    private void setInitialization(int initialization) {
        this.bitField0_ |= 8;
        this.initialization_ = initialization;
    }

    private void setPreferredProtocols(int preferredProtocols) {
        this.bitField0_ |= 4;
        this.preferredProtocols_ = preferredProtocols;
    }

    private void setShareMode(int shareMode) {
        this.bitField0_ |= 2;
        this.shareMode_ = shareMode;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$ReconnectCall();
            case NEW_BUILDER:
                return new ReconnectCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{"bitField0_", "card_", "shareMode_", "preferredProtocols_", "initialization_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1506\u0000\u0002\u1506\u0001\u0003\u1506\u0002\u0004\u1506\u0003", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$ReconnectCall.class) {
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

    public int getInitialization() {
        return this.initialization_;
    }

    public int getPreferredProtocols() {
        return this.preferredProtocols_;
    }

    public int getShareMode() {
        return this.shareMode_;
    }

    public boolean hasCard() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasInitialization() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasPreferredProtocols() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasShareMode() {
        return (this.bitField0_ & 2) != 0;
    }

    public static ReconnectCallBuilder newBuilder(PcscCall$ReconnectCall call) {
        return (ReconnectCallBuilder) DEFAULT_INSTANCE.createBuilder(call);
    }

    public static PcscCall$ReconnectCall parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$ReconnectCall parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscCall$ReconnectCall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$ReconnectCall parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$ReconnectCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$ReconnectCall parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$ReconnectCall parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$ReconnectCall parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$ReconnectCall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$ReconnectCall parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        registerDefaultInstance(PcscCall$ReconnectCall.class, DEFAULT_INSTANCE);
    }
}
