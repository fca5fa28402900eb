/*
 * Serializes messages as JSON by turning each ProtoWriter callback into calls on one shared
 * JsonBufferedWriter, which holds the output buffer, write position and nesting depth. Named
 * fields write the name with writeName, then call beginValue, then write the value, and unnamed
 * variants skip the name. Object starts write a brace and call increaseDepth. endObject and
 * endRecord lower the depth and write the closing brace, so starts and ends must be paired. Arrays
 * are opened with beginArray and the field name, and closed with endArray. close pushes any
 * buffered bytes to the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public final class JsonStreamWriter extends ProtoWriter {

	/**
	 * Shared by every callback, this carries the buffer, position and depth that every write and
	 * close depend on.
	 */
	public final JsonBufferedWriter writer;

	public JsonStreamWriter(OutputStream stream) {
		writer = new JsonBufferedWriter(stream);
	}

	/**
	 * Must be matched later by endObject or endRecord, which lower the depth raised here and write
	 * the closing brace.
	 */
	@Override
	public final void writeNamedObjectStart(FieldContext ctx, int reserved) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();
		writer.writeByte((byte) '{');
		writer.increaseDepth();
	}

	/**
	 * Opens an array named after the field, as writeKeyPrefix and writeKeyMarker also do. A later
	 * endArray, through flushBuffer, flushOutput or flushPending, closes it.
	 */
	@Override
	public final void writeFieldName(FieldContext ctx) throws IOException {
		this.writer.beginArray(ctx.name);
	}

	/**
	 * Same as writeNamedObjectStart but without a field name.
	 */
	@Override
	public final void writeObjectStart(FieldContext ctx, int reserved) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.beginValue();
		writer.writeByte((byte) '{');
		writer.increaseDepth();
	}

	@Override
	public final void writeKeyPrefix(FieldContext ctx, int reserved) throws IOException {
		this.writer.beginArray(ctx.name);
	}

	@Override
	public final void writeKeyMarker(FieldContext ctx, int reserved) throws IOException {
		this.writer.beginArray(ctx.name);
	}

	@Override
	public final void writeNamedStringTyped(FieldContext ctx, String text, int fieldType, EncodeContext ctx2) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();
		writer.writeString(text);
	}

	@Override
	public final void writeNamedBytes(FieldContext ctx, byte[] data) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);

		writer.beginValue();

		// Bytes are written one at a time between quotes and are not encoded here. For example,
		// the bytes 0xC3 0xA9 are both negative and are copied unchanged, while a quote byte
		// (0x22) goes through writeEscapedByte.
		writer.writeByte((byte) '\"');
		for (byte b : data) {
			// ASCII bytes go through escaping, multi-byte UTF-8 parts are copied as they are
			if (b >= 0) {
				writer.writeEscapedByte(b);
			} else {
				writer.writeByte(b);
			}
		}
		writer.writeByte((byte) '\"');
	}

	@Override
	public final void writeNamedText(FieldContext ctx, String text) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();
		writer.writeString(text);
	}

	@Override
	public final void writeUnnamedLong(long value) throws IOException {
		// Goes through writeString rather than a numeric writer, unlike the int-sized fields,
		// which use writeNamedInt.
		String text = Long.toString(value);

		JsonBufferedWriter writer = this.writer;
		writer.beginValue();
		writer.writeString(text);
	}

	@Override
	public final void writeNamedBoolean(FieldContext ctx, boolean value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();
		// Writes the shared literal byte arrays directly, without string escaping.
		writer.writeRaw(value ? JsonBufferedWriter.TRUE_LITERAL : JsonBufferedWriter.FALSE_LITERAL);
	}

	/**
	 * Short, byte, integer and enum fields all use writeNamedInt, which takes the value first and
	 * the name second.
	 */
	@Override
	public final void writeNamedShort(FieldContext ctx, int value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeNamedInt(value, ctx.name);
	}

	/**
	 * Wraps the object's own writeTo output in braces. The depth is raised before the call and
	 * lowered after it, so nested writes see the right level. Each element of object lists and
	 * arrays is written this way.
	 */
	public final void writeNestedObject(JsonSerializable value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.beginValue();
		writer.writeByte((byte) '{');
		writer.increaseDepth();
		value.writeTo(this);
		writer.depth--;
		writer.writeByte((byte) '}');
	}

	@Override
	public final void writeNamedBase64(FieldContext ctx, byte[] data) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);

		writer.beginValue();

		// Standard Base64 output uses only letters, digits, +, / and = padding, so it is written
		// raw between quotes with no escaping. For example, the bytes {1,2,3} become AQID.
		writer.writeByte((byte) '\"');
		writer.writeRaw(Base64.getEncoder().encode(data));
		writer.writeByte((byte) '\"');
	}

	@Override
	public final void writeNamedDouble(FieldContext ctx, double value) throws IOException {
		JsonBufferedWriter writer1 = this.writer;
		writer1.writeName(ctx.name);

		writer1.writeDouble(value);
	}

	@Override
	public final void writeUnnamedDouble(double value) throws IOException {
		JsonBufferedWriter writer1 = this.writer;
		writer1.writeDouble(value);
	}

	@Override
	public final void endObject() throws IOException {
		JsonBufferedWriter writer;
		writer = this.writer;
		writer.depth--;
		writer.writeByte((byte) '}');
	}

	/**
	 * Closes the currently open array; flushOutput and flushPending do the same, so any of them
	 * can close what beginArray opened.
	 */
	@Override
	public final void flushBuffer() throws IOException {
		this.writer.endArray();
	}

	@Override
	public final void close() {
		JsonBufferedWriter writer;
		writer = this.writer;
		try {
			// Writes the bytes buffered since the last drain and then rewinds position, so they
			// are not written twice. The stream itself is left open, and an IOException goes to
			// Exceptions.handle instead of being thrown.
			int count = writer.position;
			if (count > 0) {
				((OutputStream) writer.out).write((byte[]) writer.buffer, 0, count);

				writer.position = 0;
			}
		} catch (IOException th) {
			Exceptions.handle(th);
		}
	}

	@Override
	public final void endRecord() throws IOException {
		JsonBufferedWriter writer;
		writer = this.writer;
		writer.depth--;
		writer.writeByte((byte) '}');
	}

	@Override
	public final void flushOutput() throws IOException {
		this.writer.endArray();
	}

	@Override
	public final void flushPending() throws IOException {
		this.writer.endArray();
	}

	@Override
	public final void writeNamedCode(FieldContext ctx, EnumValue code) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeNamedInt(code.value, ctx.name);
	}

	@Override
	public final void writeNamedInteger(FieldContext ctx, int value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeNamedInt(value, ctx.name);
	}

	@Override
	public final void writeNamedObjectList(FieldContext ctx, List value) throws IOException {
		JsonBufferedWriter writer;
		writer = this.writer;
		writer.beginArray(ctx.name);
		// Each element is cast to JsonSerializable, so an element of any other type fails with
		// ClassCastException.
		Iterator iterator = value.iterator();
		while (iterator.hasNext()) {
			this.writeNestedObject((JsonSerializable) iterator.next());
		}
		writer.endArray();
	}

	@Override
	public final void writeNamedObjectArray(FieldContext ctx, JsonSerializable[] values) throws IOException {
		JsonBufferedWriter writer;
		writer = this.writer;
		writer.beginArray(ctx.name);
		int length;
		length = values.length;
		for (int i = 0; i < length; ++i) {
			this.writeNestedObject(values[i]);
		}
		writer.endArray();
	}

	@Override
	public final void writeNamedLong(FieldContext ctx, long value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();

		// Gives the same output as writeNamedLongValue; both format the value with Long.toString
		// and writeString.
		writer.writeString(Long.toString(value));
	}

	@Override
	public final void writeUnnamedLongValue(long value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.beginValue();
		writer.writeString(Long.toString(value));
	}

	@Override
	public final void writeNamedLongValue(FieldContext ctx, long value) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();

		writer.writeString(Long.toString(value));
	}

	@Override
	public final void writeNamedByte(FieldContext ctx, int value) throws IOException {
		JsonBufferedWriter writer = this.writer;

		writer.writeNamedInt(value, ctx.name);
	}

	@Override
	public final void writeRawUtf8(String text, byte[] data) throws IOException {
		JsonBufferedWriter writer = this.writer;
		// Only text is used: it is encoded as UTF-8 and written raw, with no quotes or escaping,
		// so it must already be valid JSON at this point.
		writer.writeRaw(text.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public final void writeNamedListWith(FieldContext ctx, List value, MessageSerializer serializer, EncodeContext ctx2) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.beginArray(ctx.name);

		// Each element is wrapped in braces here, and the serializer writes only the fields
		// between them; ctx2 is passed through unchanged.
		for (int index2 = 0; index2 < value.size(); index2++) {
			Object obj = value.get(index2);
			writer.beginValue();
			writer.writeByte((byte) '{');
			writer.increaseDepth();
			serializer.serialize(this, obj, ctx2);
			writer.depth--;
			writer.writeByte((byte) '}');
		}

		writer.endArray();
	}

	@Override
	public final void writeNamedString(FieldContext ctx, String text) throws IOException {
		JsonBufferedWriter writer = this.writer;
		writer.writeName(ctx.name);
		writer.beginValue();
		writer.writeString(text);
	}
}
