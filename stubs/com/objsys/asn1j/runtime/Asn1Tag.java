// Stand-in for the ASN1J runtime (not served): a BER tag as class (0, 64, 128, 192), form (0 primitive,
// 32 constructed) and tag number.
package com.objsys.asn1j.runtime;

public class Asn1Tag {
    public static final Asn1Tag SEQUENCE = new Asn1Tag((short) 0, (short) 32, 16);
    public static final Asn1Tag SET = new Asn1Tag((short) 0, (short) 32, 17);

    public short mClass;
    public short mForm;
    public int mIDCode;

    public Asn1Tag() {
    }

    public Asn1Tag(short tagClass, short form, int idCode) {
        mClass = tagClass;
        mForm = form;
        mIDCode = idCode;
    }

    public boolean equals(short tagClass, short form, int idCode) {
        return mClass == tagClass && mForm == form && mIDCode == idCode;
    }

    @Override
    public String toString() {
        return "[" + mClass + "," + mForm + "," + mIDCode + "]";
    }
}
