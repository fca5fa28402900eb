/*
 * Encodes one log record as a message. Its total encoded size is summed once in the constructor
 * and handed to SizedMessage, and writeTo later emits the same fields in the same order. The two
 * must stay in step: a field added to writeTo needs its own size term in the constructor, and null
 * handling must match. spanId shows this, since it adds 0 bytes and is skipped when null.
 * mapSeverityNumber turns a SeverityLevel into the matching SeverityValues entry.
 */
package unnamed;

import java.io.IOException;

public final class LogRecordBody extends SizedMessage {

	public final SeverityCode severity;
	public final int flags;
	public final long timeUnixNano;
	public final long observedTimeUnixNano;
	public final EnumValue resource;
	public final byte[] traceId;
	public final SizedMessage spanId;
	public final AttributeMessage[] attributes;
	public final byte[] spanIdBytes;
	public final String severityText;
	public final String eventName;

	public LogRecordBody(long timeUnixNano, long observedTimeUnixNano, EnumValue resource, byte[] traceId, SizedMessage spanId, AttributeMessage[] attributes, int flags, SeverityCode severity, String severityText, String eventName, byte[] spanIdBytes) {
		// The sum is fixed when the object is built, which is why every field is final; changing a
		// value afterwards would leave the stored size out of step with what writeTo emits.
		super(ProtoSizes.sizeOfLong(LogRecordFields.TIME_UNIX_NANO, timeUnixNano)
				+ ProtoSizes.sizeOfLong(LogRecordFields.OBSERVED_TIME_UNIX_NANO, observedTimeUnixNano)
				+ ProtoSizes.sizeOfEnum(LogRecordFields.RESOURCE, resource)
				+ ProtoSizes.sizeOfBytes(LogRecordFields.TRACE_ID, traceId)
				+ (spanId != null ? ProtoSizes.sizeOfMessage(LogRecordFields.SPAN_ID, spanId) : 0)
				+ ProtoSizes.sizeOfMessages(LogRecordFields.ATTRIBUTES, attributes)
				+ ProtoSizes.sizeOfUInt32(LogRecordFields.FLAGS, flags)
				+ ProtoSizes.sizeOfFixed32(LogRecordFields.SEVERITY, severity.code & 255)
				+ ProtoSizes.sizeOfString(LogRecordFields.SEVERITY_TEXT, severityText)
				+ ProtoSizes.sizeOfUtf8String(LogRecordFields.EVENT_NAME, eventName)
				+ ProtoSizes.sizeOfBytes(LogRecordFields.SPAN_ID_BYTES, spanIdBytes));
		this.timeUnixNano = timeUnixNano;
		this.observedTimeUnixNano = observedTimeUnixNano;
		this.severityText = severityText;
		this.eventName = eventName;
		this.severity = severity;
		this.resource = resource;
		this.traceId = traceId;
		this.spanId = spanId;
		this.attributes = attributes;
		this.flags = flags;
		this.spanIdBytes = spanIdBytes;
	}

	/**
	 * Maps each named level to the SeverityValues entry of the same name.
	 * UNDEFINED_SEVERITY_NUMBER and any level not listed map to UNDEFINED_SEVERITY_NUMBER, and a
	 * null argument throws NullPointerException from the switch.
	 */
	public static EnumValue mapSeverityNumber(SeverityLevel severityNumber) {
		switch (severityNumber) {
			case TRACE:
				return SeverityValues.TRACE;
			case TRACE2:
				return SeverityValues.TRACE2;
			case TRACE3:
				return SeverityValues.TRACE3;
			case TRACE4:
				return SeverityValues.TRACE4;
			case DEBUG:
				return SeverityValues.DEBUG;
			case DEBUG2:
				return SeverityValues.DEBUG2;
			case DEBUG3:
				return SeverityValues.DEBUG3;
			case DEBUG4:
				return SeverityValues.DEBUG4;
			case INFO:
				return SeverityValues.INFO;
			case INFO2:
				return SeverityValues.INFO2;
			case INFO3:
				return SeverityValues.INFO3;
			case INFO4:
				return SeverityValues.INFO4;
			case WARN:
				return SeverityValues.WARN;
			case WARN2:
				return SeverityValues.WARN2;
			case WARN3:
				return SeverityValues.WARN3;
			case WARN4:
				return SeverityValues.WARN4;
			case ERROR:
				return SeverityValues.ERROR;
			case ERROR2:
				return SeverityValues.ERROR2;
			case ERROR3:
				return SeverityValues.ERROR3;
			case ERROR4:
				return SeverityValues.ERROR4;
			case FATAL:
				return SeverityValues.FATAL;
			case FATAL2:
				return SeverityValues.FATAL2;
			case FATAL3:
				return SeverityValues.FATAL3;
			case FATAL4:
				return SeverityValues.FATAL4;
			case UNDEFINED_SEVERITY_NUMBER:
				return SeverityValues.UNDEFINED_SEVERITY_NUMBER;
			default:
				return SeverityValues.UNDEFINED_SEVERITY_NUMBER;
		}
	}

	@Override
	public final void writeTo(ProtoWriter protoWriter) throws IOException {
		// Write order follows the constructor's size terms, field by field.
		protoWriter.writeLong(LogRecordFields.TIME_UNIX_NANO, this.timeUnixNano);
		protoWriter.writeLong(LogRecordFields.OBSERVED_TIME_UNIX_NANO, this.observedTimeUnixNano);
		protoWriter.writeEnum(LogRecordFields.RESOURCE, this.resource);
		protoWriter.writeBytes(LogRecordFields.TRACE_ID, this.traceId);
		SizedMessage spanId = this.spanId;
		// A null spanId is left out of the output, matching the 0 it added to the size.
		if (spanId != null) {
			protoWriter.writeMessage(LogRecordFields.SPAN_ID, spanId);
		}
		protoWriter.writeMessages(LogRecordFields.ATTRIBUTES, this.attributes);
		protoWriter.writeUInt32(LogRecordFields.FLAGS, this.flags);
		// Only the low 8 bits of the severity code are written, the same mask the constructor
		// sizes; a code of 300, for example, would go out as 44.
		protoWriter.writeFixed32(LogRecordFields.SEVERITY, this.severity.code & 255);
		ProtoField severityTextField = LogRecordFields.SEVERITY_TEXT;
		String str = this.severityText;
		// severityText and eventName are written only when non-null. They use different writer
		// methods, writeString and writeUtf8String, matching their size terms.
		if (str != null) {
			protoWriter.writeString(severityTextField, str);
		}
		ProtoField eventNameField = LogRecordFields.EVENT_NAME;
		String str2 = this.eventName;
		if (str2 != null) {
			protoWriter.writeUtf8String(eventNameField, str2);
		}
		protoWriter.writeBytes(LogRecordFields.SPAN_ID_BYTES, this.spanIdBytes);
	}
}
