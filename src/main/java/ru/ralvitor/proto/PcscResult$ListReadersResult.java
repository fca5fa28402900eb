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

import unnamed.ListReadersResultBuilder;

public final class PcscResult$ListReadersResult extends GeneratedMessageLite<PcscResult$ListReadersResult, ListReadersResultBuilder> implements MessageLiteOrBuilder {

  public static final int RESULT_FIELD_NUMBER = 1;
  private static final PcscResult$ListReadersResult DEFAULT_INSTANCE;
  public static final int READERSNAMES_FIELD_NUMBER = 2;
  private static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
  private int bitField0_;
  private int result_;
  private Internal.ProtobufList readersNames_;

  static {
    PcscResult$ListReadersResult instance = new PcscResult$ListReadersResult();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(PcscResult$ListReadersResult.class,
        instance);
  }

  public final void addAllReadersNames(Iterable<String> iterable) {
    ensureReadersNamesIsMutable();
    addAll(iterable, readersNames_);
  }

  private void addReadersNames(String s) {
    s.getClass();
    ensureReadersNamesIsMutable();
    readersNames_.add(s);
  }

  private void addReadersNamesBytes(ByteString byteString) {
    ensureReadersNamesIsMutable();
    readersNames_.add(byteString.toStringUtf8());
  }

  private void clearReadersNames() {
    readersNames_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearResult() {
    bitField0_ &= -2;
    result_ = 0;
  }

  private void ensureReadersNamesIsMutable() {
    Internal.ProtobufList list;
    list = readersNames_;
    if (!list.isModifiable()) {
      readersNames_ = GeneratedMessageLite.mutableCopy(list);
    }
  }

  public static PcscResult$ListReadersResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ListReadersResultBuilder newBuilder() {
    return (ListReadersResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static PcscResult$ListReadersResult parseDelimitedFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ListReadersResult parseFrom(ByteBuffer byteBuffer)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setReadersNames(int i, String s) {
    s.getClass();
    ensureReadersNamesIsMutable();
    readersNames_.set(i, s);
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
              synchronized (PcscResult$ListReadersResult.class) {
                parser = PARSER;
                if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED) {
            if (methodToInvoke != GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED) {
              throw new UnsupportedOperationException();
            }
          } else {
            return (byte) 1;
          }
        } else {
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\u0001\0\u0001\u1006\0\u0002\u001a",
              new Object[]{
                  "bitField0_",
                  "result_",
                  "readersNames_",
              });
        }
      } else {
        return new ListReadersResultBuilder(DEFAULT_INSTANCE);
      }
    } else {
      return new PcscResult$ListReadersResult();
    }
    return null;
  }

  public String getReadersNames(int i) {
    return (String) readersNames_.get(i);
  }

  public ByteString getReadersNamesBytes(int i) {
    return ByteString.copyFromUtf8((String) readersNames_.get(i));
  }

  public int getReadersNamesCount() {
    return readersNames_.size();
  }

  public List<String> getReadersNamesList() {
    return readersNames_;
  }

  public int getResult() {
    return result_;
  }

  public boolean hasResult() {
    return (bitField0_ & 0x1) != 0;
  }

  public static ListReadersResultBuilder newBuilder(PcscResult$ListReadersResult listReadersResult) {
    return (ListReadersResultBuilder) DEFAULT_INSTANCE
        .createBuilder(listReadersResult);
  }

  public static PcscResult$ListReadersResult parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ListReadersResult parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteBuffer, extensionRegistryLite);
  }

  public static PcscResult$ListReadersResult parseFrom(ByteString byteString)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString);
  }

  public static PcscResult$ListReadersResult parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        byteString, extensionRegistryLite);
  }

  public static PcscResult$ListReadersResult parseFrom(byte[] bArr)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr);
  }

  public static PcscResult$ListReadersResult parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        bArr, extensionRegistryLite);
  }

  public static PcscResult$ListReadersResult parseFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream);
  }

  public static PcscResult$ListReadersResult parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        inputStream, extensionRegistryLite);
  }

  public static PcscResult$ListReadersResult parseFrom(CodedInputStream codedInputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream);
  }

  public static PcscResult$ListReadersResult parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
        codedInputStream, extensionRegistryLite);
  }

  private PcscResult$ListReadersResult() {
    readersNames_ = GeneratedMessageLite.emptyProtobufList();
  }
}
