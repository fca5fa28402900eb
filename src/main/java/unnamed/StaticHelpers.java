/*
 * Collects small static helpers for checking arguments, fixed arithmetic, drawing path segments
 * and building strings or collections. They share no state and work only on their arguments.
 * Several call getClass purely to fail with NullPointerException on a null argument. The string
 * helpers append to the builder they are given and return its full contents, not just the appended
 * part.
 */
package unnamed;

import android.os.Bundle;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ru.ZalteVio.reprov.x509.AttributeNameEnumeration;

public abstract class StaticHelpers implements HelperSupport {
   /**
    * Bundle and label are null-checked, but only key is looked up; label has no other part in the
    * result.
    */
   public static boolean hasBundleKey(String label, String key, Bundle bundle) {
      bundle.getClass();
      label.getClass();
      return bundle.containsKey(key);
   }

   public static int sumOfFour(int first, int second, int third, int fourth) {
      return first + second + third + fourth;
   }

   public static void applyBounds(ShapePath path, float x, float y, float horizontal, float vertical) {
      path.moveTo(x, y);
      path.horizontalLineTo(horizontal);
      path.verticalLineTo(vertical);
   }

   /**
    * multiplyAdd(3, 4, 5, 6) gives 3 * 4 + 5 + 6 = 23; the result wraps silently on int overflow.
    */
   public static int multiplyAdd(int factor, int multiplier, int addend, int extra) {
      return factor * multiplier + addend + extra;
   }

   /**
    * Integer division truncates toward zero: divideOffset(10, 2, 3, 1) gives 8 / 3 + 1 = 3, and a
    * step of 0 throws ArithmeticException.
    */
   public static int divideOffset(int value, int start, int step, int offset) {
      return (value - start) / step + offset;
   }

   public static ValidatedEntry createValidated(String value) {
      StringValidator.validate(value);
      return new ValidatedEntry();
   }

   /**
    * The tag is returned empty; only the buffer is marked, with the given limit.
    */
   public static Asn1Tag newMarkedTag(Asn1BerDecodeBuffer buffer, int limit) {
      Asn1Tag tag = new Asn1Tag();
      buffer.mark(limit);
      return tag;
   }

   /**
    * Returns the exception without throwing it, after failing with NullPointerException if value
    * is null.
    */
   public static ClassCastException newClassCast(Object value) {
      value.getClass();
      return new ClassCastException();
   }

   /**
    * The prefix comes first: concatIntToString(4, "Wrong offset value ") gives "Wrong offset value
    * 4".
    */
   public static String concatIntToString(int value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   public static String concatStrings(String first, String second) {
      return (new StringBuffer(first)).append(second).toString();
   }

   public static String appendBoolean(String suffix, StringBuilder builder, boolean flag) {
      builder.append(flag);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendFloatChar(StringBuilder builder, float value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendFloatString(StringBuilder builder, float value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendIntChar(StringBuilder builder, int value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendStringChar(StringBuilder builder, String value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Despite the parameter order, value is appended before suffix: a builder holding "x=" with
    * suffix ";" and value 5 gives "x=5;".
    */
   public static String appendIntThenString(StringBuilder builder, String suffix, int value) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendListString(StringBuilder builder, List list, String suffix) {
      builder.append(list);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * buildIndexedString(2, 5, "a", "-", "b") returns a builder holding "a2-5b", left open for
    * further appends.
    */
   public static StringBuilder buildIndexedString(int first, int second, String prefix, String middle, String suffix) {
      return (new StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix);
   }

   /**
    * Puts the single name into a new AttributeNameEnumeration and returns an enumeration over that
    * one element.
    */
   public static Enumeration enumerateSingle(String name) {
      Vector names = new AttributeNameEnumeration();
      names.addElement(name);
      return names.elements();
   }

   public static HashMap singletonMap(Class type, TypeHandler handler) {
      HashMap map = new HashMap();
      map.put(type, handler);
      return map;
   }

   /**
    * Copies before wrapping, so later changes to the given map do not show through the returned
    * view.
    */
   public static Map unmodifiableCopy(HashMap map) {
      return Collections.unmodifiableMap(new HashMap(map));
   }

   /**
    * The tag reaches the writer before the entry.
    */
   public static void configureHandler(int tag, OutputWriter writer, int field, EntryValue value) {
      writer.writeValue(tag);
      writer.writeEntry(field, value);
   }

   public static void putAllStrings(StringCollector collector, String first, String second, String third, String fourth) {
      collector.add(first);
      collector.add(second);
      collector.add(third);
      collector.add(fourth);
   }

   /**
    * Flushes the child before the new value is stored.
    */
   public static void flushAndSetLong(LongHolder holder, long value) {
      holder.getChild().flush();
      holder.setValue(value);
   }

   public static void appendIndexed(IndexedNames names, int index, StringBuilder builder, String suffix) {
      builder.append(names.nameAt(index));
      builder.append(suffix);
   }

   /**
    * Closes the current subpath after a horizontal and a relative vertical segment, then moves to
    * (x, y) to begin the next one.
    */
   public static void applyPadding(ShapePath path, float horizontal, float verticalDelta, float x, float y) {
      path.horizontalLineTo(horizontal);
      path.verticalLineToRelative(verticalDelta);
      path.close();
      path.moveTo(x, y);
   }

   /**
    * Stops at the first null argument, in parameter order.
    */
   public static void requireNonNulls(String first, String second, String third, String fourth, String fifth) {
      first.getClass();
      second.getClass();
      third.getClass();
      fourth.getClass();
      fifth.getClass();
   }

   public static void appendThree(String first, String second, String third, StringBuilder builder) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }

   /**
    * Only the text passes through TextFilters; the prefix is appended unchanged.
    */
   public static void appendFiltered(StringBuilder builder, String prefix, String text) {
      builder.append(prefix);
      builder.append(TextFilters.filter(text));
   }
}
