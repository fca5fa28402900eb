/*
 * ASN.1 choice holding either a distinguished name or a RecipientInfoData key value, built by
 * getInstance from several input forms and encoded back as an explicit tag. Tag 1 marks the name
 * and tag 2 the key when encoding; the accessors return null for whichever alternative is not
 * held.
 */
package unnamed;

public class NameOrKeyChoice extends ASN1Base
		implements AsnChoice
{
    private AsnEncodable value;

    public NameOrKeyChoice(RecipientInfoData value)
    {
        this.value = value;
    }

    public NameOrKeyChoice(DistinguishedName value)
    {
        this.value = value;
    }

    public static NameOrKeyChoice getInstance(Object o)
    {
        if (o instanceof NameOrKeyChoice)
        {
            return (NameOrKeyChoice)o;
        }
        else if (o instanceof EncodedValue)
        {
            return new NameOrKeyChoice((EncodedValue) o);
        }
        else if (o instanceof TaggedAsnObject)
        {
            TaggedAsnObject tagObj = (TaggedAsnObject)o;
            // Tag 1 reads an explicitly tagged sequence as a name; any other tag must pass
            // checkContextTag and is then read as RecipientInfoData.
            if (tagObj.tagNumber == 1)
            {
                return new NameOrKeyChoice(DistinguishedName.getInstance((AsnSequence) AsnSequence.TYPE.fromTaggedObject(tagObj, true)));
            }
            else
            {
                ComposeBits.checkContextTag(tagObj);
                UniversalType type = RecipientInfoData.TYPE;
                AsnPrimitive base = tagObj.getBaseObject(true, type);
                type.checkedCast(base);
                return new NameOrKeyChoice((RecipientInfoData) base);
            }
        }
        // Any other input is treated as a name via DistinguishedName.getInstance.
        return new NameOrKeyChoice(DistinguishedName.getInstance(o));
    }

    public static NameOrKeyChoice getInstance(
            TaggedAsnObject     obj,
            boolean             explicit)
    {
        // Only explicit tagging is accepted; the inner object then goes through the
        // single-argument getInstance.
        if (explicit)
        {
            return getInstance(obj.getExplicitObject());
        }
        else
        {
            Logger2.ListenerErrorHelper.throwIllegalArgumentMessage("choice item must be explicitly tagged");
        }

        return null;
    }

    public byte[] getKeyHash()
    {
        if (value instanceof RecipientInfoData)
        {
            return ((RecipientInfoData)value).contents;
        }

        return null;
    }

    public DistinguishedName getName_2()
    {
        if (value instanceof RecipientInfoData)
        {
            return null;
        }

        // Converts the held value through DistinguishedName.getInstance rather than returning it
        // directly.
        return DistinguishedName.getInstance(value);
    }

    @Override
    public AsnPrimitive toASN1Primitive()
    {
        if (value instanceof RecipientInfoData)
        {
            return new ExplicitTaggedObject(true, 2, value, 0);
        }

        return new ExplicitTaggedObject(true, 1, value, 0);
    }
}
