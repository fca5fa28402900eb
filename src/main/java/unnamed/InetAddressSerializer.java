/*
 * Writes an InetAddress as a JSON string, either as its numeric host address or as the host part
 * of its toString form. createContextual picks the mode from the property's format. A numeric or
 * array shape selects the address form, and anything else selects the host form. serializeWithType
 * wraps the same output between a type prefix and suffix.
 */
package unnamed;

import java.net.InetAddress;

public final class InetAddressSerializer extends ScalarSerializerBase implements ContextAwareSerializer {
    public final boolean asString;

    public InetAddressSerializer(boolean z2) {
        super(InetAddress.class);
        this.asString = z2;
    }

    @Override
    public final ValueSerializer createContextual(SerializerContext context, PropertyInfo property) {
        FormatValue format = SerializerSupport.findFormat(context, property, this.handledType);
        boolean z2 = false;
        if (format != null) {
            FormatShape shape = format.shape;
            // A missing format leaves the flag false, which selects the host-part form.
            if (shape.isNumeric() || shape == FormatShape.ARRAY) {
                z2 = true;
            }
        }
        // A new instance is created only when the mode differs, so a matching request returns this
        // same serializer.
        return z2 != this.asString ? new InetAddressSerializer(z2) : this;
    }

    @Override
    public final void serialize(Object obj, JsonWriter writer, SerializerContext context) {
        writeAddress((InetAddress) obj, writer);
    }

    @Override
    public final void serializeWithType(Object obj, JsonWriter writer, SerializerContext context, TypeWriter typeWriter) {
        InetAddress inetAddress = (InetAddress) obj;
        TypeIdInfo typeId = typeWriter.typeId(TokenKind.VALUE_STRING, inetAddress);
        // Records InetAddress.class as the value type of the type id instead of the runtime
        // subclass that was passed in.
        typeId.forValueType = InetAddress.class;
        TypeIdInfo writtenTypeId = typeWriter.writeTypePrefix(writer, typeId);
        writeAddress(inetAddress, writer);
        typeWriter.writeTypeSuffix(writer, writtenTypeId);
    }

    public final void writeAddress(InetAddress inetAddress, JsonWriter writer) {
        String hostAddress;
        if (this.asString) {
            hostAddress = inetAddress.getHostAddress();
        } else {
            // toString() gives "host/address"; keep the host part, or the address when the host is empty
            String strTrim2 = inetAddress.toString().trim();
            int iIndexOf = strTrim2.indexOf(47);
            hostAddress = iIndexOf >= 0 ? iIndexOf == 0 ? strTrim2.substring(1) : strTrim2.substring(0, iIndexOf) : strTrim2;
        }
        writer.writeString(hostAddress);
    }
}
