/*
 * Protocol-buffer adapter with three modes chosen by kind. Kind 0 handles int[] and kind 1 handles
 * long[], each element going through elementAdapter. Any other kind wraps one value carried under
 * field number 1, decoded and encoded with elementAdapter and skipped when null or equal to
 * elementAdapter.d. The array modes treat a null or empty array as absent: i and j write nothing
 * and l reports 0. This keeps l consistent with what is written.
 */
package unnamed;

import java.io.IOException;

public final class PackedArrayAdapter extends ProtoAdapter {
    public final int kind;
    public final ProtoAdapter elementAdapter;

    public PackedArrayAdapter(ProtoAdapter protoAdapter, int i) {
        // Only kind 1 selects long[] and an empty long[] default. Any other kind selects int[] and
        // an empty int[], even though a kind such as 2 then uses the wrapper branches.
        super(ProtoRegistry.LENGTH_DELIMITED, TypeRegistry.a.b(i == 1 ? long[].class : int[].class), protoAdapter.c, i == 1 ? new long[0] : new int[0], 32);
        this.kind = i;
        this.elementAdapter = protoAdapter;
    }

    @Override
    public final Object c(ProtoReader protoReader) {
        Object result;
        int i = this.kind;
        ProtoAdapter protoAdapter = this.elementAdapter;
        switch (i) {
            case 0:
                protoReader.getClass();
                // Each call yields a one-element array holding the single value elementAdapter
                // decodes; the same applies to kind 1 with long.
                return new int[]{((Number) protoAdapter.c(protoReader)).intValue()};
            case 1:
                protoReader.getClass();
                return new long[]{((Number) protoAdapter.c(protoReader)).longValue()};
            default:
                protoReader.getClass();
                // Starts from elementAdapter.d, so the result stays d if no field 1 appears.
                result = protoAdapter.d;
                long h = protoReader.h();
                while (true) {
                    // Tag -1 ends the loop. A tag 1 replaces the result, so the last one wins. Any
                    // other tag goes to B. For example, tags 1, 3, 1 return the second field-1
                    // value.
                    int g = ((ProtoTokenReader) protoReader.x).g();
                    if (g != -1) {
                        if (g == 1) {
                            result = protoAdapter.c(protoReader);
                        } else {
                            protoReader.B(g);
                        }
                    } else {
                        // Passes back the token from h() after the loop, matching the start and
                        // end calls.
                        protoReader.r(h);
                        break;
                    }
                }
                break;
        }
        return result;
    }

    @Override
    public final Object d(ProtoInput protoInput) {
        int i = this.kind;
        ProtoAdapter protoAdapter = this.elementAdapter;
        switch (i) {
            case 0:
                return new int[]{((Number) protoAdapter.d(protoInput)).intValue()};
            case 1:
                return new long[]{((Number) protoAdapter.d(protoInput)).longValue()};
            default:
                Object obj = protoAdapter.d;
                // The cast requires protoInput to be a ProtoTokenReader; any other type throws
                // ClassCastException.
                ProtoTokenReader protoTokenReader = (ProtoTokenReader) protoInput;
                // Saves the token from c() so that e can receive it once the loop sees -1; other
                // tags are handed to l.
                int c = protoTokenReader.c();
                while (true) {
                    int g = protoTokenReader.g();
                    if (g != -1) {
                        if (g == 1) {
                            obj = protoAdapter.d(protoInput);
                        } else {
                            protoTokenReader.l(g);
                        }
                    } else {
                        protoTokenReader.e(c);
                        return obj;
                    }
                }
        }
    }

    @Override
    public final void f(ProtoWriter protoWriter, Object obj) {
        int i = this.kind;
        ProtoAdapter protoAdapter = this.elementAdapter;
        switch (i) {
            case 0:
                int[] array = (int[]) obj;
                protoWriter.getClass();
                array.getClass();
                int length = array.length;
                // Boxes and writes elements first to last, one elementAdapter.f call each.
                for (int i2 = 0; i2 < length; i2++) {
                    protoAdapter.f(protoWriter, Integer.valueOf(array[i2]));
                }
                return;
            case 1:
                long[] array2 = (long[]) obj;
                protoWriter.getClass();
                array2.getClass();
                int length2 = array2.length;
                for (int i3 = 0; i3 < length2; i3++) {
                    protoAdapter.f(protoWriter, Long.valueOf(array2[i3]));
                }
                return;
            default:
                protoWriter.getClass();
                // Skips values equal to elementAdapter.d; k uses the same test, so it returns 0
                // for exactly the values written as nothing.
                if (obj == null || obj.equals(protoAdapter.d)) {
                    return;
                }
                // Passes 1, the same number the decoders match against.
                protoAdapter.i(protoWriter, 1, obj);
                return;
        }
    }

    @Override
    public final void g(ReverseProtoWriter reverseProtoWriter, Object obj) throws IOException {
        int i = this.kind;
        ProtoAdapter protoAdapter = this.elementAdapter;
        switch (i) {
            case 0:
                int[] array = (int[]) obj;
                reverseProtoWriter.getClass();
                array.getClass();
                // Visits elements last to first, the opposite of f. For example, {7, 8, 9} is
                // passed as 9, 8, 7.
                for (int length = array.length - 1; -1 < length; length--) {
                    protoAdapter.g(reverseProtoWriter, Integer.valueOf(array[length]));
                }
                return;
            case 1:
                long[] array2 = (long[]) obj;
                reverseProtoWriter.getClass();
                array2.getClass();
                for (int length2 = array2.length - 1; -1 < length2; length2--) {
                    protoAdapter.g(reverseProtoWriter, Long.valueOf(array2[length2]));
                }
                return;
            default:
                reverseProtoWriter.getClass();
                if (obj == null || obj.equals(protoAdapter.d)) {
                    return;
                }
                protoAdapter.j(reverseProtoWriter, 1, obj);
                return;
        }
    }

    @Override
    public void i(ProtoWriter protoWriter, int i, Object obj) {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                protoWriter.getClass();
                int[] iArr = (int[]) obj;
                // Null or empty arrays return before super.i, so no field is emitted for them.
                if (iArr == null || iArr.length == 0) {
                    return;
                }
                super.i(protoWriter, i, obj);
                return;
            case 1:
                protoWriter.getClass();
                long[] jArr = (long[]) obj;
                if (jArr == null || jArr.length == 0) {
                    return;
                }
                super.i(protoWriter, i, obj);
                return;
            default:
                super.i(protoWriter, i, obj);
                return;
        }
    }

    @Override
    public void j(ReverseProtoWriter reverseProtoWriter, int i, Object obj) throws IOException {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                reverseProtoWriter.getClass();
                int[] iArr = (int[]) obj;
                // Same null-or-empty rule as i, for the reverse writer.
                if (iArr == null || iArr.length == 0) {
                    return;
                }
                super.j(reverseProtoWriter, i, obj);
                return;
            case 1:
                reverseProtoWriter.getClass();
                long[] jArr = (long[]) obj;
                if (jArr == null || jArr.length == 0) {
                    return;
                }
                super.j(reverseProtoWriter, i, obj);
                return;
            default:
                super.j(reverseProtoWriter, i, obj);
                return;
        }
    }

    @Override
    public final int k(Object obj) {
        int i = this.kind;
        int i2 = 0;
        ProtoAdapter protoAdapter = this.elementAdapter;
        switch (i) {
            case 0:
                obj.getClass();
                int[] array = (int[]) obj;
                int length = array.length;
                int i3 = 0;
                // Sums elementAdapter.k over every element. For example, element results of 1, 1
                // and 2 give 4, and an empty array gives 0. Here a null obj throws
                // NullPointerException at getClass.
                while (i2 < length) {
                    i3 += protoAdapter.k(Integer.valueOf(array[i2]));
                    i2++;
                }
                return i3;
            case 1:
                obj.getClass();
                long[] array2 = (long[]) obj;
                int length2 = array2.length;
                int i4 = 0;
                while (i2 < length2) {
                    i4 += protoAdapter.k(Long.valueOf(array2[i2]));
                    i2++;
                }
                return i4;
            default:
                // Returns 0 for null or d, matching f and g, which write nothing for those values.
                if (obj != null && !obj.equals(protoAdapter.d)) {
                    return protoAdapter.l(1, obj);
                }
                return 0;
        }
    }

    @Override
    public int l(int i, Object obj) {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                int[] iArr = (int[]) obj;
                // Returns 0 under the same null-or-empty test that makes i and j return early.
                if (iArr == null || iArr.length == 0) {
                    return 0;
                }
                return super.l(i, obj);
            case 1:
                long[] jArr = (long[]) obj;
                if (jArr == null || jArr.length == 0) {
                    return 0;
                }
                return super.l(i, obj);
            default:
                return super.l(i, obj);
        }
    }

    /**
     * Fixes kind at 2, so every method takes its wrapper branch; the registry, type, options and
     * default are passed straight to the superclass.
     */
    public PackedArrayAdapter(ProtoAdapter protoAdapter, ProtoRegistry protoRegistry, KClass kClass, AdapterOptions adapterOptions, Object obj) {
        super(protoRegistry, kClass, adapterOptions, obj, 32);
        this.kind = 2;
        this.elementAdapter = protoAdapter;
    }
}
