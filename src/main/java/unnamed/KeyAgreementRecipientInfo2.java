/*
 * Models an ASN.1 key-agreement recipient record holding a version, an originator, optional user
 * keying material, a key-encryption algorithm and a sequence of encrypted keys. parseFrom reads
 * the record from an implicitly tagged object by element position and resolves the originator from
 * several accepted forms. toASN1Primitive writes the fields back as a DER sequence, with context
 * tags 0 and 1 on the originator and the keying material.
 */
package unnamed;

public final class KeyAgreementRecipientInfo2
        extends ASN1Base {
    public ConverterBase version;
    public OriginatorIdentifierOrKey originator;
    public RecipientInfoData userKeyingMaterial;
    public AlgorithmIdentifierWrapper keyEncryptionAlgorithm;
    public Asn1Sequence recipientEncryptedKeys;

    /**
     * Version is always 3 for records built this way; ukm may be null, which leaves out the
     * optional tag 1 element.
     */
    public KeyAgreementRecipientInfo2(OriginatorIdentifierOrKey originator, DerRecipientInfoData ukm, AlgorithmIdentifierWrapper kea, DERSequence recipientEncryptedKeys) {
        this.version = new ConverterBase(3L);
        this.originator = originator;
        this.userKeyingMaterial = ukm;
        this.keyEncryptionAlgorithm = kea;
        this.recipientEncryptedKeys = recipientEncryptedKeys;
    }

    public KeyAgreementRecipientInfo2() {
    }

    /**
     * Returns null when the tagged object yields no sequence.
     */
    public static KeyAgreementRecipientInfo2 parseFrom(TaggedObject obj) {
        Asn1Sequence tagged = Asn1Sequence.fromTagged(obj, false);
        if (tagged != null) {
            Asn1Sequence s = Asn1Sequence.getInstance(tagged);
            KeyAgreementRecipientInfo2 ret = new KeyAgreementRecipientInfo2();
            ret.version = (ConverterBase) s.getObjectAt(0);
            // Element 1 must be a tagged object; its base object holds the originator in one of
            // several forms.
            ASN1Base obj2 = ((TaggedObject) s.getObjectAt(1)).getBaseObject();
            int n = 2;
            OriginatorIdentifierOrKey originator;
            // A null or existing originator is used as it is, and an IssuerAndSerial or a plain
            // sequence becomes an issuer-and-serial originator. Tag 0 gives a key-identifier
            // choice and tag 1 gives an originator key. Anything else is rejected with its class
            // name.
            if (obj2 != null && !(obj2 instanceof OriginatorIdentifierOrKey)) {
                if (obj2 instanceof IssuerAndSerial) {
                    originator = new OriginatorIdentifierOrKey((IssuerAndSerial) obj2);
                } else if (!(obj2 instanceof Asn1Sequence)) {
                    if (!(obj2 instanceof TaggedObject)) {
                        ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("Invalid OriginatorIdentifierOrKey: ".concat(obj2.getClass().getName()));
                        return null;
                    }
                    TaggedObject choice = (TaggedObject) obj2;
                    if (choice.hasContextTag(0)) {
                        KeyIdentifier keyIdentifier = KeyIdentifier.getInstance((RecipientInfoData) RecipientInfoData.TYPE.readTagged(choice, false));
                        originator = new OriginatorIdentifierOrKey();
                        originator.choice = new TaggedValue(2, 128, 0, keyIdentifier, 0);
                    } else {
                        if (!choice.hasContextTag(1)) {
                            ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("Invalid OriginatorIdentifierOrKey: ".concat(obj2.getClass().getName()));
                            return null;
                        }
                        Asn1Sequence keySequence = (Asn1Sequence) Asn1Sequence.TYPE.readTagged(choice, false);
                        originator = new OriginatorIdentifierOrKey(new OriginatorKey(keySequence));
                    }
                } else {
                    originator = new OriginatorIdentifierOrKey(IssuerAndSerial.getInstance(obj2));
                }
            } else {
                originator = (OriginatorIdentifierOrKey) obj2;
            }
            ret.originator = originator;
            // Keying material is optional and is recognised only by being tagged. Without it, the
            // algorithm is element 2 and the keys are element 3; with it, they shift to 3 and 4.
            if (s.getObjectAt(2) instanceof TaggedObject) {
                ret.userKeyingMaterial = RecipientInfoData.fromTagged((TaggedObject) s.getObjectAt(2), true);
                n = 3;
            }
            int next = n + 1;
            ret.keyEncryptionAlgorithm = AlgorithmIdentifierWrapper.getInstance(s.getObjectAt(n));
            ret.recipientEncryptedKeys = (Asn1Sequence) s.getObjectAt(next);
            return ret;
        }
        return null;
    }

    @Override
    public final EncryptionParameterSet toASN1Primitive() {
        EncodableVector v = new EncodableVector(5);
        v.add(this.version);
        // The originator is always written under explicit tag 0, while tag 1 is added only when
        // keying material is set, giving four or five elements.
        v.add(new TaggedValue(true, 0, this.originator, 0));
        RecipientInfoData userKeyingMaterial = this.userKeyingMaterial;
        if (userKeyingMaterial != null) {
            v.add(new TaggedValue(true, 1, userKeyingMaterial, 0));
        }
        v.add(this.keyEncryptionAlgorithm);
        v.add(this.recipientEncryptedKeys);
        DERSequence sequence = new DERSequence(v);
        sequence.cachedLength = -1;
        return sequence;
    }
}
