/*
 * Implements BiConsumer with fourteen operations picked by kind: case 0 validates an attribute key
 * and value, case 1 appends a text item to an accumulator with a separator, and every other kind
 * calls one typed setter on an XmlObjectBase target t with u cast to that setter's type. No branch
 * returns data; results appear only as changes to t or the accumulator, as checks, or as
 * exceptions. A kind given arguments of other types fails with a ClassCastException.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.GDate;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

// kind selects the operation: attribute validation, joining text, or one of the XmlObjectBase setters.
public final class XmlValueSetter implements BiConsumer {
    /**
     * Fixed at construction; values outside 0 to 12 reach the default QName setter.
     */
    public final int kind;

    public XmlValueSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object t, Object u) {
        long length;
        switch (kind) {
            // The key must be non-empty, at most 255 characters long and made only of character
            // codes 32 to 126; for example "id" passes, while a 256-character key or one
            // containing a code above 126 reaches a check with false.
            case 0:
                AttributeEntry entry = (AttributeEntry) t;
                String key = ((AttributeName) entry).key;
                boolean notEmpty = !key.isEmpty();
                if (notEmpty) {
                    length = (long) key.length();
                    boolean withinLimit = length <= 255;
                    if (withinLimit) {
                        // Only printable ASCII characters are accepted in the key.
                        boolean ascii = true;
                        int index = 0;
                        while (index < key.length()) {
                            char charAt = key.charAt(index);
                            // Control characters below 32 and any code above 126 end the scan
                            // early.
                            if (charAt < 32 || charAt > 126) {
                                ascii = false;
                                break;
                            } else {
                                index++;
                            }

                        }

                        ValidationUtils.check("Attribute key should be a ASCII string with a length greater than 0 and not exceed 255 characters.", ascii);
                        // The value is only tested for null here, even after a valid key.
                        Objects.requireNonNull(u, "Attribute value should be a ASCII string with a length not exceed 255 characters.");
                        return;
                    }

                }

                // Reached when the key is empty or longer than 255 characters.
                ValidationUtils.check("Attribute key should be a ASCII string with a length greater than 0 and not exceed 255 characters.", false);
                Objects.requireNonNull(u, "Attribute value should be a ASCII string with a length not exceed 255 characters.");
                return;
            // Appends the separator before every item except the first, so appending "a" and then
            // "b" with separator "," gives "a,b".
            case 1:
                TextAccumulator accumulator = (TextAccumulator) t;
                // The builder is checked for null before any append.
                ItemTreeBuilder.requireNonNullValue(accumulator.builder);
                CharSequence sequence = (CharSequence) u;
                if (!accumulator.first) {
                    accumulator.builder.append(accumulator.separator);
                }

                accumulator.builder.append((Object) sequence);
                // Cleared after the first append so that every later item gets a separator.
                accumulator.first = false;
                return;
            // Cases 2 onward each delegate to one XmlObjectBase setter; u must be of the type that
            // setter takes.
            case 2:
                ((XmlObjectBase) t).setObjectValue(u);
                return;
            case 3:
                ((XmlObjectBase) t).setBigDecimalValue((BigDecimal) u);
                return;
            case 4:
                ((XmlObjectBase) t).setBigIntegerValue((BigInteger) u);
                return;
            case 5:
                ((XmlObjectBase) t).setGDurationValue((GDuration) u);
                return;
            case 6:
                ((XmlObjectBase) t).setDateValue((Date) u);
                return;
            case 7:
                ((XmlObjectBase) t).setGDateValue((GDate) u);
                return;
            case 8:
                ((XmlObjectBase) t).setListValue((List) u);
                return;
            case 9:
                ((XmlObjectBase) t).setByteArrayValue((byte[]) u);
                return;
            case 10:
                ((XmlObjectBase) t).setEnumValue((StringEnumAbstractBase) u);
                return;
            case 11:
                ((XmlObjectBase) t).setStringValue((String) u);
                return;
            case 12:
                ((XmlObjectBase) t).setCalendarValue((Calendar) u);
                return;
            // Also reached by any unlisted kind, including negative values.
            default:
                ((XmlObjectBase) t).setQNameValue((QName) u);
                return;
        }

    }

}
