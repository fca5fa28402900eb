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

import unnamed.ConnectCallBuilder;

public final class PcscCall$ConnectCall extends GeneratedMessageLite<PcscCall$ConnectCall, ConnectCallBuilder> implements MessageLiteOrBuilder {
    private static final PcscCall$ConnectCall DEFAULT_INSTANCE;
    public static final int PREFERREDPROTOCOLS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int READERNAME_FIELD_NUMBER = 1;
    public static final int SHAREMODE_FIELD_NUMBER = 2;
    private int bitField0_;
    private int preferredProtocols_;
    private int shareMode_;
    private byte memoizedIsInitialized = 2;
    private String readerName_ = "";

    static {
        PcscCall$ConnectCall pcscCall$ConnectCall = new PcscCall$ConnectCall();
        DEFAULT_INSTANCE = pcscCall$ConnectCall;
        GeneratedMessageLite.registerDefaultInstance(PcscCall$ConnectCall.class, pcscCall$ConnectCall);
    }

    private PcscCall$ConnectCall() {
    }

    // Accessors used by the builder.
    public static void access$1000(PcscCall$ConnectCall call, int shareMode) {
        call.setShareMode(shareMode);
    }

    public static void access$1100(PcscCall$ConnectCall call) {
        call.clearShareMode();
    }

    public static void access$1200(PcscCall$ConnectCall call, int preferredProtocols) {
        call.setPreferredProtocols(preferredProtocols);
    }

    public static void access$1300(PcscCall$ConnectCall call) {
        call.clearPreferredProtocols();
    }

    public static void access$700(PcscCall$ConnectCall call, String str) {
        call.setReaderName(str);
    }

    public static void access$800(PcscCall$ConnectCall call) {
        call.clearReaderName();
    }

    public static void access$900(PcscCall$ConnectCall call, ByteString byteString) {
        call.setReaderNameBytes(byteString);
    }

    private void clearPreferredProtocols() {
        this.bitField0_ &= -5;
        this.preferredProtocols_ = 0;
    }

    private void clearReaderName() {
        this.bitField0_ &= -2;
        this.readerName_ = getDefaultInstance().getReaderName();
    }

    private void clearShareMode() {
        this.bitField0_ &= -3;
        this.shareMode_ = 0;
    }

    public static PcscCall$ConnectCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectCallBuilder newBuilder() {
        return ((ConnectCallBuilder) DEFAULT_INSTANCE.createBuilder());
    }

    public static PcscCall$ConnectCall parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ConnectCall parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPreferredProtocols(int preferredProtocols) {
        this.bitField0_ |= 4;
        this.preferredProtocols_ = preferredProtocols;
    }

    private void setReaderName(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.readerName_ = str;
    }

    private void setReaderNameBytes(ByteString byteString) {
        this.readerName_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setShareMode(int shareMode) {
        this.bitField0_ |= 2;
        this.shareMode_ = shareMode;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$ConnectCall();
            case NEW_BUILDER:
                return new ConnectCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u1508\0\u0002\u1506\u0001\u0003\u1506\u0002", new Object[]{"bitField0_", "readerName_", "shareMode_", "preferredProtocols_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$ConnectCall.class) {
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

    public int getPreferredProtocols() {
        return this.preferredProtocols_;
    }

    public String getReaderName() {
        return this.readerName_;
    }

    public ByteString getReaderNameBytes() {
        return ByteString.copyFromUtf8(this.readerName_);
    }

    public int getShareMode() {
        return this.shareMode_;
    }

    public boolean hasPreferredProtocols() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasReaderName() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasShareMode() {
        return (this.bitField0_ & 2) != 0;
    }

    public static ConnectCallBuilder newBuilder(PcscCall$ConnectCall pcscCall$ConnectCall) {
        return ((ConnectCallBuilder) DEFAULT_INSTANCE.createBuilder(pcscCall$ConnectCall));
    }

    public static PcscCall$ConnectCall parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ConnectCall parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscCall$ConnectCall parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscCall$ConnectCall parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscCall$ConnectCall parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static PcscCall$ConnectCall parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static PcscCall$ConnectCall parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ConnectCall parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ConnectCall parseFrom(CodedInputStream codedInput) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static PcscCall$ConnectCall parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistryLite);
    }
}
