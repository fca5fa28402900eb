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

import unnamed.ReconnectResultBuilder;

public final class PcscResult$ReconnectResult extends GeneratedMessageLite<PcscResult$ReconnectResult, ReconnectResultBuilder> implements MessageLiteOrBuilder {

  public static final int ACTIVEPROTOCOL_FIELD_NUMBER = 2;
  private static final PcscResult$ReconnectResult DEFAULT_INSTANCE;
  public static final int RESULT_FIELD_NUMBER = 1;
  private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  private int activeProtocol_;
  private int bitField0_;
  private int result_;

  static {
    PcscResult$ReconnectResult instance = new PcscResult$ReconnectResult();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(PcscResult$ReconnectResult.class,
        instance);
  }

  private PcscResult$ReconnectResult() {
  }

  private void clearActiveProtocol() {
    bitField0_ &= -3;
    activeProtocol_ = 0;
  }

  private void clearResult() {
    bitField0_ &= -2;
    result_ = 0;
  }

  public static PcscResult$ReconnectResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ReconnectResultBuilder newBuilder() {
    return (ReconnectResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static PcscResult$ReconnectResult parseDelimitedFrom(
      InputStream inputStream) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ReconnectResult parseFrom(ByteBuffer byteBuffer)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final void setActiveProtocol(int i) {
    bitField0_ |= 2;
    activeProtocol_ = i;
  }

  public final void setResult(int i) {
    bitField0_ |= 1;
    result_ = i;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE) {
      if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.NEW_BUILDER) {
        if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO) {
          if (methodToInvoke == GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE) {
            return DEFAULT_INSTANCE;
          }
          GeneratedMessageLite.DefaultInstanceBasedParser info = PARSER;
          if (methodToInvoke == GeneratedMessageLite.MethodToInvoke.GET_PARSER) {
            GeneratedMessageLite.DefaultInstanceBasedParser parser = info;
            // Lazily creates the shared parser with double-checked locking.
            if (info == null) {
              synchronized (PcscResult$ReconnectResult.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          if (methodToInvoke == GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED) {
            return (byte) 1;
          }
          if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED) {
            throw new UnsupportedOperationException();
          }
        } else {
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1006\0\u0002\u1006\u0001",
              new Object[]{"bitField0_", "result_", "activeProtocol_",});
        }
      } else {
        return new ReconnectResultBuilder(DEFAULT_INSTANCE);
      }
    } else {
      return new PcscResult$ReconnectResult();
    }
    return null;
  }

  public int getActiveProtocol() {
    return activeProtocol_;
  }

  public int getResult() {
    return result_;
  }

  public boolean hasActiveProtocol() {
    return (bitField0_ & 0x2) != 0;
  }

  public boolean hasResult() {
    return (bitField0_ & 0x1) != 0;
  }

  public static ReconnectResultBuilder newBuilder(PcscResult$ReconnectResult reconnectResult) {
    return (ReconnectResultBuilder) DEFAULT_INSTANCE.createBuilder(reconnectResult);
  }

  public static PcscResult$ReconnectResult parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ReconnectResult parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer, extensionRegistryLite);
  }

  public static PcscResult$ReconnectResult parseFrom(ByteString byteString)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString);
  }

  public static PcscResult$ReconnectResult parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString, extensionRegistryLite);
  }

  public static PcscResult$ReconnectResult parseFrom(byte[] bArr)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr);
  }

  public static PcscResult$ReconnectResult parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr, extensionRegistryLite);
  }

  public static PcscResult$ReconnectResult parseFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ReconnectResult parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ReconnectResult parseFrom(CodedInputStream codedInputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream);
  }

  public static PcscResult$ReconnectResult parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream, extensionRegistryLite);
  }
}
