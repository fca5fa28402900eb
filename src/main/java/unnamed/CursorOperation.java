/*
 * Supplier that defers one of thirty Cursor calls until get runs, choosing the call by an
 * operation code given at construction. Because the code and cursor are final, one instance always
 * repeats the same call on the same cursor. Results of calls that return primitives are boxed to
 * fit Supplier's Object return.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorOperation implements Supplier {
   public final int operation;
   public final Cursor cursor;

   public CursorOperation(int operation, Cursor cursor) {
      this.operation = operation;
      this.cursor = cursor;
   }

   @Override
   public final Object get() {
      // Codes 0 to 28 each pick one method. Every other value, negatives included, falls to the
      // default and returns the selection count.
      switch(this.operation) {
      case 0:
         return this.cursor._toPrevAttribute();
      case 1:
         return this.cursor._pop();
      case 2:
         return this.cursor._toFirstContentToken();
      case 3:
         // Calls that take an argument are made with null for it, here and in codes 6 and 18.
         return this.cursor._newInputStream(null);
      case 4:
         return this.cursor._toNextSelection();
      case 5:
         return this.cursor._prevTokenType();
      case 6:
         return this.cursor._xmlText(null);
      case 7:
         return this.cursor._isEnddoc();
      case 8:
         return this.cursor._getObject();
      case 9:
         return this.cursor._isEnd();
      case 10:
         return this.cursor._isText();
      case 11:
         return this.cursor._isContainer();
      case 12:
         return this.cursor._documentProperties();
      case 13:
         return this.cursor._getTextValue();
      case 14:
         return this.cursor._toEndToken();
      case 15:
         return this.cursor._isProcinst();
      case 16:
         return this.cursor._toPrevSibling();
      case 17:
         return this.cursor._getChars();
      case 18:
         return this.cursor._newDomNode(null);
      case 19:
         return this.cursor._hasNextSelection();
      case 20:
         return this.cursor.___toNextSibling();
      case 21:
         return this.cursor._removeXml();
      case 22:
         return this.cursor._hasPrevToken();
      case 23:
         return this.cursor._getDocChangeStamp();
      case 24:
         return this.cursor._removeXmlContents();
      case 25:
         return this.cursor._getDomNode();
      case 26:
         return this.cursor._isComment();
      case 27:
         return this.cursor._toFirstAttribute();
      case 28:
         return this.cursor._isAttr();
      default:
         return this.cursor._getSelectionCount();
      }
   }
}
