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

public final class PcscPci$PciRequest extends
    GeneratedMessageLite<PcscPci$PciRequest, PciRequestBuilder> implements
    MessageLiteOrBuilder {
  private PcscPci$PciRequest() {
    data_ = ByteString.EMPTY;
  }
  private int bitField0_;
  private byte memoizedIsInitialized = 2;

  // Static accessors used by the builder to reach the private mutators.
  public static void access$200(PcscPci$PciRequest request) {
    request.clearProtocol();
  }

  public static void access$400(PcscPci$PciRequest request) {
    request.clearData();
  }

  public static final int PROTOCOL_FIELD_NUMBER = 1;
  private int protocol_;
  /**
   * @return Whether the protocol field is set.
   */
  public boolean hasProtocol() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The protocol.
   */
  public int getProtocol() {
    return protocol_;
  }
  /**
   * @param value The protocol to set.
   */
  public void setProtocol(int value) {
    bitField0_ |= 0x00000001;
    protocol_ = value;
  }
  private void clearProtocol() {
    bitField0_ = (bitField0_ & ~0x00000001);
    protocol_ = 0;
  }

  public static final int DATA_FIELD_NUMBER = 2;
  private ByteString data_;
  /**
   * @return Whether the data field is set.
   */
  public boolean hasData() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The data.
   */
  public ByteString getData() {
    return data_;
  }
  /**
   * @param value The data to set.
   */
  public void setData(ByteString value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    data_ = value;
  }
  private void clearData() {
    bitField0_ = (bitField0_ & ~0x00000002);
    data_ = getDefaultInstance().getData();
  }

  public static PcscPci$PciRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscPci$PciRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PcscPci$PciRequest parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static PcscPci$PciRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PcscPci$PciRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscPci$PciRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscPci$PciRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscPci$PciRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscPci$PciRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscPci$PciRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PcscPci$PciRequest parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscPci$PciRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PciRequestBuilder newBuilder() {
    return (PciRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PcscPci$PciRequest();
      }
      case NEW_BUILDER: {
        return new PciRequestBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "protocol_",
            "data_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1506\u0000"
              + "\u0002\u150a\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PcscPci$PciRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
        break;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
    return null;
  }

  private static final PcscPci$PciRequest DEFAULT_INSTANCE;
  static {
    final PcscPci$PciRequest defaultInstance = new PcscPci$PciRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(PcscPci$PciRequest.class,
        defaultInstance);
  }

  public static PciRequestBuilder newBuilder(PcscPci$PciRequest prototype) {
    return (PciRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static PcscPci$PciRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
