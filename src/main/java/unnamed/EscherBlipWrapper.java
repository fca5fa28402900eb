/*
 * Blip record that reads a 16-byte uid and a one-byte marker before its payload and reports them
 * through a property map.
 */
package unnamed;

import java.util.Map;

public final class EscherBlipWrapper extends BlipRecord {
    public final byte[] uid;
    public byte marker;

    static {
        short jpegType = BlipType.BLIP_JPEG.typeID;
        short pngType = BlipType.BLIP_PNG.typeID;
        short dibType = BlipType.BLIP_DIB.typeID;
    }

    public EscherBlipWrapper() {
        this.uid = new byte[16];
        this.marker = -1;
    }

    public static Map baseProperties(EscherBlipWrapper wrapper) {
        return (Map) wrapper.getSuperMap();
    }

    @Override
    public final Map getProperties() {
        return PropertyMaps.create("base", new PropertyGetter(this, 0), "uid", new PropertyGetter(this, 1), "marker", new PropertyGetter(this, 2));
    }

    @Override
    public int readRecord(byte[] data, int offset, BlipRecordFactory recordFactory) {
        // Layout after offset: 8 header bytes, uid at +8 to +23, marker at +24, payload from +25
        // for the value readHeader returns minus 17; for example, 117 stores 100 payload bytes and
        // returns 125.
        int bytesRemaining = readHeader(offset, data);
        System.arraycopy(data, offset + 8, uid, 0, uid.length);
        marker = data[offset + 24];
        storePayload((offset + 8) + 17, bytesRemaining - 17, data);
        return bytesRemaining + 8;
    }

    @Override
    public int getRecordSize() {
        // 25 covers header, uid and marker, so a 100-byte payload gives 125, matching what
        // readRecord returns.
        byte[] data = payload;
        return 25 + (data == null ? 0 : data.length);
    }

    private Map getSuperMap() {
        return super.getProperties();
    }
}
