// Stand-in for the JCP's ASN.1 type AllOrFirstTier (RFC 2634: INTEGER allReceipts(0), firstTierRecipients(1))
// on the ASN1J runtime stand-in.
package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1Integer;

public class AllOrFirstTier extends Asn1Integer {
}
