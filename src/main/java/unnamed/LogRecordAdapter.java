/*
 * Converts log records to and from the protocol buffer wire format, field by field. decode reads
 * tags until the reader reports -1, fills a builder and keeps fields it does not recognise. encode
 * writes each field only when it differs from its default, then the saved unknown bytes;
 * encodeReverse writes the same fields in mirrored order; encodedSize sums the bytes encode would
 * produce. The four methods share one field-number table (1, 2, 3, 5 to 12), so a field changed in
 * one must be changed in all four.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class LogRecordAdapter extends ProtoAdapter {
    @Override
  public final Object decode(ProtoReader protoreader) {
    LogRecordBuilder logrecordbuilder = new LogRecordBuilder();
    // The token returned here must be handed back to endMessageAndGetUnknownFields once the tag
    // loop ends.
    long l = protoreader.beginMessage();
    ProtoTokenReader protoTokenReader = (ProtoTokenReader) protoreader.tokenReader;
    while (true) {
      int field = protoTokenReader.nextTag();
      if (field == -1) {
        break;
      }
      // These locals are fetched again on every tag; the getClass calls on them only force a null
      // check before the direct reader calls.
      PrimitiveAdapter protoAdapter = ProtoAdapter.BYTES;
      PrimitiveAdapter primitiveAdapter = ProtoAdapter.INT64;
      PrimitiveAdapter primitiveAdapter1 = ProtoAdapter.STRING;
      switch (field) {
        case 1:
          primitiveAdapter.getClass();
          logrecordbuilder.timeUnixNano = ((ProtoTokenReader)protoreader.tokenReader).readLong();
          break;

        case 11:
          primitiveAdapter.getClass();
          logrecordbuilder.observedTimeUnixNano = ((ProtoTokenReader)protoreader.tokenReader).readLong();
          break;

        case 2:
          try {
            // A number that Severity does not know raises ProtoDecodeException; its raw value is
            // then kept as an unknown varint on field 2, so it can be written back with the
            // unknown fields instead of being lost.
            logrecordbuilder.severityNumber = (Severity) Severity.ADAPTER.decode(protoreader);
          } catch (ProtoDecodeException protodecodeexception) {
            logrecordbuilder.addFieldValue(field, ProtoRegistry.VARINT, (long) protodecodeexception.value);
          }
          break;

        case 3:
          primitiveAdapter1.getClass();
          logrecordbuilder.severityText = ((ProtoTokenReader)protoreader.tokenReader).readString();
          break;

        case 12:
          primitiveAdapter1.getClass();
          logrecordbuilder.eventName = ((ProtoTokenReader)protoreader.tokenReader).readString();
          break;

        case 5:
          // body and each attribute are nested messages, decoded by their own adapters from the
          // same reader.
          logrecordbuilder.body = (AnyValue) AnyValue.ADAPTER.decode(protoreader);
          break;

        case 6:
          // Field 6 is repeated: each occurrence appends one decoded attribute, so wire order is
          // kept.
          logrecordbuilder.attributes.add((ResultMessage) ResultMessage.ADAPTER.decode(protoreader));
          break;

        case 7:
          ProtoAdapter.INT32.getClass();
          logrecordbuilder.droppedAttributesCount = ((ProtoTokenReader)protoreader.tokenReader).readInt32();
          break;

        case 8:
          ProtoAdapter.UINT32.getClass();
          // Field 8 is read as four fixed bytes, which matches the FIXED32 adapter that encode
          // uses for flags.
          logrecordbuilder.flags = ((ProtoTokenReader)protoreader.tokenReader).readFixed32();
          break;

        case 9:
          logrecordbuilder.traceId = (ByteString) protoAdapter.decode(protoreader);
          break;

        case 10:
          logrecordbuilder.spanId = (ByteString) protoAdapter.decode(protoreader);
          break;

        default:
          // Any other tag is kept by the reader rather than dropped, so unrecognised fields
          // survive a decode and encode round trip.
          protoreader.readUnknownField(field);
          break;
      }
    }

    // Unknown fields gathered since beginMessage are attached before build, so the record's
    // unknownFields() returns them.
    logrecordbuilder.setUnknownFields(protoreader.endMessageAndGetUnknownFields(l));
    return logrecordbuilder.build();
  }

    @Override
  public final void encode(ProtoWriter protowriter, Object logrecord) {
    LogRecord logrecord1 = (LogRecord) logrecord;
    Long long1 = logrecord1.timeUnixNano;
    String s = logrecord1.eventName;
    ByteString bytestring = logrecord1.spanId;
    ByteString bytestring1 = logrecord1.traceId;
    int i = logrecord1.flags;
    int j = logrecord1.droppedAttributesCount;
    AnyValue anyvalue = logrecord1.body;
    String s1 = logrecord1.severityText;
    Severity severity = logrecord1.severityNumber;
    Long long2 = logrecord1.observedTimeUnixNano;
    Long long3 = Long.valueOf(0L);
    // Fields equal to their default are skipped: 0 for both timestamps and both ints,
    // SEVERITY_NUMBER_UNSPECIFIED, empty strings, a null body and empty byte strings. Both
    // timestamps must be non-null, since equals is called on them directly. For example, a record
    // with only timeUnixNano = 5 emits two bytes: one tag byte and one varint byte.
    if (!long1.equals(long3)) {
      ProtoAdapter.INT64.encodeWithTag(protowriter, 1, (Long) logrecord1.timeUnixNano);
    }
    if (!long2.equals(long3)) {
      ProtoAdapter.INT64.encodeWithTag(protowriter, 11, (Long) logrecord1.observedTimeUnixNano);
    }
    Severity severity1 = Severity.SEVERITY_NUMBER_UNSPECIFIED;
    if (!Objects.equals(severity, severity1)) {
    	Severity.ADAPTER.encodeWithTag(protowriter, 2, (Severity) logrecord1.severityNumber);
    }
    String s2 = "";
    if (!Objects.equals(s1, s2)) {
      ProtoAdapter.STRING.encodeWithTag(protowriter, 3, (String) logrecord1.severityText);
    }
    if (!Objects.equals(anyvalue, null)) {
      AnyValue.ADAPTER.encodeWithTag(protowriter, 5, (AnyValue) logrecord1.body);
    }
    
    // The attribute list is passed with no emptiness check; the repeated adapter handles each
    // element.
    ResultMessage.ADAPTER.repeated().encodeWithTag(protowriter, 6, logrecord1.attributes);
    Integer integer1 = 0;
    if (!Integer.valueOf(j).equals(integer1)) {
      ProtoAdapter.INT32.encodeWithTag(protowriter, 7, (Integer) logrecord1.droppedAttributesCount);
    }
    if (!Integer.valueOf(i).equals(integer1)) {
      ProtoAdapter.FIXED32.encodeWithTag(protowriter, 8, (Integer) logrecord1.flags);
    }
    ByteString bytestring2 = ByteString.EMPTY;
    if (!Objects.equals(bytestring1, bytestring2)) {
      ProtoAdapter.BYTES.encodeWithTag(protowriter, 9, (ByteString) logrecord1.traceId);
    }
    if (!Objects.equals(bytestring, bytestring2)) {
    	ProtoAdapter.BYTES.encodeWithTag(protowriter, 10, (ByteString) logrecord1.spanId);
    }
    if (!Objects.equals(s, s2)) {
      ProtoAdapter.STRING.encodeWithTag(protowriter, 12, (String) logrecord1.eventName);
    }
    // Unknown fields go last, as raw bytes, after every known field.
    protowriter.writeBytes(logrecord1.unknownFields());
  }

    @Override
  public final void encodeReverse(ReverseProtoWriter reverseprotowriter, Object logrecord) throws IOException {
    LogRecord logrecord1 = (LogRecord) logrecord;
    ByteString bytestring = logrecord1.unknownFields();
    Long long1 = logrecord1.timeUnixNano;
    Long long2 = logrecord1.observedTimeUnixNano;
    Severity severity = logrecord1.severityNumber;
    String s = logrecord1.severityText;
    AnyValue anyvalue = logrecord1.body;
    Integer i = logrecord1.droppedAttributesCount;
    Integer j = logrecord1.flags;
    ByteString bytestring1 = logrecord1.traceId;
    ByteString bytestring2 = logrecord1.spanId;
    // Writing runs in the exact reverse of encode's sequence: unknown fields first, then field 12
    // back through field 1. This gives encode's layout when the writer fills its buffer from the
    // end.
    reverseprotowriter.writeUnknownFields(bytestring);
    String s1 = logrecord1.eventName;
    String s2 = "";
    if (!Objects.equals(s1, s2)) {
      ProtoAdapter.STRING.encodeReverseWithTag(reverseprotowriter, 12, (String) logrecord1.eventName);
    }
    ByteString bytestring3 = ByteString.EMPTY;
    if (!Objects.equals(bytestring2, bytestring3)) {
      ProtoAdapter.BYTES.encodeReverseWithTag(reverseprotowriter, 10, (ByteString) logrecord1.spanId);
    }
    if (!Objects.equals(bytestring1, bytestring3)) {
    	ProtoAdapter.BYTES.encodeReverseWithTag(reverseprotowriter, 9, (ByteString) logrecord1.traceId);
    }
    Integer integer1 = 0;
    // flags and droppedAttributesCount are unboxed here, so they must be non-null.
    if (!Integer.valueOf(j.intValue()).equals(integer1)) {
    	ProtoAdapter.FIXED32.encodeReverseWithTag(reverseprotowriter, 8, (Integer) logrecord1.flags);
    }
    if (!Integer.valueOf(i.intValue()).equals(integer1)) {
      ProtoAdapter.INT32.encodeReverseWithTag(reverseprotowriter, 7, (Integer) logrecord1.droppedAttributesCount);
    }
    ResultMessage.ADAPTER.repeated().encodeReverseWithTag(reverseprotowriter, 6, logrecord1.attributes);
    if (!Objects.equals(anyvalue, null)) {
      AnyValue.ADAPTER.encodeReverseWithTag(reverseprotowriter, 5, (AnyValue) logrecord1.body);
    }
    if (!Objects.equals(s, s2)) {
    	ProtoAdapter.STRING.encodeReverseWithTag(reverseprotowriter, 3, (String) logrecord1.severityText);
    }
    Severity severity1 = Severity.SEVERITY_NUMBER_UNSPECIFIED;
    if (!Objects.equals(severity, severity1)) {
      Severity.ADAPTER.encodeReverseWithTag(reverseprotowriter, 2, (Severity) logrecord1.severityNumber);
    }
    Long long3 = Long.valueOf(0L);
    if (!long2.equals(long3)) {
      ProtoAdapter.INT64.encodeReverseWithTag(reverseprotowriter, 11, (Long) logrecord1.observedTimeUnixNano);
    }
    if (!long1.equals(long3)) {
      ProtoAdapter.INT64.encodeReverseWithTag(reverseprotowriter, 1, (Long) logrecord1.timeUnixNano);
    }
  }

    @Override
  public final int encodedSize(Object logrecord) {
    LogRecord logrecord1 = (LogRecord) logrecord;
    Long long1 = logrecord1.timeUnixNano;
    String s = logrecord1.eventName;
    ByteString bytestring = logrecord1.spanId;
    ByteString bytestring1 = logrecord1.traceId;
    int i = logrecord1.flags;
    int j = logrecord1.droppedAttributesCount;
    AnyValue anyvalue = logrecord1.body;
    String s1 = logrecord1.severityText;
    Severity severity = logrecord1.severityNumber;
    Long long2 = logrecord1.observedTimeUnixNano;
    // The total must match what encode writes, byte for byte, so every default check here mirrors
    // the one in encode.
    int k = 0;
    Long long3 = Long.valueOf(0L);
    if (!long1.equals(long3)) {
      k += ProtoAdapter.INT64.encodedSizeWithTag(1, (Long) logrecord1.timeUnixNano);
    }
    if (!long2.equals(long3)) {
      k += ProtoAdapter.INT64.encodedSizeWithTag(11, (Long) logrecord1.observedTimeUnixNano);
    }
    Severity severity1 = Severity.SEVERITY_NUMBER_UNSPECIFIED;
    if (!Objects.equals(severity, severity1)) {
    	k += Severity.ADAPTER.encodedSizeWithTag(2, (Severity) logrecord1.severityNumber);
    }
    String s2 = "";
    if (!Objects.equals(s1, s2)) {
      k += ProtoAdapter.STRING.encodedSizeWithTag(3, (String) logrecord1.severityText);
    }
    if (!Objects.equals(anyvalue, null)) {
      k += AnyValue.ADAPTER.encodedSizeWithTag(5, (AnyValue) logrecord1.body);
    }
    k += ResultMessage.ADAPTER.repeated().encodedSizeWithTag(6, logrecord1.attributes);
    Integer integer1 = 0;
    if (!Integer.valueOf(j).equals(integer1)) {
      k += ProtoAdapter.INT32.encodedSizeWithTag(7, (Integer) logrecord1.droppedAttributesCount);
    }
    if (!Integer.valueOf(i).equals(integer1)) {
      k += ProtoAdapter.FIXED32.encodedSizeWithTag(8, (Integer) logrecord1.flags);
    }
    ByteString bytestring2 = ByteString.EMPTY;
    if (!Objects.equals(bytestring1, bytestring2)) {
      k += ProtoAdapter.BYTES.encodedSizeWithTag(9, (ByteString) logrecord1.traceId);
    }
    if (!Objects.equals(bytestring, bytestring2)) {
    	k += ProtoAdapter.BYTES.encodedSizeWithTag(10, (ByteString) logrecord1.spanId);
    }
    if (!Objects.equals(s, s2)) {
    	k += ProtoAdapter.STRING.encodedSizeWithTag(12, (String) logrecord1.eventName);
    }
    // The saved unknown bytes are added last, because encode writes them verbatim.
    return k + logrecord1.unknownFields().size();
  }
  
  /**
   * The registry, class and options are only passed on to ProtoAdapter.
   */
  public LogRecordAdapter(ProtoRegistry protoregistry, Class class1, AdapterOptions adapteroptions) {
    super(protoregistry, class1, adapteroptions);
  }
}
