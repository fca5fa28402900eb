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

import unnamed.ProtoBase;
import unnamed.TransmitCallBuilder;

public final class PcscCall$TransmitCall extends
    GeneratedMessageLite<PcscCall$TransmitCall, TransmitCallBuilder> implements
    MessageLiteOrBuilder {
  private PcscCall$TransmitCall() {
    sendBuffer_ = ByteString.EMPTY;
  }
  private int bitField0_;
  private byte memoizedIsInitialized = 2;

  // Static accessors used by the builder to reach the private mutators.
  public static void access$6700(PcscCall$TransmitCall call, int i) {
    call.setCard(i);
  }

  public static void access$6800(PcscCall$TransmitCall call) {
    call.clearCard();
  }

  public static void access$6900(PcscCall$TransmitCall call, ByteString sendBuffer) {
    call.setSendBuffer(sendBuffer);
  }

  public static void access$7000(PcscCall$TransmitCall call) {
    call.clearSendBuffer();
  }

  public static void access$7100(PcscCall$TransmitCall call, PcscPci$PciRequest request) {
    call.setRequest(request);
  }

  public static void access$7200(PcscCall$TransmitCall call, PcscPci$PciRequest request) {
    call.mergeRequest(request);
  }

  public static void access$7300(PcscCall$TransmitCall call) {
    call.clearRequest();
  }

  public static final int CARD_FIELD_NUMBER = 1;
  private int card_;
  /**
   * @return Whether the card field is set.
   */
  public boolean hasCard() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The card.
   */
  public int getCard() {
    return card_;
  }
  /**
   * @param value The card to set.
   */
  private void setCard(int value) {
    bitField0_ |= 0x00000001;
    card_ = value;
  }
  private void clearCard() {
    bitField0_ = (bitField0_ & ~0x00000001);
    card_ = 0;
  }

  public static final int SENDBUFFER_FIELD_NUMBER = 2;
  private ByteString sendBuffer_;
  /**
   * @return Whether the sendBuffer field is set.
   */
  public boolean hasSendBuffer() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The sendBuffer.
   */
  public ByteString getSendBuffer() {
    return sendBuffer_;
  }
  /**
   * @param value The sendBuffer to set.
   */
  private void setSendBuffer(ByteString value) {
    value.getClass();
    bitField0_ |= 0x00000002;
    sendBuffer_ = value;
  }
  private void clearSendBuffer() {
    bitField0_ = (bitField0_ & ~0x00000002);
    sendBuffer_ = getDefaultInstance().getSendBuffer();
  }

  public static final int REQUEST_FIELD_NUMBER = 3;
  private PcscPci$PciRequest request_;
  /**
   * @return Whether the request field is set.
   */
  public boolean hasRequest() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The request.
   */
  public PcscPci$PciRequest getRequest() {
    return request_ == null ? PcscPci$PciRequest.getDefaultInstance() : request_;
  }
  /**
   * @param value The request to set.
   */
  private void setRequest(PcscPci$PciRequest value) {
    value.getClass();
    request_ = value;
    bitField0_ |= 0x00000004;
  }
  private void clearRequest() {
    request_ = null;
    bitField0_ = (bitField0_ & ~0x00000004);
  }
  private void mergeRequest(PcscPci$PciRequest value) {
    value.getClass();
    if (request_ != null &&
        request_ != PcscPci$PciRequest.getDefaultInstance()) {
      ProtoBase builder = PcscPci$PciRequest.newBuilder(request_);
      builder.mergeFrom(value);
      request_ = (PcscPci$PciRequest) builder.buildPartial();
    } else {
      request_ = value;
    }
    bitField0_ |= 0x00000004;
  }

  public static PcscCall$TransmitCall parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscCall$TransmitCall parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static PcscCall$TransmitCall parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static PcscCall$TransmitCall parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static PcscCall$TransmitCall parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscCall$TransmitCall parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscCall$TransmitCall parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PcscCall$TransmitCall parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PcscCall$TransmitCall parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscCall$TransmitCall parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PcscCall$TransmitCall parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static PcscCall$TransmitCall parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static TransmitCallBuilder newBuilder() {
    return (TransmitCallBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PcscCall$TransmitCall();
      }
      case NEW_BUILDER: {
        return new TransmitCallBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "card_",
            "sendBuffer_",
            "request_",
          };
          String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u1506\u0000"
              + "\u0002\u150a\u0001\u0003\u1509\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PcscCall$TransmitCall.class) {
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

  private static final PcscCall$TransmitCall DEFAULT_INSTANCE;
  static {
    final PcscCall$TransmitCall defaultInstance = new PcscCall$TransmitCall();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(PcscCall$TransmitCall.class,
        defaultInstance);
  }

  public static TransmitCallBuilder newBuilder(PcscCall$TransmitCall prototype) {
    return (TransmitCallBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static PcscCall$TransmitCall getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
