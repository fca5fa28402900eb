/*
 * BiConsumer that calls one of three indexed array setters on an ElementImpl, taking an Integer
 * position first and the item second. Index 0 sets a keyref, index 1 a unique, and any other index
 * a key.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.KeyrefDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementSetter implements BiConsumer {

  public final int index;

  public final ElementImpl element;

  public ElementSetter(ElementImpl element, int index) {
    this.index = index;
    this.element = element;
  }

  @Override
  public void accept(Object t, Object u) {
    int index = this.index;
    ElementImpl element = this.element;
    int v = (Integer) t;
    switch (index) {
      case 0:
        // A second argument of the wrong type fails the cast with ClassCastException.
        element.setKeyrefArray(v, (KeyrefDocument.Keyref) u);
        break;
      case 1:
        element.setUniqueArray(v, (Keybase) u);
        break;
      default:
        element.setKeyArray(v, (Keybase) u);
    }
  }
}
