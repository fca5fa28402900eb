/*
 * Formats a number as a phone-style string by printing its digits plainly and then splitting the
 * last ten into area code, exchange and line. Parsing goes straight to the plain digit format with
 * no handling of punctuation.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class PhoneNumberFormat extends Format {
    public static final PhoneNumberFormat INSTANCE = new PhoneNumberFormat();
    /**
     * Pattern of optional digits with no grouping; only the integer part is printed, and a number
     * longer than ten digits still prints in full at this stage.
     */
    public static final DecimalFormat PLAIN_FORMAT = DecimalFormats.create("##########");

    @Override
    public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        String charSequence;
        // Any argument that is not a Number fails here with ClassCastException.
        Number number = (Number) obj;
        String digits = PLAIN_FORMAT.format(number);
        StringBuilder stringBuilder = new StringBuilder();
        int length = digits.length();
        // Four digits or fewer come back unchanged, so 5555 stays 5555.
        if (length > 4) {
            String substring = digits.substring(length - 4, length);
            // The max(0, ...) bounds let shorter numbers drop missing groups: 5551234 gives
            // exchange 555 and an empty area code, so the result is 555-1234, and 12345 gives
            // 1-2345.
            String substring2 = digits.substring(Math.max(0, length - 7), length - 4);
            // Only the ten rightmost digits are used: 15551234567 gives area code 555 and the
            // output (555) 123-4567, so the leading 1 does not appear.
            charSequence = digits.substring(Math.max(0, length - 10), Math.max(0, length - 7));
            if (!StringUtil.isEmpty(charSequence)) {
                stringBuilder.append('(');
                stringBuilder.append(charSequence);
                stringBuilder.append(") ");
            }
            if (!StringUtil.isEmpty(substring2)) {
                stringBuilder.append(substring2);
                stringBuilder.append('-');
            }
            stringBuilder.append(substring);
            charSequence = stringBuilder.toString();
        } else {
            charSequence = digits;
        }
        stringBuffer.append(charSequence);
        return stringBuffer;
    }

    @Override
    public final Object parseObject(String str, ParsePosition parsePosition) {
        return PLAIN_FORMAT.parseObject(str, parsePosition);
    }
}
