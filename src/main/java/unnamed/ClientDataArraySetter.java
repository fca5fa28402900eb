/*
 * Wraps one array-element write on a CTClientDataImpl as a BiConsumer, with the write method
 * picked by the opcode fixed at construction. The caller passes an element index and a new value
 * to accept. accept unboxes the index and casts the value to the type the chosen method takes.
 * Opcodes 0 to 28 each select one setter or insert method, and any other opcode falls through to
 * insertAutoLine. The target and opcode are the only state, so one instance can serve any number
 * of calls.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

/**
 * Raw BiConsumer, so argument types are checked only by the casts in accept; a value of the wrong
 * type for the opcode throws ClassCastException there.
 */
public final class ClientDataArraySetter implements BiConsumer {
   public final int opcode;
   public final CTClientDataImpl target;

   /**
    * The opcode chooses the write for the life of the instance, for example 4 gives
    * setListItemArray and 5 gives insertListItem at the same index.
    */
   public ClientDataArraySetter(CTClientDataImpl target, int opcode) {
      this.opcode = opcode;
      this.target = target;
   }

   @Override
   public final void accept(Object index, Object value) {
      int opcode = this.opcode;
      CTClientDataImpl target = this.target;
      // A null index throws NullPointerException on unboxing before anything is written.
      int position = (Integer) index;
      // xset cases take XMLBeans typed values (XmlString, XmlInteger, STTrueFalseBlank), while set
      // and insert cases take plain values (String, BigInteger, STTrueFalseBlank.Enum). A set call
      // replaces the element at the index, and an insert call adds a new element there ahead of
      // the existing ones.
      switch (opcode) {
         case 0:
            target.xsetTextVAlignArray(position, (XmlString) value);
            return;
         case 1:
            target.xsetFmlaLinkArray(position, (XmlString) value);
            return;
         case 2:
            target.xsetPrintObjectArray(position, (STTrueFalseBlank) value);
            return;
         case 3:
            target.xsetDisabledArray(position, (STTrueFalseBlank) value);
            return;
         case 4:
            target.setListItemArray(position, (String) value);
            return;
         case 5:
            target.insertListItem(position, (String) value);
            return;
         case 6:
            target.xsetScriptTextArray(position, (XmlString) value);
            return;
         case 7:
            target.xsetAutoLineArray(position, (STTrueFalseBlank) value);
            return;
         case 8:
            target.xsetNoThreeDArray(position, (STTrueFalseBlank) value);
            return;
         case 9:
            target.xsetListItemArray(position, (XmlString) value);
            return;
         case 10:
            target.xsetMinArray(position, (XmlInteger) value);
            return;
         case 11:
            target.xsetAutoPictArray(position, (STTrueFalseBlank) value);
            return;
         case 12:
            target.setLockTextArray(position, (STTrueFalseBlank.Enum) value);
            return;
         case 13:
            target.insertLockText(position, (STTrueFalseBlank.Enum) value);
            return;
         case 14:
            target.xsetFmlaMacroArray(position, (XmlString) value);
            return;
         case 15:
            target.xsetMultiSelArray(position, (XmlString) value);
            return;
         case 16:
            target.setMapOCXArray(position, (STTrueFalseBlank.Enum) value);
            return;
         case 17:
            target.insertMapOCX(position, (STTrueFalseBlank.Enum) value);
            return;
         case 18:
            target.setAccelArray(position, (BigInteger) value);
            return;
         case 19:
            target.insertAccel(position, (BigInteger) value);
            return;
         case 20:
            target.xsetAnchorArray(position, (XmlString) value);
            return;
         case 21:
            target.xsetNoThreeD2Array(position, (STTrueFalseBlank) value);
            return;
         case 22:
            target.setSelArray(position, (BigInteger) value);
            return;
         case 23:
            target.xsetAutoScaleArray(position, (STTrueFalseBlank) value);
            return;
         case 24:
            target.xsetMultiLineArray(position, (STTrueFalseBlank) value);
            return;
         case 25:
            target.setAnchorArray(position, (String) value);
            return;
         case 26:
            target.insertAnchor(position, (String) value);
            return;
         case 27:
            target.setAutoFillArray(position, (STTrueFalseBlank.Enum) value);
            return;
         case 28:
            target.setAutoLineArray(position, (STTrueFalseBlank.Enum) value);
            return;
         // This catches every opcode outside 0 to 28, not just 29, so an unexpected opcode becomes
         // an insertAutoLine call without any error.
         default:
            target.insertAutoLine(position, (STTrueFalseBlank.Enum) value);
            return;
      }
   }
}
