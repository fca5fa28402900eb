/*
 * Holds the field values of one message and passes them, in a fixed positional order followed by
 * the bytes from takeBytes(), to the ProtoMessage constructor in buildBuilder.
 */
package unnamed;

import java.util.AbstractList;

/**
 * Builder for {@link ProtoMessage}.
 */
public final class ProtoMessageBuilder extends WireBuffered {

  public AbstractList strings;

  public long uint64a;

  public long uint64b;

  public AbstractList unknownFields;

  public int int32;

  public Double doubleValue;

  public Long ulongTwo;

  public ProtoMessageBuilder() {
  }

  @Override
  public com.squareup.wire.b buildBuilder() {
    return new ProtoMessage(strings, uint64a, uint64b, unknownFields, int32, doubleValue, ulongTwo, takeBytes());
  }
}
