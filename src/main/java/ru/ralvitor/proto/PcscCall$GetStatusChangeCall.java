package ru.ralvitor.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.GetStatusChangeCallBuilder;

public final class PcscCall$GetStatusChangeCall extends GeneratedMessageLite<PcscCall$GetStatusChangeCall, GetStatusChangeCallBuilder> implements MessageLiteOrBuilder {
    public static final int CURRENTSTATES_FIELD_NUMBER = 3;
    private static final PcscCall$GetStatusChangeCall DEFAULT_INSTANCE;
    public static final int READERNAMES_FIELD_NUMBER = 2;
    public static final int TIMEOUT_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private int timeout_;
    private Internal.ProtobufList readerNames_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.IntList currentStates_ = GeneratedMessageLite.emptyIntList();

    private PcscCall$GetStatusChangeCall() {
    }

    private void addAllCurrentStates(Iterable<? extends Integer> iterable) {
        ensureCurrentStatesIsMutable();
        addAll(iterable, this.currentStates_);
    }

    private void addAllReaderNames(Iterable<String> iterable) {
        ensureReaderNamesIsMutable();
        addAll(iterable, this.readerNames_);
    }

    private void addCurrentStates(int i) {
        ensureCurrentStatesIsMutable();
        ((Internal.IntList) this.currentStates_).addInt(i);
    }

    private void addReaderNames(String str) {
        str.getClass();
        ensureReaderNamesIsMutable();
        this.readerNames_.add(str);
    }

    private void addReaderNamesBytes(ByteString byteString) {
        ensureReaderNamesIsMutable();
        this.readerNames_.add(byteString.toStringUtf8());
    }

    private void clearCurrentStates() {
        this.currentStates_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearReaderNames() {
        this.readerNames_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTimeout() {
        this.bitField0_ &= -2;
        this.timeout_ = 0;
    }

    private void ensureCurrentStatesIsMutable() {
        Internal.IntList intList = this.currentStates_;
        if (intList.isModifiable()) {
            return;
        }
        this.currentStates_ = GeneratedMessageLite.mutableCopy(intList);
    }

    private void ensureReaderNamesIsMutable() {
        Internal.ProtobufList mutableRandomAccessList = this.readerNames_;
        if (mutableRandomAccessList.isModifiable()) {
            return;
        }
        this.readerNames_ = GeneratedMessageLite.mutableCopy(mutableRandomAccessList);
    }

    public static PcscCall$GetStatusChangeCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetStatusChangeCallBuilder newBuilder() {
        return (GetStatusChangeCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$GetStatusChangeCall parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }

    private void setCurrentStates(int i, int i2) {
        ensureCurrentStatesIsMutable();
        ((Internal.IntList) this.currentStates_).setInt(i, i2);
    }

    private void setReaderNames(int i, String str) {
        str.getClass();
        ensureReaderNamesIsMutable();
        this.readerNames_.set(i, str);
    }

    private void setTimeout(int i) {
        this.bitField0_ |= 1;
        this.timeout_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$GetStatusChangeCall();
            case NEW_BUILDER:
                return new GetStatusChangeCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0001\u0001\u1506\u0000\u0002\u001a\u0003\u0018", new Object[]{"bitField0_", "timeout_", "readerNames_", "currentStates_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$GetStatusChangeCall.class) {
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

    public int getCurrentStates(int i) {
        return ((Internal.IntList) this.currentStates_).getInt(i);
    }

    public int getCurrentStatesCount() {
        return this.currentStates_.size();
    }

    public List<Integer> getCurrentStatesList() {
        return this.currentStates_;
    }

    public String getReaderNames(int i) {
        return (String) this.readerNames_.get(i);
    }

    public ByteString getReaderNamesBytes(int i) {
        return ByteString.copyFromUtf8((String) this.readerNames_.get(i));
    }

    public int getReaderNamesCount() {
        return this.readerNames_.size();
    }

    public List<String> getReaderNamesList() {
        return this.readerNames_;
    }

    public int getTimeout() {
        return this.timeout_;
    }

    public boolean hasTimeout() {
        return (this.bitField0_ & 1) != 0;
    }

    public static GetStatusChangeCallBuilder newBuilder(PcscCall$GetStatusChangeCall pcscCall$GetStatusChangeCall) {
        return (GetStatusChangeCallBuilder) DEFAULT_INSTANCE.createBuilder(pcscCall$GetStatusChangeCall);
    }

    public static PcscCall$GetStatusChangeCall parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(InputStream inputStream) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PcscCall$GetStatusChangeCall parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$GetStatusChangeCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        PcscCall$GetStatusChangeCall pcscCall$GetStatusChangeCall = new PcscCall$GetStatusChangeCall();
        DEFAULT_INSTANCE = pcscCall$GetStatusChangeCall;
        GeneratedMessageLite.registerDefaultInstance(PcscCall$GetStatusChangeCall.class, pcscCall$GetStatusChangeCall);
    }
}
