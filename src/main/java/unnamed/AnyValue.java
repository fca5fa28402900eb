/*
 * Immutable message value that holds at most one of eight alternative payloads (string, boolean,
 * integer, double, array, key-value list, bytes or string index), each null when unset, plus the
 * unknown fields handed to the superclass. The constructor enforces the one-payload rule. After
 * that, equals, hashCode, newBuilder and toString each walk the same eight fields in the same
 * order, so a new payload field has to be added to all of them.
 */
package unnamed;

import com.squareup.wire.Message;

import okio.ByteString;

public final class AnyValue extends Message {
   /**
    * Single adapter shared by every instance, built as length-delimited and proto3, and passed to
    * the superclass by the constructor.
    */
   public static final AnyValueAdapter ADAPTER = new AnyValueAdapter(FieldEncoding.LENGTH_DELIMITED, AnyValue.class, ProtoSyntax.PROTO_3);
   public final String stringValue;
   public final Boolean boolValue;
   public final Long intValue;
   public final Double doubleValue;
   public final ArrayValue arrayValue;
   public final KeyValueList kvlistValue;
   public final ByteString bytesValue;
   public final Integer stringValueStrindex;
   private static final long serialVersionUID = 0L;

   static {
      ByteString.Companion companion = ByteString.Companion;
   }

   public AnyValue(String stringValue, Boolean boolValue, Long intValue, Double doubleValue, ArrayValue arrayValue, KeyValueList kvlistValue, ByteString bytesValue, Integer stringValueStrindex, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Counts how many of the eight payloads are set. Zero or one is accepted, so an all-null
      // value is legal. Two or more set payloads, such as a string and a bool together, go to the
      // error reporter instead of being stored.
      if(MessageHelpers.countNonNull(stringValue, boolValue, intValue, doubleValue, arrayValue, kvlistValue, bytesValue, stringValueStrindex) <= 1) {
         this.stringValue = stringValue;
         this.boolValue = boolValue;
         this.intValue = intValue;
         this.doubleValue = doubleValue;
         this.arrayValue = arrayValue;
         this.kvlistValue = kvlistValue;
         this.bytesValue = bytesValue;
         this.stringValueStrindex = stringValueStrindex;
      } else {
         ErrorReporter.DEFAULT.illegalArgument("at most one of string_value, bool_value, int_value, double_value, array_value, kvlist_value, bytes_value, string_value_strindex may be non-null");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AnyValue)) {
         return false;
      } else {
         AnyValue value = (AnyValue)other;
         // Unknown fields take part in equality, so two values with the same payload but different
         // unknown fields are not equal.
         return this.unknownFields().equals(value.unknownFields()) && MessageHelpers.areEqual(this.stringValue, value.stringValue) && MessageHelpers.areEqual(this.boolValue, value.boolValue) && MessageHelpers.areEqual(this.intValue, value.intValue) && MessageHelpers.areEqual(this.doubleValue, value.doubleValue) && MessageHelpers.areEqual(this.arrayValue, value.arrayValue) && MessageHelpers.areEqual(this.kvlistValue, value.kvlistValue) && MessageHelpers.areEqual(this.bytesValue, value.bytesValue) && MessageHelpers.areEqual(this.stringValueStrindex, value.stringValueStrindex);
      }
   }

   @Override
   public final int hashCode() {
      // Cached hash, where 0 means not yet computed; a value whose hash really is 0 is recomputed
      // on every call, which gives the same answer because every field is final.
      int result = this.hashCode;
      if(result == 0) {
         // Polynomial hash with multiplier 37 over the unknown fields and then each payload in
         // declaration order, with null counting as 0. With every payload null the result is the
         // unknown-fields hash times 37 to the eighth power, wrapping on int overflow.
         int hash = this.unknownFields().hashCode() * 37;
         hash = (hash + (this.stringValue != null ? this.stringValue.hashCode() : 0)) * 37;
         hash = (hash + (this.boolValue != null ? this.boolValue.hashCode() : 0)) * 37;
         hash = (hash + (this.intValue != null ? this.intValue.hashCode() : 0)) * 37;
         hash = (hash + (this.doubleValue != null ? this.doubleValue.hashCode() : 0)) * 37;
         hash = (hash + (this.arrayValue != null ? this.arrayValue.hashCode() : 0)) * 37;
         hash = (hash + (this.kvlistValue != null ? this.kvlistValue.hashCode() : 0)) * 37;
         hash = (hash + (this.bytesValue != null ? this.bytesValue.hashCode() : 0)) * 37;
         result = hash + (this.stringValueStrindex != null ? this.stringValueStrindex.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public final WireBuffered newBuilder() {
      // The builder receives the same references as this value, not copies, along with the unknown
      // fields.
      AnyValueBuilder builder = new AnyValueBuilder();
      builder.stringValue = this.stringValue;
      builder.boolValue = this.boolValue;
      builder.intValue = this.intValue;
      builder.doubleValue = this.doubleValue;
      builder.arrayValue = this.arrayValue;
      builder.kvlistValue = this.kvlistValue;
      builder.bytesValue = this.bytesValue;
      builder.stringValueStrindex = this.stringValueStrindex;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public final String toString() {
      // Each set field appends a ", name=value" segment, so the text begins with a separator that
      // the final call replaces.
      StringBuilder builder = new StringBuilder();
      String stringValue = this.stringValue;
      if(stringValue != null) {
         // String payloads go through the filtering helper instead of a plain append.
         StaticHelpers.appendFiltered(builder, ", string_value=", stringValue);
      }

      Boolean boolValue = this.boolValue;
      if(boolValue != null) {
         builder.append(", bool_value=");
         builder.append(boolValue);
      }

      Long intValue = this.intValue;
      if(intValue != null) {
         builder.append(", int_value=");
         builder.append(intValue);
      }

      Double doubleValue = this.doubleValue;
      if(doubleValue != null) {
         builder.append(", double_value=");
         builder.append(doubleValue);
      }

      ArrayValue arrayValue = this.arrayValue;
      if(arrayValue != null) {
         builder.append(", array_value=");
         builder.append(arrayValue);
      }

      KeyValueList kvlistValue = this.kvlistValue;
      if(kvlistValue != null) {
         builder.append(", kvlist_value=");
         builder.append(kvlistValue);
      }

      ByteString bytesValue = this.bytesValue;
      if(bytesValue != null) {
         builder.append(", bytes_value=");
         builder.append(bytesValue);
      }

      Integer stringValueStrindex = this.stringValueStrindex;
      if(stringValueStrindex != null) {
         builder.append(", string_value_strindex=");
         builder.append(stringValueStrindex);
      }

      // The range 0 to 2 covers the leading ", " of the first segment; it is replaced by the
      // "AnyValue{" prefix, with '}' passed as the closing character.
      return MessageFormatter.replaceRange(builder, 0, 2, "AnyValue{", '}');
   }
}
