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

import unnamed.MessageBuilder;
import unnamed.RpcMessageType;
import unnamed.Verifiers;

public  final class PcscMessage$Message extends
    GeneratedMessageLite<PcscMessage$Message, MessageBuilder> implements
    MessageLiteOrBuilder {
  private PcscMessage$Message() {
    type_ = 1;
    body_ = ByteString.EMPTY;
  }
  private int bitField0_;
  private byte memoizedIsInitialized = 2;

  // Static accessors used by the builder to reach the private mutators.
  public static void access$200(PcscMessage$Message message) {
    message.clearId();
  }

  public static void access$400(PcscMessage$Message message) {
    message.clearType();
  }

  public static void access$600(PcscMessage$Message message) {
    message.clearBody();
  }

  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  /**
   * @return Whether the id field is set.
   */
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The id.
   */
  public long getId() {
    return id_;
  }
  /**
   * @param value The id to set.
   */
  public void setId(long value) {
    bitField0_ |= 0x00000001;
    id_ = value;
  }
  private void clearId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    id_ = 0L;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * @return Whether the type field is set.
   */
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The type.
   */
  public RpcMessageType getType() {
    RpcMessageType result = RpcMessageType.forNumber(type_);
    return result == null ? RpcMessageType.Call : result;
  }
  /**
   * @param value The type to set.
   */
  public void setType(RpcMessageType value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000002;
  }
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    type_ = 1;
  }

  public static final int BODY_FIELD_NUMBER = 3;
  private ByteString body_;
  /**
   * @return Whether the body field is set.
   */
  public boolean hasBody() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The body.
   */
  public ByteString getBody() {
    return body_;
  }
  /**
   * @param value The body to set.
   */
  public void setBody(ByteString value) {
    value.getClass();
    bitField0_ |= 0x00000004;
    body_ = value;
  }
  private void clearBody() {
    bitField0_ = (bitField0_ & ~0x00000004);
    body_ = getDefaultInstance().getBody();
  }

  public static PcscMessage$Message parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscMessage$Message parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PcscMessage$Message parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static PcscMessage$Message parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PcscMessage$Message parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscMessage$Message parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscMessage$Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscMessage$Message parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscMessage$Message parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscMessage$Message parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PcscMessage$Message parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscMessage$Message parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static MessageBuilder newBuilder() {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PcscMessage$Message();
      }
      case NEW_BUILDER: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "id_",
            "type_",
            Verifiers.RPC_TYPE,
            "body_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u1505\u0000"
              + "\u0002\u1d0c\u0001\u0003\u150a\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PcscMessage$Message.class) {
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

  private static final PcscMessage$Message DEFAULT_INSTANCE;
  static {
    final PcscMessage$Message defaultInstance = new PcscMessage$Message();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(PcscMessage$Message.class,
        defaultInstance);
  }

  public static MessageBuilder newBuilder(PcscMessage$Message prototype) {
    return (MessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static PcscMessage$Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
