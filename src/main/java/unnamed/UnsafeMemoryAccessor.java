/*
 * Reads and writes primitive values at object offsets through the Unsafe handle held by the base
 * class. Byte-sized access goes through UnsafeBytes, which picks its big- or little-endian helper
 * from UnsafeBytes.BIG_ENDIAN. Booleans are stored as one byte. Floats and doubles are stored as
 * their raw bit patterns through the int and long accessors. Copying by raw address and reading by
 * absolute address throw UnsupportedOperationException.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends BaseMemoryAccessor {
    public final int kind;

    /**
     * kind is stored, but in every method below both switch branches have the same body, so the
     * value never changes behaviour.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
        super(unsafe);
        this.kind = kind;
    }

    @Override
    public final void copyMemory(long srcOffset, long targetOffset, byte[] target) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (this.kind) {
            case 0: {
                return (UnsafeBytes.BIG_ENDIAN ? UnsafeBytes.getByteBigEndian(target, offset) != 0 : UnsafeBytes.getByteLittleEndian(target, offset) != 0)
                        ? true : false;
            }
            default: {
                return (UnsafeBytes.BIG_ENDIAN ? UnsafeBytes.getByteBigEndian(target, offset) != 0 : UnsafeBytes.getByteLittleEndian(target, offset) != 0)
                        ? true : false;
            }
        }
    }

    @Override
    public final byte getByte(long address) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final byte getByte(Object target, long offset) {
        switch (this.kind) {
            case 0: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    return UnsafeBytes.getByteBigEndian(target, offset);
                } else {
                    return UnsafeBytes.getByteLittleEndian(target, offset);
                }
            }
            default: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    return UnsafeBytes.getByteBigEndian(target, offset);
                } else {
                    return UnsafeBytes.getByteLittleEndian(target, offset);
                }
            }
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        switch (this.kind) {
            case 0: {
                return Double.longBitsToDouble(getLong(target, offset));
            }
            default: {
                return Double.longBitsToDouble(getLong(target, offset));
            }
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        switch (this.kind) {
            case 0: {
                return Float.intBitsToFloat(getInt(target, offset));
            }
            default: {
                return Float.intBitsToFloat(getInt(target, offset));
            }
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (this.kind) {
            case 0: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    UnsafeBytes.putByteBigEndian(target, offset, (byte) (true != value ? 0 : 1));
                    return;
                } else {
                    UnsafeBytes.putByteLittleEndian(target, offset, (byte) (true != value ? 0 : 1));
                    return;
                }
            }
            default: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    UnsafeBytes.putByteBigEndian(target, offset, (byte) (true != value ? 0 : 1));
                    return;
                } else {
                    UnsafeBytes.putByteLittleEndian(target, offset, (byte) (true != value ? 0 : 1));
                    return;
                }
            }
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (this.kind) {
            case 0: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    UnsafeBytes.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeBytes.putByteLittleEndian(target, offset, value);
                    return;
                }
            }
            default: {
                if (UnsafeBytes.BIG_ENDIAN) {
                    UnsafeBytes.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeBytes.putByteLittleEndian(target, offset, value);
                    return;
                }
            }
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (this.kind) {
            case 0: {
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            }
            default: {
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            }
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (this.kind) {
            case 0: {
                putInt(target, offset, Float.floatToIntBits(value));
                return;
            }
            default: {
                putInt(target, offset, Float.floatToIntBits(value));
                return;
            }
        }
    }

    @Override
    public final boolean supportsUnalignedAccess() {
        switch (this.kind) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
