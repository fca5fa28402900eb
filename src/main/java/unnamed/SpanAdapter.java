/*
 * Protocol buffer adapter for Span messages with sixteen tagged fields. decode collects fields
 * into a SpanBuilder and keeps unrecognized tags and unknown enum values as unknown fields.
 * encode, encodeReverse and encodedSize share one rule set: each scalar equal to its default is
 * skipped (empty bytes or string, zero, SPAN_KIND_UNSPECIFIED, null status), while the repeated
 * attributes, events and links lists are always passed on. encode writes tags 1 to 4, then 16,
 * then 5 to 15, then the unknown fields, and encodeReverse emits the exact mirror of that
 * sequence. A change to any field must be made in all four methods.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class SpanAdapter extends ProtoAdapter
{
    public SpanAdapter(ProtoRegistry protoRegistry, Class cl, AdapterOptions adapterOptions)
    {
        super(protoRegistry, cl, adapterOptions);
    }

    @Override
    public final Object decode(NumberedItem reader)
    {
        // Scalars that never appear keep the builder's defaults, and the repeated lists grow with
        // each occurrence.
        SpanBuilder builder = new SpanBuilder();

        // The token from beginMessage must be passed to endMessage after the loop, which closes
        // the message and returns the unknown fields gathered while reading.
        long token = reader.beginMessage();

        ProtoTokenReader tokenReader = (ProtoTokenReader) reader.tokenReader;

        while (true)
        {
            // A tag of -1 marks the end of this message's bytes.
            int tag = tokenReader.nextTag();

            if (tag == -1)
            {
                break;
            }

            ProtoAdapter stringAdapter = ProtoAdapter.STRING;
            ProtoAdapter fixed64Adapter = ProtoAdapter.FIXED64;
            ProtoAdapter bytesAdapter = ProtoAdapter.BYTES;
            ProtoAdapter uint32Adapter = ProtoAdapter.UINT32;

            switch (tag) {
                case 1:
                    builder.traceId = (ByteString) bytesAdapter.decode(reader);
                    break;
                case 2:
                    builder.spanId = (ByteString) bytesAdapter.decode(reader);
                    break;
                case 3:
                    stringAdapter.getClass();
                    // Strings, fixed-width scalars and varint scalars are read directly from
                    // tokenReader; the adapter getClass calls before them only check that the
                    // adapter field is non-null.
                    builder.traceState = tokenReader.readString();
                    break;
                case 4:
                    builder.parentSpanId = (ByteString) bytesAdapter.decode(reader);
                    break;
                case 5:
                    stringAdapter.getClass();
                    builder.name = tokenReader.readString();
                    break;
                case 6:
                    try {
                        // An enum number with no matching constant is kept as an unknown varint
                        // field under tag 6 instead of failing the decode, so it stays among the
                        // span's unknown fields.
                        SpanKind spanKind = (SpanKind) SpanKind.ADAPTER.decode(reader);

                        builder.kind = spanKind;
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, ProtoRegistry.VARINT, (long) e.value);
                    }

                    break;
                case 7:
                    fixed64Adapter.getClass();
                    builder.startTimeUnixNano = tokenReader.readFixed64();
                    break;
                case 8:
                    fixed64Adapter.getClass();
                    builder.endTimeUnixNano = tokenReader.readFixed64();
                    break;
                case 9:
                    // Each occurrence appends, so input order is preserved and duplicates are
                    // kept.
                    ResultMessage attribute = (ResultMessage) ResultMessage.ADAPTER.decode(reader);
                    builder.attributes.add(attribute);
                    break;
                case 10:
                    uint32Adapter.getClass();
                    builder.droppedAttributesCount = tokenReader.readVarint32();
                    break;
                case 11:
                    SpanEvent event = (SpanEvent) SpanEvent.ADAPTER.decode(reader);
                    builder.events.add(event);
                    break;
                case 12:
                    uint32Adapter.getClass();
                    builder.droppedEventsCount = tokenReader.readVarint32();
                    break;
                case 13:
                    SpanLink link = (SpanLink) SpanLink.ADAPTER.decode(reader);
                    builder.links.add(link);
                    break;
                case 14:
                    uint32Adapter.getClass();
                    builder.droppedLinksCount = tokenReader.readVarint32();
                    break;
                case 15:
                    Status status = (Status) Status.ADAPTER.decode(reader);
                    builder.status = status;
                    break;
                case 16:
                    ProtoAdapter.FIXED32.getClass();

                    builder.flags = tokenReader.readFixed32();
                    break;
                default:
                    // Any other tag is passed to readUnknownField rather than rejected, and
                    // endMessage returns it with the other unknown fields.
                    reader.readUnknownField(tag);
                    break;
            }
        }

        ByteString unknownFields = reader.endMessage(token);

        builder.addUnknownFields(unknownFields);

        return new Span(builder, builder.buildUnknownFields());
    }

    @Override
    public final void encode(MultiTypeHolder writer, Object obj)
    {
        Span span = (Span) obj;

        // Boxed zeros for the default checks. A field equal to its default is left off the wire,
        // and decoding then yields that same default back.
        Long zeroLong = 0L;
        Integer zeroInt = 0;

        ByteString traceId = span.traceId;
        Status status = span.status;
        int droppedLinks = span.droppedLinksCount;
        int droppedEvents = span.droppedEventsCount;
        int droppedAttributes = span.droppedAttributesCount;
        long endTime = span.endTimeUnixNano;
        long startTime = span.startTimeUnixNano;
        SpanKind kind = span.kind;
        String name = span.name;
        int flags = span.flags;
        ByteString parentSpanId = span.parentSpanId;
        String traceState = span.traceState;
        ByteString spanId = span.spanId;
        ByteString empty = ByteString.EMPTY;

        boolean blank = Objects.equals(traceId, empty);
        ProtoAdapter bytesAdapter = ProtoAdapter.BYTES;
        if (!blank) {
            bytesAdapter.encodeWithTag(writer, 1, span.traceId);
        }

        if (!Objects.equals(spanId, empty)) {
            bytesAdapter.encodeWithTag(writer, 2, spanId);
        }

        blank = Objects.equals(traceState, "");
        ProtoAdapter stringAdapter = ProtoAdapter.STRING;
        if (!blank) {
            stringAdapter.encodeWithTag(writer, 3, traceState);
        }

        if (!Objects.equals(parentSpanId, empty)) {
            bytesAdapter.encodeWithTag(writer, 4, parentSpanId);
        }

        // flags is written right after parentSpanId and before name. encodeReverse and encodedSize
        // handle the same set of fields.
        if (!Integer.valueOf(flags).equals(zeroInt)) {
            Integer boxedFlags = flags;
            ProtoAdapter.FIXED32.encodeWithTag(writer, 16, boxedFlags);
        }

        if (!Objects.equals(name, "")) {
            stringAdapter.encodeWithTag(writer, 5, name);
        }

        if (!Objects.equals(kind, SpanKind.SPAN_KIND_UNSPECIFIED)) {
            SpanKind.ADAPTER.encodeWithTag(writer, 6, kind);
        }

        boolean equals = Long.valueOf(startTime).equals(zeroLong);
        ProtoAdapter fixed64Adapter = ProtoAdapter.FIXED64;
        if (!equals) {
            fixed64Adapter.encodeWithTag(writer, 7, startTime);
        }

        if (!Long.valueOf(endTime).equals(zeroLong)) {
            fixed64Adapter.encodeWithTag(writer, 8, endTime);
        }

        // Repeated fields have no default check; the list goes to the repeated adapter whatever
        // its size.
        ResultMessage.ADAPTER.asRepeated().encodeWithTag(writer, 9, span.attributes);

        boolean equals3 = Integer.valueOf(droppedAttributes).equals(zeroInt);
        ProtoAdapter uint32Adapter = ProtoAdapter.UINT32;
        if (!equals3) {
            uint32Adapter.encodeWithTag(writer, 10, droppedAttributes);
        }

        SpanEvent.ADAPTER.asRepeated().encodeWithTag(writer, 11, span.events);

        if (!Integer.valueOf(droppedEvents).equals(zeroInt)) {
            uint32Adapter.encodeWithTag(writer, 12, droppedEvents);
        }

        SpanLink.ADAPTER.asRepeated().encodeWithTag(writer, 13, span.links);

        if (!Integer.valueOf(droppedLinks).equals(zeroInt)) {
            uint32Adapter.encodeWithTag(writer, 14, droppedLinks);
        }

        if (!Objects.equals(status, null)) {
            Status.ADAPTER.encodeWithTag(writer, 15, status);
        }

        // Unknown fields, including tag 6 values kept by decode, go last as raw bytes.
        writer.writeBytes(span.unknownFields());
    }

    @Override
    public final void encodeReverse(ReverseProtoWriter reverseProtoWriter0, Object obj) throws IOException
    {
        Span span = (Span) obj;

        Long zeroLong = 0L;
        Integer zeroInt = 0;

        ByteString unknownFields = span.unknownFields();
        ByteString traceId = span.traceId;
        ByteString spanId = span.spanId;
        String traceState = span.traceState;
        ByteString parentSpanId = span.parentSpanId;
        int flags = span.flags;
        String name = span.name;
        SpanKind kind = span.kind;
        long startTime = span.startTimeUnixNano;
        long endTime = span.endTimeUnixNano;
        int droppedAttributes = span.droppedAttributesCount;
        int droppedEvents = span.droppedEventsCount;
        int droppedLinks = span.droppedLinksCount;

        // Starts with what encode writes last and ends with traceId, the exact reverse of encode's
        // sequence. A new field must be inserted at the mirrored position.
        reverseProtoWriter0.writeBytes(unknownFields);

        Status status = span.status;

        if (!Objects.equals(status, null))
        {
            Status.ADAPTER.encodeWithTagReverse(reverseProtoWriter0, 15, status);
        }

        boolean equals = Integer.valueOf(droppedLinks).equals(zeroInt);
        ProtoAdapter uint32Adapter = ProtoAdapter.UINT32;

        if (!equals)
        {
            uint32Adapter.encodeWithTagReverse(reverseProtoWriter0, 14, droppedLinks);
        }

        SpanLink.ADAPTER.asRepeated().encodeWithTagReverse(reverseProtoWriter0, 13, span.links);

        if (!Integer.valueOf(droppedEvents).equals(zeroInt))
        {
            uint32Adapter.encodeWithTagReverse(reverseProtoWriter0, 12, droppedEvents);
        }

        SpanEvent.ADAPTER.asRepeated().encodeWithTagReverse(reverseProtoWriter0, 11, span.events);

        if (!Integer.valueOf(droppedAttributes).equals(zeroInt))
        {
            uint32Adapter.encodeWithTagReverse(reverseProtoWriter0, 10, droppedAttributes);
        }

        ResultMessage.ADAPTER.asRepeated().encodeWithTagReverse(reverseProtoWriter0, 9, span.attributes);

        boolean equals1 = Long.valueOf(endTime).equals(zeroLong);
        ProtoAdapter fixed64Adapter = ProtoAdapter.FIXED64;

        if (!equals1)
        {
            fixed64Adapter.encodeWithTagReverse(reverseProtoWriter0, 8, endTime);
        }

        if (!Long.valueOf(startTime).equals(zeroLong))
        {
            fixed64Adapter.encodeWithTagReverse(reverseProtoWriter0, 7, startTime);
        }

        if (!Objects.equals(kind, SpanKind.SPAN_KIND_UNSPECIFIED))
        {
            SpanKind.ADAPTER.encodeWithTagReverse(reverseProtoWriter0, 6, kind);
        }

        boolean equals2 = Objects.equals(name, "");
        ProtoAdapter stringAdapter = ProtoAdapter.STRING;

        if (!equals2)
        {
            stringAdapter.encodeWithTagReverse(reverseProtoWriter0, 5, name);
        }

        // flags comes between name and parentSpanId here, which mirrors its place after tag 4 in
        // encode.
        if (!Integer.valueOf(flags).equals(zeroInt))
        {
            Integer boxedFlags = flags;
            ProtoAdapter.FIXED32.encodeWithTagReverse(reverseProtoWriter0, 16, boxedFlags);
        }

        ByteString empty = ByteString.EMPTY;
        boolean equals3 = Objects.equals(parentSpanId, empty);
        ProtoAdapter bytesAdapter = ProtoAdapter.BYTES;

        if (!equals3)
        {
            bytesAdapter.encodeWithTagReverse(reverseProtoWriter0, 4, parentSpanId);
        }

        if (!Objects.equals(traceState, ""))
        {
            stringAdapter.encodeWithTagReverse(reverseProtoWriter0, 3, traceState);
        }

        if (!Objects.equals(spanId, empty))
        {
            bytesAdapter.encodeWithTagReverse(reverseProtoWriter0, 2, spanId);
        }

        if (!Objects.equals(traceId, empty))
        {
            bytesAdapter.encodeWithTagReverse(reverseProtoWriter0, 1, traceId);
        }
    }

    /**
     * Must count exactly the fields that encode writes, under the same default checks, or the
     * sizes computed for enclosing messages will disagree with the bytes written.
     */
    @Override
    public final int encodedSize(Object obj2)
    {
        Span span = (Span) obj2;

        Long zeroLong = 0L;
        Integer zeroInt = 0;

        ByteString traceId = span.traceId;
        Status status = span.status;
        int droppedLinks = span.droppedLinksCount;
        int droppedEvents = span.droppedEventsCount;
        int droppedAttributes = span.droppedAttributesCount;
        long endTime = span.endTimeUnixNano;
        long startTime = span.startTimeUnixNano;
        SpanKind kind = span.kind;
        String name = span.name;
        int flags = span.flags;
        ByteString parentSpanId = span.parentSpanId;
        String traceState = span.traceState;
        ByteString spanId = span.spanId;
        ByteString empty = ByteString.EMPTY;

        boolean equals = Objects.equals(traceId, empty);
        ProtoAdapter bytesAdapter = ProtoAdapter.BYTES;

        int size;
        if (!equals)
        {
            // A tag below 16 has a one-byte key, so a 16-byte traceId adds 1 + 1 + 16 = 18 bytes.
            size = bytesAdapter.encodedSizeWithTag(1, span.traceId);
        }
        else
        {
            size = 0;
        }

        if (!Objects.equals(spanId, empty))
        {
            size += bytesAdapter.encodedSizeWithTag(2, spanId);
        }

        boolean equals1 = Objects.equals(traceState, "");
        ProtoAdapter stringAdapter = ProtoAdapter.STRING;
        if (!equals1)
        {
            size = stringAdapter.encodedSizeWithTag(3, traceState) + size;
        }

        if (!Objects.equals(parentSpanId, empty))
        {
            size += bytesAdapter.encodedSizeWithTag(4, parentSpanId);
        }

        if (!Integer.valueOf(flags).equals(zeroInt))
        {
            Integer boxedFlags = flags;
            // Tag 16 needs a two-byte key, since (16 << 3) | 5 = 133, so a non-zero flags value
            // adds 2 + 4 = 6 bytes.
            size += ProtoAdapter.FIXED32.encodedSizeWithTag(16, boxedFlags);
        }

        if (!Objects.equals(name, ""))
        {
            size += stringAdapter.encodedSizeWithTag(5, name);
        }

        if (!Objects.equals(kind, SpanKind.SPAN_KIND_UNSPECIFIED))
        {
            size += SpanKind.ADAPTER.encodedSizeWithTag(6, kind);
        }

        boolean equals2 = Long.valueOf(startTime).equals(zeroLong);
        ProtoAdapter fixed64Adapter = ProtoAdapter.FIXED64;
        if (!equals2)
        {
            // A fixed64 field takes one key byte plus eight data bytes, so a non-zero start time
            // adds 9 bytes.
            size += fixed64Adapter.encodedSizeWithTag(7, startTime);
        }

        if (!Long.valueOf(endTime).equals(zeroLong))
        {
            size += fixed64Adapter.encodedSizeWithTag(8, Long.valueOf(endTime));
        }

        size = ResultMessage.ADAPTER.asRepeated().encodedSizeWithTag(9, span.attributes) + size;

        boolean equals3 = Integer.valueOf(droppedAttributes).equals(zeroInt);
        ProtoAdapter uint32Adapter = ProtoAdapter.UINT32;
        if (!equals3)
        {
            // uint32 is a varint, so 300 dropped attributes adds one key byte and two value bytes,
            // 3 bytes in all.
            size += uint32Adapter.encodedSizeWithTag(10, Integer.valueOf(droppedAttributes));
        }

        size = SpanEvent.ADAPTER.asRepeated().encodedSizeWithTag(11, span.events) + size;

        if (!Integer.valueOf(droppedEvents).equals(zeroInt))
        {
            size += uint32Adapter.encodedSizeWithTag(12, Integer.valueOf(droppedEvents));
        }

        size = SpanLink.ADAPTER.asRepeated().encodedSizeWithTag(13, span.links) + size;

        if (!Integer.valueOf(droppedLinks).equals(zeroInt))
        {
            size += uint32Adapter.encodedSizeWithTag(14, droppedLinks);
        }

        if (!Objects.equals(status, null))
        {
            size += Status.ADAPTER.encodedSizeWithTag(15, status);
        }

        // Unknown fields count at their raw byte length, which matches writeBytes in encode.
        return span.unknownFields().size() + size;
    }
}
