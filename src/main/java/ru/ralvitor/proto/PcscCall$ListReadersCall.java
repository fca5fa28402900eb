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

import unnamed.ListReadersCallBuilder;

public final class PcscCall$ListReadersCall extends GeneratedMessageLite<PcscCall$ListReadersCall, ListReadersCallBuilder> implements MessageLiteOrBuilder {
    private static final PcscCall$ListReadersCall DEFAULT_INSTANCE;
    public static final int READERSGROUPS_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Internal.ProtobufList readersGroups_ = GeneratedMessageLite.emptyProtobufList();

    private PcscCall$ListReadersCall() {
    }

    private void addAllReadersGroups(Iterable<String> iterable) {
        ensureReadersGroupsIsMutable();
        addAll(iterable, this.readersGroups_);
    }

    private void addReadersGroups(String str) {
        str.getClass();
        ensureReadersGroupsIsMutable();
        this.readersGroups_.add(str);
    }

    private void addReadersGroupsBytes(ByteString byteString) {
        ensureReadersGroupsIsMutable();
        this.readersGroups_.add(byteString.toStringUtf8());
    }

    private void clearReadersGroups() {
        this.readersGroups_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureReadersGroupsIsMutable() {
        Internal.ProtobufList mutableRandomAccessList = this.readersGroups_;
        if (mutableRandomAccessList.isModifiable()) {
            return;
        }
        this.readersGroups_ = GeneratedMessageLite.mutableCopy(mutableRandomAccessList);
    }

    public static PcscCall$ListReadersCall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListReadersCallBuilder newBuilder() {
        return (ListReadersCallBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PcscCall$ListReadersCall parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ListReadersCall parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }

    private void setReadersGroups(int i, String str) {
        str.getClass();
        ensureReadersGroupsIsMutable();
        this.readersGroups_.set(i, str);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PcscCall$ListReadersCall();
            case NEW_BUILDER:
                return new ListReadersCallBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a", new Object[]{"readersGroups_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PcscCall$ListReadersCall.class) {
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

    public String getReadersGroups(int i) {
        return (String) this.readersGroups_.get(i);
    }

    public ByteString getReadersGroupsBytes(int i) {
        return ByteString.copyFromUtf8((String) this.readersGroups_.get(i));
    }

    public int getReadersGroupsCount() {
        return this.readersGroups_.size();
    }

    public List<String> getReadersGroupsList() {
        return this.readersGroups_;
    }

    public static ListReadersCallBuilder newBuilder(PcscCall$ListReadersCall pcscCall$ListReadersCall) {
        return (ListReadersCallBuilder) DEFAULT_INSTANCE.createBuilder(pcscCall$ListReadersCall);
    }

    public static PcscCall$ListReadersCall parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ListReadersCall parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PcscCall$ListReadersCall parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PcscCall$ListReadersCall parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PcscCall$ListReadersCall parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PcscCall$ListReadersCall parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PcscCall$ListReadersCall parseFrom(InputStream inputStream) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PcscCall$ListReadersCall parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PcscCall$ListReadersCall parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PcscCall$ListReadersCall parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PcscCall$ListReadersCall) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        PcscCall$ListReadersCall pcscCall$ListReadersCall = new PcscCall$ListReadersCall();
        DEFAULT_INSTANCE = pcscCall$ListReadersCall;
        GeneratedMessageLite.registerDefaultInstance(PcscCall$ListReadersCall.class, pcscCall$ListReadersCall);
    }
}
