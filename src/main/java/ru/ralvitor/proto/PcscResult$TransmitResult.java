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

import unnamed.PciRequestBuilder;
import unnamed.TransmitResultBuilder;

public final class PcscResult$TransmitResult extends GeneratedMessageLite<PcscResult$TransmitResult, TransmitResultBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int RECVBUFFER_FIELD_NUMBER = 2;
    public static final int REQUEST_FIELD_NUMBER = 3;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final PcscResult$TransmitResult DEFAULT_INSTANCE;
    private int bitField0_;
    private ByteString recvBuffer_;
    private PcscPci$PciRequest request_;
    private int result_;
    private byte memoizedIsInitialized = 2;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(PcscResult$TransmitResult.class, DEFAULT_INSTANCE = new PcscResult$TransmitResult());
    }
    
    private PcscResult$TransmitResult() {
        this.recvBuffer_ = ByteString.EMPTY;
    }
    
    // Static hooks through which the builder reaches the private mutators.
    public static void clearResultOf(PcscResult$TransmitResult result) {
        result.clearResult();
    }
    
    public static void clearRecvBufferOf(PcscResult$TransmitResult result) {
        result.clearRecvBuffer();
    }
    
    public static void mergeRequestOf(PcscResult$TransmitResult result, PcscPci$PciRequest request) {
        result.mergeRequest(request);
    }
    
    public static void clearRequestOf(PcscResult$TransmitResult result) {
        result.clearRequest();
    }
    
    private void clearRecvBuffer() {
        this.bitField0_ &= 0xFFFFFFFD;
        this.recvBuffer_ = getDefaultInstance().getRecvBuffer();
    }
    
    private void clearRequest() {
        this.request_ = null;
        this.bitField0_ &= 0xFFFFFFFB;
    }
    
    private void clearResult() {
        this.bitField0_ &= 0xFFFFFFFE;
        this.result_ = 0;
    }
    
    public static PcscResult$TransmitResult getDefaultInstance() {
        return PcscResult$TransmitResult.DEFAULT_INSTANCE;
    }
    
    private void mergeRequest(final PcscPci$PciRequest request) {
        request.getClass();
        if (this.request_ == null || this.request_ == PcscPci$PciRequest.getDefaultInstance()) {
            this.request_ = request;
        }
        else {
            PciRequestBuilder builder = PcscPci$PciRequest.newBuilder(this.request_);
            builder.mergeFrom(request);
            this.request_ = (PcscPci$PciRequest) builder.buildPartial();
        }
        this.bitField0_ |= 0x4;
    }
    
    public static TransmitResultBuilder newBuilder() {
        return (TransmitResultBuilder)PcscResult$TransmitResult.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static PcscResult$TransmitResult parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, inputStream);
    }
    
    public static PcscResult$TransmitResult parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, byteBuffer);
    }
    
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    public final void setRecvBuffer(final ByteString recvBuffer_) {
        recvBuffer_.getClass();
        this.bitField0_ |= 0x2;
        this.recvBuffer_ = recvBuffer_;
    }
    
    public final void setRequest(final PcscPci$PciRequest request_) {
        request_.getClass();
        this.request_ = request_;
        this.bitField0_ |= 0x4;
    }
    
    public final void setResult(final int result_) {
        this.bitField0_ |= 0x1;
        this.result_ = result_;
    }
    
    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke methodToInvoke, final Object o, final Object o2) {
        switch (methodToInvoke) {
            default: {
                throw new UnsupportedOperationException();
            }
            case NEW_MUTABLE_INSTANCE: {
                return new PcscResult$TransmitResult();
            }
            case NEW_BUILDER: {
                return new TransmitResultBuilder(PcscResult$TransmitResult.DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(PcscResult$TransmitResult.DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u1006\u0000\u0002\u100a\u0001\u0003\u1409\u0002", new Object[] { "bitField0_", "result_", "recvBuffer_", "request_" });
            }
            case GET_DEFAULT_INSTANCE: {
                return PcscResult$TransmitResult.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PcscResult$TransmitResult.PARSER;
                if (parser == null) {
                    synchronized (PcscResult$TransmitResult.class) {
                        parser = PcscResult$TransmitResult.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PcscResult$TransmitResult.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return this.memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                this.memoizedIsInitialized = (byte) (o == null ? 0 : 1);
                return null;
            }
        }
    }
    
    public ByteString getRecvBuffer() {
        return this.recvBuffer_;
    }
    
    public PcscPci$PciRequest getRequest() {
        return (this.request_ == null) ? PcscPci$PciRequest.getDefaultInstance() : this.request_;
    }
    
    public int getResult() {
        return this.result_;
    }
    
    public boolean hasRecvBuffer() {
        return (this.bitField0_ & 0x2) != 0x0;
    }
    
    public boolean hasRequest() {
        return (this.bitField0_ & 0x4) != 0x0;
    }
    
    public boolean hasResult() {
        return (this.bitField0_ & 0x1) != 0x0;
    }
    
    public static TransmitResultBuilder newBuilder(final PcscResult$TransmitResult pcscResult$TransmitResult) {
        return (TransmitResultBuilder)PcscResult$TransmitResult.DEFAULT_INSTANCE.createBuilder(pcscResult$TransmitResult);
    }
    
    public static PcscResult$TransmitResult parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static PcscResult$TransmitResult parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }
    
    public static PcscResult$TransmitResult parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, byteString);
    }
    
    public static PcscResult$TransmitResult parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    public static PcscResult$TransmitResult parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, array);
    }
    
    public static PcscResult$TransmitResult parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, array, extensionRegistry);
    }
    
    public static PcscResult$TransmitResult parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, inputStream);
    }
    
    public static PcscResult$TransmitResult parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static PcscResult$TransmitResult parseFrom(final CodedInputStream protoInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, protoInputStream);
    }
    
    public static PcscResult$TransmitResult parseFrom(final CodedInputStream protoInputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscResult$TransmitResult.DEFAULT_INSTANCE, protoInputStream, extensionRegistry);
    }
}
