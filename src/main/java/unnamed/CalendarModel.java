/*
 * Calendar arithmetic for one locale: converts epoch milliseconds to UTC dates, lays out a month
 * starting on the locale's first weekday, and parses text dates through a per-model formatter
 * cache. Dates come back as year, month, day and the UTC midnight of that day in epoch
 * milliseconds. In today the date is read in the system zone instead of from UTC.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class CalendarModel {
   public static final ZoneId UTC = ZoneId.of("UTC");
   public final Locale locale;
   /**
    * Map passed to the shared formatter lookup as its cache.
    */
   public final LinkedHashMap parserCache;
   /**
    * ISO day number of the locale's first weekday, Monday 1 through Sunday 7.
    */
   public final int firstDayOfWeek;
   public final ArrayList weekdayNames;

   public CalendarModel(Locale locale) {
      this.locale = locale;
      this.parserCache = new LinkedHashMap();
      this.firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
      EnumConstantList days = WeekdayOrder.days;
      ArrayList names = new ArrayList(days.size());
      int i = 0;

      // Pairs each day's full and narrow standalone names, in the order given by
      // WeekdayOrder.days.
      for(int count = days.size(); i < count; ++i) {
         DayOfWeek day = (DayOfWeek)days.get(i);
         String fullName = day.getDisplayName(TextStyle.FULL_STANDALONE, locale);
         String narrowName = day.getDisplayName(TextStyle.NARROW_STANDALONE, locale);
         names.add(new Pair2(fullName, narrowName));
      }

      this.weekdayNames = names;
   }

   public final Handler2 dateFromMillis(long millis) {
      LocalDate date = Instant.ofEpochMilli(millis).atZone(UTC).toLocalDate();
      // The last value is the UTC midnight of that date in milliseconds, so any time within the
      // same day maps to the same value.
      return new Handler2(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), date.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000L);
   }

   public final Input monthFromMillis(long millis) {
      LocalDate firstDay = Instant.ofEpochMilli(millis).atZone(UTC).withDayOfMonth(1).toLocalDate();
      return this.buildMonth(firstDay);
   }

   public final Input buildMonth(LocalDate firstDay) {
      // Leading blank cells before day 1. For a month starting on Wednesday (3) with a
      // Sunday-first locale (7), 3 - 7 = -4, and adding 7 gives 3. With Monday first it is 3 - 1 =
      // 2.
      int offset = firstDay.getDayOfWeek().getValue();
      offset -= this.firstDayOfWeek;
      if(offset < 0) {
         offset += 7;
      }

      long startMillis = firstDay.atTime(LocalTime.MIDNIGHT).atZone(UTC).toInstant().toEpochMilli();
      return new Input(firstDay.getYear(), firstDay.getMonthValue(), firstDay.lengthOfMonth(), offset, startMillis);
   }

   public final Handler2 today() {
      // Reads the date in the system default zone, then stores its midnight as UTC, unlike the
      // other methods, which take dates from UTC throughout.
      LocalDate date = LocalDate.now();
      return new Handler2(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), date.atTime(LocalTime.MIDNIGHT).atZone(UTC).toInstant().toEpochMilli());
   }

   public final Handler2 parseDate(String text, String pattern, Locale locale) {
      DateTimeFormatter formatter = NoStackElements.getCachedFormatter(pattern, locale, this.parserCache);

      try {
         // A parse failure returns null instead of throwing, so callers must check for null.
         LocalDate date = LocalDate.parse(text, formatter);
         return new Handler2(date.getYear(), date.getMonth().getValue(), date.getDayOfMonth(), date.atTime(LocalTime.MIDNIGHT).atZone(UTC).toInstant().toEpochMilli());
      } catch (DateTimeParseException e) {
         return null;
      }
   }

   @Override
   public final String toString() {
      return "CalendarModel";
   }
}
