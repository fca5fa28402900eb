/*
 * Base for binary records that start with an eight-byte little-endian header: a 16-bit options
 * word, a 16-bit record id and a 32-bit content length. Subclasses supply content parsing and the
 * record size. readRecord defaults to readContent. The options word is split into version and
 * instance fields through two bit masks. getMap and toString expose the header fields for
 * inspection.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class EscherRecord implements RecordView {
   /**
    * 65520 is 0xFFF0, the upper twelve bits of options; 15 is 0x000F, the low four bits that hold
    * the version.
    */
   public static final BitMask RECORD_ID_MASK = BitMaskFactory.getInstance(65520);
   public static final BitMask VERSION_MASK = BitMaskFactory.getInstance(15);
   public static final int RECORD_SIZE_LIMIT = 100000;
   public short options;
   public short recordId;

   /**
    * Reads options at offset and the id at offset + 2, then returns the int at offset + 4; data
    * must hold eight bytes from offset.
    */
   public final int readHeader(int offset, byte[] data) {
      this.options = LittleEndianReader.readShort(data, offset);
      this.recordId = LittleEndianReader.readShort(data, offset + 2);
      return LittleEndianReader.readInt(data, offset + 4);
   }

   @Override
   public final List getList() {
      return this.listChildRecords();
   }

   @Override
   public Map getMap() {
      // Each supplier carries an index 0 to 4 naming one header property, listed in this insertion
      // order.
      return MapBuilders.linkedMapOf("recordId", new RecordPropertySupplier(this, 0), "version", new RecordPropertySupplier(this, 1), "instance", new RecordPropertySupplier(this, 2), "options", new RecordPropertySupplier(this, 3), "recordSize", new RecordPropertySupplier(this, 4));
   }

   public abstract int readContent(byte[] data, int offset, RecordFactory factory);

   public int readRecord(byte[] data, int offset, RecordFactory factory, int length) {
      // The base version passes on only data, offset and factory; length is left for overriding
      // subclasses.
      return this.readContent(data, offset, factory);
   }

   public List listChildRecords() {
      return Collections.EMPTY_LIST;
   }

   public short getInstance() {
      return (short) RECORD_ID_MASK.getValue(this.options);
   }

   public short getOptions() {
      return this.options;
   }

   public abstract int getRecordSize();

   public short getRecordId() {
      return this.recordId;
   }

   public short getVersion() {
      return (short) VERSION_MASK.getValue(this.options);
   }

   public void setVersion(short version) {
      this.options = (short) VERSION_MASK.setValue(this.options, version);
   }

   @Override
   public final String toString() {
      return RecordPrinter.print(this);
   }
}
