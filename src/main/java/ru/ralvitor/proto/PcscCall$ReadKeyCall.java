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

import unnamed.ReadKeyCallBuilder;

public final class PcscCall$ReadKeyCall extends GeneratedMessageLite<PcscCall$ReadKeyCall, ReadKeyCallBuilder> implements MessageLiteOrBuilder {
    private static final PcscCall$ReadKeyCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int PUBLICKEY_FIELD_NUMBER = 1;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String publicKey_ = "";

    private PcscCall$ReadKeyCall() {
    }

    private void clearPublicKey() {
        this.bitField0_ &= -2;
        this.publicKey_ = getDefaultInstance().getPublicKey();
    }

    public static PcscCall$ReadKeyCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReadKeyCallBuilder newBuilder() {
        return (ReadKeyCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$ReadKeyCall parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ReadKeyCall parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }

    private void setPublicKey(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.publicKey_ = str;
    }

    private void setPublicKeyBytes(ByteString byteString) {
        this.publicKey_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$ReadKeyCall();
            case NEW_BUILDER:
                return new ReadKeyCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1508\u0000", new Object[]{"bitField0_", "publicKey_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$ReadKeyCall.class) {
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
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getPublicKey() {
        return this.publicKey_;
    }

    public ByteString getPublicKeyBytes() {
        return ByteString.copyFromUtf8(this.publicKey_);
    }

    public boolean hasPublicKey() {
        return (this.bitField0_ & 1) != 0;
    }

    public static ReadKeyCallBuilder newBuilder(PcscCall$ReadKeyCall pcscCall$ReadKeyCall) {
        return (ReadKeyCallBuilder) DEFAULT_INSTANCE.createBuilder(pcscCall$ReadKeyCall);
    }

    public static PcscCall$ReadKeyCall parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ReadKeyCall parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscCall$ReadKeyCall parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscCall$ReadKeyCall parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscCall$ReadKeyCall parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PcscCall$ReadKeyCall parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PcscCall$ReadKeyCall parseFrom(InputStream inputStream) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ReadKeyCall parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ReadKeyCall parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PcscCall$ReadKeyCall parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ReadKeyCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        PcscCall$ReadKeyCall pcscCall$ReadKeyCall = new PcscCall$ReadKeyCall();
        DEFAULT_INSTANCE = pcscCall$ReadKeyCall;
        GeneratedMessageLite.registerDefaultInstance(PcscCall$ReadKeyCall.class, pcscCall$ReadKeyCall);
    }
}
