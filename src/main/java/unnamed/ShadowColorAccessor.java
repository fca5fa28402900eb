/*
 * Static pass-throughs to the RenderNode getters and setters for ambient and spot shadow colors,
 * which Android takes and returns as packed ARGB color ints.
 */
package unnamed;

import android.view.RenderNode;

public abstract class ShadowColorAccessor {
   public static int getAmbientShadowColor(RenderNode node) {
      return node.getAmbientShadowColor();
   }

   public static int getSpotShadowColor(RenderNode node) {
      return node.getSpotShadowColor();
   }

   public static void setAmbientShadowColor(RenderNode node, int color) {
      node.setAmbientShadowColor(color);
   }

   public static void setSpotShadowColor(RenderNode node, int color) {
      node.setSpotShadowColor(color);
   }
}
