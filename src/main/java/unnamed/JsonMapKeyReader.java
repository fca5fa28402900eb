/*
 * Decodes a JSON map as a flat sequence of alternating keys and values, so each map entry occupies
 * two element indices.
 */
package unnamed;

import java.util.List;

public final class JsonMapKeyReader extends TreeDecoderBase {
   public final JsonMap map;
   public final List keys;
   public final int keyCount;
   public int index;
   public JsonMapKeyReader(StringCodec json, JsonMap map) {
      super(json, map, null, 12);
      this.map = map;
      this.keys = Collections2.toList((Iterable)map.content.keySet());
      // Two slots per key: a map with 2 keys gives 4, visited as key 0, value 0, key 1, value 1.
      this.keyCount = this.keys.size() * 2;
      this.index = -1;
   }

   @Override
   public final JsonMap getValue() {
      return this.map;
   }

   @Override
   public final JsonElementNode elementFor(String tag) {
      // Even indices return the key itself as a literal; odd indices look the tag up in the map to
      // return its value.
      if (this.index % 2 == 0) {
         JsonElementMarker marker = JsonElementDefaults.INSTANCE;
         return new JsonLiteral(tag, true);
      } else {
         return (JsonElementNode)Maps.getValue(tag, this.map);
      }
   }

   @Override
   public final String elementName(ElementDescriptor descriptor, int elementIndex) {
      // Halving maps both slots of an entry to its key, so index 3 names the second key.
      return (String)this.keys.get(elementIndex / 2);
   }

   @Override
   public final int decodeElementIndex(ElementDescriptor descriptor) {
      int current = this.index;
      // Advances from -1 through keyCount - 1, then returns -1 to end decoding; an empty map ends
      // at once.
      if (current < this.keyCount - 1) {
         int next = current + 1;
         this.index = next;
         return next;
      } else {
         return -1;
      }
   }

   @Override
   public final JsonElementNode currentElement() {
      return this.map;
   }

   @Override
   public final void endStructure(ElementDescriptor descriptor) {
   }
}
