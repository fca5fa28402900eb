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

import unnamed.SaveKeyCallBuilder;

public final class PcscCall$SaveKeyCall extends GeneratedMessageLite<PcscCall$SaveKeyCall, SaveKeyCallBuilder> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int PUBLICKEY_FIELD_NUMBER = 1;
    private String publicKey_;
    public static final int KEYSTRING_FIELD_NUMBER = 2;
    private String keyString_;
    private static final PcscCall$SaveKeyCall DEFAULT_INSTANCE = new PcscCall$SaveKeyCall();
    private byte memoizedIsInitialized = 2;
    private static volatile Parser PARSER;

    private PcscCall$SaveKeyCall() {
        this.publicKey_ = "";
        this.keyString_ = "";
    }

    public static void access$8300(PcscCall$SaveKeyCall call, String value) {
        call.setPublicKey(value);
    }

    public static void access$8400(PcscCall$SaveKeyCall call) {
        call.clearPublicKey();
    }

    public static void access$8500(PcscCall$SaveKeyCall call, ByteString value) {
        call.setPublicKeyBytes(value);
    }

    public static void access$8600(PcscCall$SaveKeyCall call, String value) {
        call.setKeyString(value);
    }

    public static void access$8700(PcscCall$SaveKeyCall call) {
        call.clearKeyString();
    }

    public static void access$8800(PcscCall$SaveKeyCall call, ByteString value) {
        call.setKeyStringBytes(value);
    }

    private void clearKeyString() {
        this.bitField0_ &= -3;
        this.keyString_ = getDefaultInstance().getKeyString();
    }

    private void clearPublicKey() {
        this.bitField0_ &= -2;
        this.publicKey_ = getDefaultInstance().getPublicKey();
    }

    public static PcscCall$SaveKeyCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SaveKeyCallBuilder newBuilder() {
        return (SaveKeyCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$SaveKeyCall parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$SaveKeyCall parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setKeyString(String keyString) {
        keyString.getClass();
        this.bitField0_ |= 2;
        this.keyString_ = keyString;
    }

    private void setKeyStringBytes(ByteString keyString) {
        this.keyString_ = keyString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setPublicKey(String publicKey) {
        publicKey.getClass();
        this.bitField0_ |= 1;
        this.publicKey_ = publicKey;
    }

    private void setPublicKeyBytes(ByteString publicKey) {
        this.publicKey_ = publicKey.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$SaveKeyCall();
            case NEW_BUILDER:
                return new SaveKeyCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{"bitField0_", "publicKey_", "keyString_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u1508\u0001", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$SaveKeyCall.class) {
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

    public String getKeyString() {
        return this.keyString_;
    }

    public ByteString getKeyStringBytes() {
        return ByteString.copyFromUtf8(this.keyString_);
    }

    public String getPublicKey() {
        return this.publicKey_;
    }

    public ByteString getPublicKeyBytes() {
        return ByteString.copyFromUtf8(this.publicKey_);
    }

    public boolean hasKeyString() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasPublicKey() {
        return (this.bitField0_ & 1) != 0;
    }

    public static SaveKeyCallBuilder newBuilder(PcscCall$SaveKeyCall call) {
        return (SaveKeyCallBuilder) DEFAULT_INSTANCE.createBuilder(call);
    }

    public static PcscCall$SaveKeyCall parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$SaveKeyCall parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscCall$SaveKeyCall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$SaveKeyCall parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$SaveKeyCall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscCall$SaveKeyCall parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscCall$SaveKeyCall parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscCall$SaveKeyCall parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscCall$SaveKeyCall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscCall$SaveKeyCall parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        registerDefaultInstance(PcscCall$SaveKeyCall.class, DEFAULT_INSTANCE);
    }
}
