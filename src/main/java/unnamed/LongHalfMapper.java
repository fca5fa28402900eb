/*
 * Applies an int mapper to one 32-bit half of a packed long pair and returns a new pair that holds
 * only the mapped half. Modes 0 and 2 act on the high half, modes 1 and 3 act on the low half, and
 * any other mode passes the argument straight to the mapper.
 */
package unnamed;

public final class LongHalfMapper extends LambdaBase implements OneArgFunction {
    public final int mode;
    public final OneArgFunction mapper;

    public LongHalfMapper(int i, OneArgFunction function1) {
        super(1);
        this.mode = i;
        this.mapper = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        long j;
        switch (this.mode) {
            case 0:
                // For packed 0x0000000500000007 the high half is 5; if the mapper returns 6, the
                // result is 0x0000000600000000, which clears the low half.
                j = ((IntPairValue) obj).packedValue;
                intValue = ((Number) this.mapper.invoke(Integer.valueOf((int) (j >> 32)))).intValue();
                long j2 = ((long) intValue) << 32;
                return new PackedIntPair(j2);
            case 1:
                j = ((IntPairValue) obj).packedValue;
                // The mask keeps the low 32 bits, so the same input reads 7 here, and the result's
                // high half is zero.
                intValue = ((Number) this.mapper.invoke(Integer.valueOf((int) (j & 4294967295L)))).intValue();
                // Masking after widening stops a negative int from sign-extending into the high
                // half, so -1 becomes 0x00000000FFFFFFFF.
                long j3 = 4294967295L & ((long) intValue);
                return new PackedIntPair(j3);
            case 2:
                j = ((IntPairValue) obj).packedValue;
                intValue = ((Number) this.mapper.invoke(Integer.valueOf((int) (j >> 32)))).intValue();
                long j22 = ((long) intValue) << 32;
                return new PackedIntPair(j22);
            case 3:
                j = ((IntPairValue) obj).packedValue;
                intValue = ((Number) this.mapper.invoke(Integer.valueOf((int) (j & 4294967295L)))).intValue();
                long j32 = 4294967295L & ((long) intValue);
                return new PackedIntPair(j32);
            default:
                return this.mapper.invoke(obj);
        }
    }
}
