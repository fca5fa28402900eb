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

import unnamed.GetStatusChangeResultBuilder;

public final class PcscResult$GetStatusChangeResult extends GeneratedMessageLite<PcscResult$GetStatusChangeResult, GetStatusChangeResultBuilder> implements MessageLiteOrBuilder {
    public static final int ATRS_FIELD_NUMBER = 3;
    private static final PcscResult$GetStatusChangeResult DEFAULT_INSTANCE;
    public static final int READERSTATES_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    private Internal.ProtobufList atrs_;
    private int bitField0_;
    private Internal.IntList readerStates_;
    private int result_;

    static {
        PcscResult$GetStatusChangeResult defaultInstance = new PcscResult$GetStatusChangeResult();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PcscResult$GetStatusChangeResult.class, defaultInstance);
    }

    private PcscResult$GetStatusChangeResult() {
        this.readerStates_ = GeneratedMessageLite.emptyIntList();
        this.atrs_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void access$4900(PcscResult$GetStatusChangeResult result) {
        result.clearResult();
    }

    public static void access$5000(PcscResult$GetStatusChangeResult result, int index, int value) {
        result.setReaderStates(index, value);
    }

    public static void access$5200(PcscResult$GetStatusChangeResult result, Iterable values) {
        result.addAllReaderStates(values);
    }

    public static void access$5300(PcscResult$GetStatusChangeResult result) {
        result.clearReaderStates();
    }

    public static void access$5400(PcscResult$GetStatusChangeResult result, int index, ByteString value) {
        result.setAtrs(index, value);
    }

    public static void access$5600(PcscResult$GetStatusChangeResult result, Iterable values) {
        result.addAllAtrs(values);
    }

    public static void access$5700(PcscResult$GetStatusChangeResult result) {
        result.clearAtrs();
    }

    private void addAllAtrs(Iterable<? extends ByteString> values) {
        this.ensureAtrsIsMutable();
        addAll(values, this.atrs_);
    }

    private void addAllReaderStates(Iterable<? extends Integer> values) {
        this.ensureReaderStatesIsMutable();
        addAll(values, this.readerStates_);
    }

    public final void addAtrs(ByteString value) {
        value.getClass();
        this.ensureAtrsIsMutable();
        this.atrs_.add(value);
    }

    public final void addReaderStates(int value) {
        this.ensureReaderStatesIsMutable();
        ((Internal.IntList)this.readerStates_).addInt(value);
    }

    private void clearAtrs() {
        this.atrs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearReaderStates() {
        this.readerStates_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    private void ensureAtrsIsMutable() {
        Internal.ProtobufList current = this.atrs_;
        if (!current.isModifiable()) {
            this.atrs_ = GeneratedMessageLite.mutableCopy(current);
        }

    }

    private void ensureReaderStatesIsMutable() {
        Internal.IntList current = this.readerStates_;
        if (!current.isModifiable()) {
            this.readerStates_ = GeneratedMessageLite.mutableCopy(current);
        }

    }

    public static PcscResult$GetStatusChangeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetStatusChangeResultBuilder newBuilder() {
        return (GetStatusChangeResultBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscResult$GetStatusChangeResult parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAtrs(int index, ByteString value) {
        value.getClass();
        this.ensureAtrsIsMutable();
        this.atrs_.set(index, value);
    }

    private void setReaderStates(int index, int value) {
        this.ensureReaderStatesIsMutable();
        ((Internal.IntList)this.readerStates_).setInt(index, value);
    }

    public final void setResult(int result) {
        this.bitField0_ |= 1;
        this.result_ = result;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscResult$GetStatusChangeResult();
            case NEW_BUILDER:
                return new GetStatusChangeResultBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1006\u0000\u0002\u0018\u0003\u001c", new Object[]{"bitField0_", "result_", "readerStates_", "atrs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                GeneratedMessageLite.DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscResult$GetStatusChangeResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getAtrs(int index) {
        return (ByteString)this.atrs_.get(index);
    }

    public int getAtrsCount() {
        return this.atrs_.size();
    }

    public List<ByteString> getAtrsList() {
        return this.atrs_;
    }

    public int getReaderStates(int index) {
        return ((Internal.IntList)this.readerStates_).getInt(index);
    }

    public int getReaderStatesCount() {
        return this.readerStates_.size();
    }

    public List<Integer> getReaderStatesList() {
        return this.readerStates_;
    }

    public int getResult() {
        return this.result_;
    }

    public boolean hasResult() {
        int bits = this.bitField0_;
        boolean present = true;
        if ((bits & 1) == 0) {
            present = false;
        }

        return present;
    }

    public static GetStatusChangeResultBuilder newBuilder(PcscResult$GetStatusChangeResult prototype) {
        return (GetStatusChangeResultBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PcscResult$GetStatusChangeResult parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PcscResult$GetStatusChangeResult parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }
}
