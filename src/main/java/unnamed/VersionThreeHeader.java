/*
 * A Header for the OPT record type that accepts only version 3. getVersionValue first stores the
 * property count through updateLength, then forces version 3 through normalizeVersion, and returns
 * the packed options value.
 */
package unnamed;

public final class VersionThreeHeader extends Header {
    public static final String OPT_DESCRIPTION;

    static {
        BlipType optType = BlipType.OPT;
        short typeID = optType.typeID;
        OPT_DESCRIPTION = optType.description;
    }

    @Override // unnamed.Header
    public final Enum getOptionType() {
        return BlipType.OPT;
    }

    @Override // unnamed.Header
    public final short updateLength() {
        short size = (short) this.properties.size();
        // The instance bits of options hold the property count, so 5 properties give 5.
        this.options = (short) HeaderBits.instanceField.setValue(this.options, size);
        return super.updateLength();
    }

    @Override // unnamed.Header
    public final short getVersionValue() {
        updateLength();
        normalizeVersion();
        return this.options;
    }

    @Override // unnamed.Header
    public final short normalizeVersion() {
        super.setVersionValue((short) 3);
        return super.normalizeVersion();
    }

    @Override // unnamed.Header
    public final void setVersionValue(short s) {
        if (s == 3) {
            super.setVersionValue(s);
            return;
        }
        // Any other version is rejected with a message made of the OPT description followed by "
        // can have only '0x3' version".
        String message = StringBuilders.concat(new StringBuilder(), OPT_DESCRIPTION, " can have only '0x3' version");
        Logger2.ListenerErrorHelper.throwIllegalArgumentMessage(message);
    }
}
