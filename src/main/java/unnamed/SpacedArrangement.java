/*
 * Places items along one axis with a fixed gap between them, never letting an item extend past
 * totalSize. It then shifts every position by the offset that the alignment function returns for
 * the space left over. When relative is set and the direction is right-to-left, items are placed
 * from the last index to the first. equals, hashCode and toString are based on spacing, relative
 * and alignment.
 */
package unnamed;

public final class SpacedArrangement implements SpacingArrangement, ArrangementStrategy {
   public final float spacing;
   public final boolean relative;
   public final TwoArgFunction alignment;
   /**
    * Set to spacing in the constructor and returned by getSpacing. equals and hashCode use
    * spacing, not this field.
    */
   public final float spacingValue;

   public SpacedArrangement(float spacing, boolean relative, TwoArgFunction alignment) {
      this.spacing = spacing;
      this.relative = relative;
      this.alignment = alignment;
      this.spacingValue = spacing;
   }

   @Override
   public float getSpacing() {
      return this.spacingValue;
   }

   @Override
   public void arrange(UnitConverter density, int totalSize, int[] sizes, LayoutDirection2 layoutDirection, int[] outPositions) {
      // With no items, outPositions is left untouched and the alignment is never called.
      if (sizes.length != 0) {
         int spacingPx = density.roundToPx(this.spacing);
         int consumedSize = 0;
         int lastSpacing = 0;

         // In right-to-left relative mode, the last item is placed at the start of the axis, so
         // the visual order is reversed while outPositions stays indexed by item.
         if (this.relative && layoutDirection == LayoutDirection2.Rtl) {
            for (int i = sizes.length - 1; i >= 0; --i) {
               int size = sizes[i];
               // Each position is clamped so the item ends at or before totalSize, and the
               // following gap is trimmed to the room left. With totalSize 100, sizes 20 and 30,
               // and a 10px gap, the positions are 0 and 30, and consumedSize ends at 70.
               int position = Math.min(consumedSize, totalSize - size);
               outPositions[i] = position;
               lastSpacing = Math.min(spacingPx, totalSize - position - size);
               consumedSize = outPositions[i] + size + lastSpacing;
            }
         } else {
            for (int i = 0; i < sizes.length; ++i) {
               int size = sizes[i];
               int position = Math.min(consumedSize, totalSize - size);
               outPositions[i] = position;
               lastSpacing = Math.min(spacingPx, totalSize - position - size);
               consumedSize = outPositions[i] + size + lastSpacing;
            }
         }

         // the spacing after the last item does not count as used space
         consumedSize -= lastSpacing;
         // In that example, 70 minus the last gap of 10 gives 60 used, so 40 goes to the
         // alignment. An alignment returning 20 turns the positions into 20 and 50. When the items
         // fill or overflow the axis, no offset is applied.
         if (consumedSize < totalSize) {
            int leftoverSpace = totalSize - consumedSize;
            int offset = ((Number)this.alignment.invoke(leftoverSpace, layoutDirection)).intValue();
            int index = 0;

            for (int count = outPositions.length; index < count; ++index) {
               outPositions[index] += offset;
            }
         }
      }
   }

   @Override
   public void arrangeLtr(int totalSize, DensityScope density, int[] sizes, int[] outPositions) {
      // Always arranges left-to-right, so the relative flag has no effect through this entry
      // point.
      this.arrange(density, totalSize, sizes, LayoutDirection2.Ltr, outPositions);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpacedArrangement)) {
         return false;
      } else {
         SpacedArrangement that = (SpacedArrangement) other;
         // Spacing is compared through DpUtil.areEqual, not with ==. The alignment functions must
         // implement equals for two equal arrangements to match.
         return DpUtil.areEqual(this.spacing, that.spacing) && this.relative == that.relative && this.alignment.equals(that.alignment);
      }
   }

   @Override
   public int hashCode() {
      // Uses the same three values as equals, so equal arrangements get equal hash codes.
      return this.alignment.hashCode() + ChecksumLogFormatter.combine(Float.hashCode(this.spacing) * 31, 31, this.relative);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Non-relative arrangements print with an "Absolute" prefix, for example
      // AbsoluteArrangement#spacedAligned(...).
      builder.append(this.relative ? "" : "Absolute");
      builder.append("Arrangement#spacedAligned(");
      builder.append((Object) DpUtil.toDisplayString(this.spacing));
      builder.append(", ");
      builder.append(this.alignment);
      builder.append(')');
      return builder.toString();
   }
}
