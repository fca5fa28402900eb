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

import unnamed.ProtoHolder;

public final class PcscResult$StatusResult extends GeneratedMessageLite<PcscResult$StatusResult, ProtoHolder> implements MessageLiteOrBuilder {
    public static final int ATR_FIELD_NUMBER = 5;
    private static final PcscResult$StatusResult DEFAULT_INSTANCE;
    public static final int PROTOCOL_FIELD_NUMBER = 4;
    public static final int READERNAME_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private ByteString atr_;
    private int bitField0_;
    private int protocol_;
    private Internal.ProtobufList readerName_;
    private int result_;
    private int state_;

    static {
        PcscResult$StatusResult pcscResult$StatusResult = new PcscResult$StatusResult();
        DEFAULT_INSTANCE = pcscResult$StatusResult;
        GeneratedMessageLite.registerDefaultInstance(PcscResult$StatusResult.class, pcscResult$StatusResult);
    }

    private PcscResult$StatusResult() {
        this.readerName_ = GeneratedMessageLite.emptyProtobufList();
        this.atr_ = ByteString.EMPTY;
    }

    private void addAllReaderName(Iterable<String> iterable) {
        ensureReaderNameIsMutable();
        addAll(iterable, this.readerName_);
    }

    public final void addReaderName(String str) {
        str.getClass();
        ensureReaderNameIsMutable();
        this.readerName_.add(str);
    }

    private void addReaderNameBytes(ByteString byteString) {
        ensureReaderNameIsMutable();
        this.readerName_.add(byteString.toStringUtf8());
    }

    private void clearAtr() {
        this.bitField0_ &= -9;
        this.atr_ = getDefaultInstance().getAtr();
    }

    private void clearProtocol() {
        this.bitField0_ &= -5;
        this.protocol_ = 0;
    }

    private void clearReaderName() {
        this.readerName_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    private void clearState() {
        this.bitField0_ &= -3;
        this.state_ = 0;
    }

    // Copies the list before changing it when it is still the shared immutable one.
    private void ensureReaderNameIsMutable() {
        Internal.ProtobufList mutableRandomAccessList = this.readerName_;
        if (!mutableRandomAccessList.isModifiable()) {
            this.readerName_ = GeneratedMessageLite.mutableCopy(mutableRandomAccessList);
        }
    }

    public static PcscResult$StatusResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoHolder newBuilder() {
        return (ProtoHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$StatusResult parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscResult$StatusResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$StatusResult();
            case NEW_BUILDER:
                return new ProtoHolder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "result_", "readerName_", "state_", "protocol_", "atr_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1006\u0000\u0002\u001a\u0003\u1006\u0001\u0004\u1006\u0002\u0005\u100a\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$StatusResult.class) {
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

    public ByteString getAtr() {
        return this.atr_;
    }

    public int getProtocol() {
        return this.protocol_;
    }

    public String getReaderName(int i) {
        return (String) this.readerName_.get(i);
    }

    public ByteString getReaderNameBytes(int i) {
        return ByteString.copyFromUtf8((String) this.readerName_.get(i));
    }

    public int getReaderNameCount() {
        return this.readerName_.size();
    }

    public List<String> getReaderNameList() {
        return this.readerName_;
    }

    public int getResult() {
        return this.result_;
    }

    public int getState() {
        return this.state_;
    }

    public boolean hasAtr() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasProtocol() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasState() {
        return (this.bitField0_ & 2) != 0;
    }

    public final void setAtr(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 8;
        this.atr_ = byteString;
    }

    public final void setProtocol(int i) {
        this.bitField0_ |= 4;
        this.protocol_ = i;
    }

    private void setReaderName(int i, String str) {
        str.getClass();
        ensureReaderNameIsMutable();
        this.readerName_.set(i, str);
    }

    public final void setResult(int i) {
        this.bitField0_ |= 1;
        this.result_ = i;
    }

    public final void setState(int i) {
        this.bitField0_ |= 2;
        this.state_ = i;
    }

    public static ProtoHolder newBuilder(PcscResult$StatusResult pcscResult$StatusResult) {
        return (ProtoHolder) DEFAULT_INSTANCE.createBuilder(pcscResult$StatusResult);
    }

    public static PcscResult$StatusResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscResult$StatusResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscResult$StatusResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscResult$StatusResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscResult$StatusResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PcscResult$StatusResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PcscResult$StatusResult parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscResult$StatusResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscResult$StatusResult parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PcscResult$StatusResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
