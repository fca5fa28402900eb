// Stand-in for the JCP's ASN.1 type NULLParams (NULL algorithm parameters) on the ASN1J runtime stand-in.
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Null;

public class NULLParams extends Asn1Null {
}
