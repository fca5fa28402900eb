/*
 * Wraps a fixed 128-byte record: one constructor copies the record out of a larger array, the
 * other builds a zeroed one. Both constructors create field objects for offsets 64 through 123 of
 * that record. The name is kept twice, once as the name string and once as up to 32 character
 * slots at even offsets 0 to 62, and nameLength at offset 64 holds the encoded length. setName
 * updates both copies together, while getName only returns the cached string. Subclasses supply
 * isReady.
 */
package unnamed;

import java.util.Arrays;

public abstract class ConfigBlock {
    public final byte[] buffer;
    public final ShortField nameLength;
    public final ByteField byteAt66;
    public final ByteField byteAt67;
    public final IntField intAt68;
    public final IntField intAt72;
    public final IntField intAt76;
    public final IntField intAt116;
    public final IntField intAt120;
    /**
     * Assigning this field directly leaves buffer unchanged; only setName updates both.
     */
    public String name;

    public abstract boolean isReady();

    public ConfigBlock(int i, byte[] bArr, int i2) {
        // Copies exactly 128 bytes starting at i2, so later writes touch this copy and never bArr.
        // Arrays.copyOfRange pads with zeros if bArr ends early, and it throws if i2 is negative
        // or past bArr's length.
        this.buffer = Arrays.copyOfRange(bArr, i2, i2 + 128);
        ShortField shortField = new ShortField(64);
        shortField.a = ByteUtils.R(this.buffer, 64);
        this.nameLength = shortField;
        this.byteAt66 = new ByteField(66, this.buffer);
        this.byteAt67 = new ByteField(67, this.buffer);
        IntField intField = new IntField(68, this.buffer);
        this.intAt68 = intField;
        IntField intField2 = new IntField(72, this.buffer);
        this.intAt72 = intField2;
        IntField intField3 = new IntField(76, this.buffer);
        this.intAt76 = intField3;
        new ClassIdField(this.buffer, 80);
        ByteUtils.H0(96, 0, this.buffer);
        ByteUtils.J(this.buffer, 100);
        ByteUtils.J(this.buffer, 104);
        ByteUtils.J(this.buffer, 108);
        ByteUtils.J(this.buffer, 112);
        IntField intField4 = new IntField(116, this.buffer);
        this.intAt116 = intField4;
        IntField intField5 = new IntField(120, this.buffer);
        this.intAt120 = intField5;
        // The stored length is in bytes and includes the terminating char
        int i5 = (this.nameLength.a / 2) - 1;
        // For example, a stored length of 2 (what setName("") writes) gives 2/2-1 = 0, and a
        // length of 0 gives -1; both leave the name empty.
        if (i5 < 1) {
            this.name = "";
            return;
        }
        char[] cArr = new char[i5];
        int i6 = 0;
        // Reads one char per even offset from 0. For example, a length of 8 gives 3 chars, read at
        // offsets 0, 2 and 4.
        for (int i7 = 0; i7 < i5; i7++) {
            byte[] bytes = this.buffer;
            if (i6 < 0) {
                throw new ArrayIndexOutOfBoundsException(TextUtil.e(i6, "Illegal offset: "));
            }
            cArr[i7] = (char) ByteUtils.R(bytes, i6);
            i6 += 2;
        }
        this.name = new String(cArr, 0, i5);
    }

    /**
     * Returns the cached string without re-reading the buffer.
     */
    public String getName() {
        return this.name;
    }

    public final void setName(String str) {
        char[] charArray = str.toCharArray();
        // Caps the name at 31 chars, so the 32 slots written below end at offset 62, just before
        // nameLength at 64.
        int min = Math.min(charArray.length, 31);
        this.name = new String(charArray, 0, min);
        int i = 0;
        short s = 0;
        byte[] bArr;
        while (true) {
            bArr = this.buffer;
            if (i >= min) {
                break;
            }
            short s2 = (short) charArray[i];
            if (s < 0) {
                throw new ArrayIndexOutOfBoundsException(TextUtil.e(s, "Illegal offset: "));
            }
            ByteUtils.L0(bArr, s, s2);
            s = (short) (s + 2);
            i++;
        }
        // Zero-fills every remaining slot, so a shorter name leaves none of an older, longer
        // name's chars behind.
        for (int i3 = min; i3 < 32; i3++) {
            if (s < 0) {
                throw new ArrayIndexOutOfBoundsException(TextUtil.e(s, "Illegal offset: "));
            }
            ByteUtils.L0(bArr, s, (short) 0);
            s = (short) (s + 2);
        }
        // Counts one extra slot for the terminator. For example, "abc" stores (3+1)*2 = 8, and the
        // constructor's decoding gives 8/2-1 = 3 back.
        int i4 = min + 1;
        short s3 = (short) (i4 * 2);
        ShortField shortField = this.nameLength;
        shortField.a = s3;
        ByteUtils.L0(bArr, shortField.b, s3);
    }

    public void setIntAt120(int i) {
        IntField intField = this.intAt120;
        intField.b = i;
        ByteUtils.H0(intField.c, i, this.buffer);
    }

    public ConfigBlock() {
        byte[] bArr = new byte[128];
        this.buffer = bArr;
        Arrays.fill(bArr, (byte) 0);
        this.nameLength = new ShortField(64);
        this.byteAt66 = new ByteField(66);
        this.byteAt67 = new ByteField(67);
        IntField intField = new IntField(68, -1, bArr);
        this.intAt68 = intField;
        IntField intField2 = new IntField(72, -1, bArr);
        this.intAt72 = intField2;
        IntField intField3 = new IntField(76, -1, bArr);
        this.intAt76 = intField3;
        new ClassIdField(bArr, 80);
        ByteUtils.H0(96, 0, bArr);
        ByteUtils.H0(100, 0, bArr);
        ByteUtils.H0(104, 0, bArr);
        ByteUtils.H0(108, 0, bArr);
        ByteUtils.H0(112, 0, bArr);
        this.intAt116 = new IntField(116);
        this.intAt120 = new IntField(120, 0, bArr);
        // Must run after nameLength and buffer are assigned, because setName reads both. It leaves
        // all 32 slots zero and a stored length of 2.
        setName("");
        // Uses the same two steps as setIntAt120, setting b and then calling ByteUtils.H0 with the
        // offset and value, to put -1 into the fields at offsets 72 and 68.
        intField2.b = -1;
        ByteUtils.H0(72, -1, bArr);
        intField.b = -1;
        ByteUtils.H0(68, -1, bArr);
    }
}
