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

import unnamed.ReadKeyResultBuilder;

public final class PcscResult$ReadKeyResult extends GeneratedMessageLite<PcscResult$ReadKeyResult, ReadKeyResultBuilder> implements MessageLiteOrBuilder {

  public static final int KEY_FIELD_NUMBER = 2;
  private static final PcscResult$ReadKeyResult DEFAULT_INSTANCE;
  public static final int RESULT_FIELD_NUMBER = 1;
  private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  private int bitField0_;
  private String key_;
  private int result_;

  static {
    PcscResult$ReadKeyResult instance = new PcscResult$ReadKeyResult();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(PcscResult$ReadKeyResult.class,
        instance);
  }

  private PcscResult$ReadKeyResult() {
    key_ = "";
  }

  private void clearKey() {
    bitField0_ &= -3;
    key_ = getDefaultInstance().getKey();
  }

  private void clearResult() {
    bitField0_ &= -2;
    result_ = 0;
  }

  public static PcscResult$ReadKeyResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ReadKeyResultBuilder newBuilder() {
    return (ReadKeyResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static PcscResult$ReadKeyResult parseDelimitedFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ReadKeyResult parseFrom(ByteBuffer byteBuffer)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setKey(String str) {
    str.getClass();
    bitField0_ |= 0x2;
    key_ = str;
  }

  private void setKeyBytes(ByteString byteString) {
    key_ = byteString.toStringUtf8();
    bitField0_ |= 2;
  }

  private void setResult(int i) {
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
              synchronized (PcscResult$ReadKeyResult.class) {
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
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1006\0\u0002\u1008\u0001",
              new Object[]{"bitField0_", "result_", "key_",});
        }
      } else {
        return new ReadKeyResultBuilder(DEFAULT_INSTANCE);
      }
    } else {
      return new PcscResult$ReadKeyResult();
    }
    return null;
  }

  public String getKey() {
    return key_;
  }

  public ByteString getKeyBytes() {
    return ByteString.copyFromUtf8(key_);
  }

  public int getResult() {
    return result_;
  }

  public boolean hasKey() {
    return (bitField0_ & 0x2) != 0;
  }

  public boolean hasResult() {
    return (bitField0_ & 0x1) != 0;
  }

  public static ReadKeyResultBuilder newBuilder(PcscResult$ReadKeyResult readKeyResult) {
    return (ReadKeyResultBuilder) DEFAULT_INSTANCE.createBuilder(readKeyResult);
  }

  public static PcscResult$ReadKeyResult parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ReadKeyResult parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer, extensionRegistryLite);
  }

  public static PcscResult$ReadKeyResult parseFrom(ByteString byteString)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString);
  }

  public static PcscResult$ReadKeyResult parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString, extensionRegistryLite);
  }

  public static PcscResult$ReadKeyResult parseFrom(byte[] bArr)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr);
  }

  public static PcscResult$ReadKeyResult parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr, extensionRegistryLite);
  }

  public static PcscResult$ReadKeyResult parseFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ReadKeyResult parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ReadKeyResult parseFrom(CodedInputStream codedInputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream);
  }

  public static PcscResult$ReadKeyResult parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream, extensionRegistryLite);
  }
}
