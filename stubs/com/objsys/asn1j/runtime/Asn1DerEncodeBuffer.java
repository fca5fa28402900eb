// Stand-in for the ASN1J runtime (not served): the DER encode buffer. The BER buffer already writes DER's
// definite minimal lengths; the order of SET OF members is left to the generated types (they sort).
package com.objsys.asn1j.runtime;

public class Asn1DerEncodeBuffer extends Asn1BerEncodeBuffer {
}
