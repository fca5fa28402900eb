/*
 * An array generator for APIs that take an `IntFunction`, such as `Stream.toArray` or
 * `Collection.toArray(IntFunction)`: `$kind`, fixed at construction, picks the component type, and
 * the argument gives the length. One class instance serves every caller that needs one of these
 * array types; they are told apart only by the number passed in.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.IntFunction;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class ArrayFactory implements IntFunction {
    /**
     * Chooses the array's component type; values outside 0..28 fall through to the default String
     * case.
     */
    public final int $kind;

    public ArrayFactory(int i) {
        this.$kind = i;
    }

    /**
     * The requested length is passed straight to the array allocation, so a negative value throws
     * `NegativeArraySizeException`. An array of the wrong component type makes later stores fail
     * with `ArrayStoreException`.
     */
    @Override
    public final Object apply(int value) {
        // Several kinds share a type. BigInteger is used by 0, 1, 13, 17 and 25;
        // `STTrueFalseBlank` by 2, 4, 6, 8, 12, 14, 15, 22 and 23; and its Enum by 11, 16, 18, 19,
        // 24, 26 and 28. XmlInteger is used by 3, 7, 9, 20 and 21, XmlString by 5 and 27, and
        // String by 10 and default.
        switch (this.$kind) {
            case 0:
                int i = CTClientDataImpl.w;
                return new BigInteger[value];
            case 1:
                int i2 = CTClientDataImpl.w;
                return new BigInteger[value];
            case 2:
                int i3 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 3:
                int i4 = CTClientDataImpl.w;
                return new XmlInteger[value];
            case 4:
                int i5 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 5:
                int i6 = CTClientDataImpl.w;
                return new XmlString[value];
            case 6:
                int i7 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 7:
                int i8 = CTClientDataImpl.w;
                return new XmlInteger[value];
            case 8:
                int i9 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 9:
                int i10 = CTClientDataImpl.w;
                return new XmlInteger[value];
            case 10:
                int i11 = CTClientDataImpl.w;
                return new String[value];
            case 11:
                int i12 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 12:
                int i13 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 13:
                int i14 = CTClientDataImpl.w;
                return new BigInteger[value];
            case 14:
                int i15 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 15:
                int i16 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 16:
                int i17 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 17:
                int i18 = CTClientDataImpl.w;
                return new BigInteger[value];
            case 18:
                int i19 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 19:
                int i20 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 20:
                int i21 = CTClientDataImpl.w;
                return new XmlInteger[value];
            case 21:
                int i22 = CTClientDataImpl.w;
                return new XmlInteger[value];
            case 22:
                int i23 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 23:
                int i24 = CTClientDataImpl.w;
                return new STTrueFalseBlank[value];
            case 24:
                int i25 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 25:
                int i26 = CTClientDataImpl.w;
                return new BigInteger[value];
            case 26:
                int i27 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            case 27:
                int i28 = CTClientDataImpl.w;
                return new XmlString[value];
            case 28:
                int i29 = CTClientDataImpl.w;
                return new STTrueFalseBlank.Enum[value];
            default:
                int i30 = CTClientDataImpl.w;
                return new String[value];
        }
    }
}
