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

import unnamed.VersionBuilder;

public final class PcscVersion$Version extends GeneratedMessageLite<PcscVersion$Version, VersionBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final PcscVersion$Version DEFAULT_INSTANCE;
    private int bitField0_;
    private int version_;
    private byte memoizedIsInitialized = 2;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(PcscVersion$Version.class, DEFAULT_INSTANCE = new PcscVersion$Version());
    }
    
    private PcscVersion$Version() {
    }
    
    // Static hook through which the builder reaches the private mutator.
    public static void clearVersionOf(PcscVersion$Version version) {
        version.clearVersion();
    }
    
    private void clearVersion() {
        this.bitField0_ &= 0xFFFFFFFE;
        this.version_ = 0;
    }
    
    public static PcscVersion$Version getDefaultInstance() {
        return PcscVersion$Version.DEFAULT_INSTANCE;
    }
    
    public static VersionBuilder newBuilder() {
        return (VersionBuilder)PcscVersion$Version.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static PcscVersion$Version parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(PcscVersion$Version.DEFAULT_INSTANCE, inputStream);
    }
    
    public static PcscVersion$Version parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, byteBuffer);
    }
    
    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    public final void setVersion(final int version_) {
        this.bitField0_ |= 0x1;
        this.version_ = version_;
    }
    
    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke methodToInvoke, final Object o, final Object o2) {
        switch (methodToInvoke) {
            default: {
                throw new UnsupportedOperationException();
            }
            case NEW_MUTABLE_INSTANCE: {
                return new PcscVersion$Version();
            }
            case NEW_BUILDER: {
                return new VersionBuilder(PcscVersion$Version.DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(PcscVersion$Version.DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1506\u0000", new Object[] { "bitField0_", "version_" });
            }
            case GET_DEFAULT_INSTANCE: {
                return PcscVersion$Version.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PcscVersion$Version.PARSER;
                if (parser == null) {
                    synchronized (PcscVersion$Version.class) {
                        parser = PcscVersion$Version.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PcscVersion$Version.PARSER = parser;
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
    
    public int getVersion() {
        return this.version_;
    }
    
    public boolean hasVersion() {
        return (this.bitField0_ & 0x1) != 0x0;
    }
    
    public static VersionBuilder newBuilder(final PcscVersion$Version pcscVersion$Version) {
        return (VersionBuilder)PcscVersion$Version.DEFAULT_INSTANCE.createBuilder(pcscVersion$Version);
    }
    
    public static PcscVersion$Version parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(PcscVersion$Version.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static PcscVersion$Version parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }
    
    public static PcscVersion$Version parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, byteString);
    }
    
    public static PcscVersion$Version parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
    
    public static PcscVersion$Version parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, array);
    }
    
    public static PcscVersion$Version parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, array, extensionRegistry);
    }
    
    public static PcscVersion$Version parseFrom(final InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, inputStream);
    }
    
    public static PcscVersion$Version parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static PcscVersion$Version parseFrom(final CodedInputStream protoInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, protoInputStream);
    }
    
    public static PcscVersion$Version parseFrom(final CodedInputStream protoInputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(PcscVersion$Version.DEFAULT_INSTANCE, protoInputStream, extensionRegistry);
    }
}
