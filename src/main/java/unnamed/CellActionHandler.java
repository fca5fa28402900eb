/*
 * Callback with three behaviours over a text layout node, chosen by kind: kind 0 builds a layout
 * result from the node's layout cache into a caller's list, kind 1 installs or updates substituted
 * text, and other kinds set whether the substitution is shown. The two substitution paths share
 * the node's SubstitutionState and end by invalidating measurement, layout and draw so the node is
 * measured and drawn again.
 */
package unnamed;

import java.util.List;

public final class CellActionHandler implements UnaryFunction {
   public final int kind;
   public final TextLayoutNode owner;
   public CellActionHandler(TextLayoutNode owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object input) {
      // The input is cast per kind, so it must be a List, a FilterInput or a non-null Boolean
      // respectively.
      switch(this.kind) {
      case 0:
         return this.invokeLayout((List)input);
      case 1:
         return this.invokeInput((FilterInput)input);
      default:
         return this.invokeFlag((Boolean)input);
      }
   }

   private final boolean invokeLayout(List<LayoutResult> target) {
        TextLayoutCache config = this.owner.layoutCache();
        TextStyleSpec baseStyle = this.owner.style;
        ColorSource previewStyle = this.owner.colorSource;
        // Restyles the node's base style with the colour from colorSource when present, otherwise
        // with the unspecified colour.
        TextStyleSpec nightStyle = TextStyleSpec.copy(
            baseStyle,
            previewStyle != null ? previewStyle.currentColor() : ColorAlphaUtil.UNSPECIFIED,
            0L,
            null,
            null,
            0L,
            null,
            0,
            0L,
            16777214
        );

        LayoutResult result = null;
        TextDirection layoutDir = config.layoutDirection;
        // Returns false without touching target when the cache has no layout direction, no
        // density, no paragraph or no previous layout; only a complete cache yields a result.
        if (layoutDir != null) {
            DensityInfo density = config.density;
            if (density == null) return false;
            FilterInput text = new FilterInput(config.text);
            if (config.paragraph == null || config.lastLayout == null) return false;
            long textMetrics = config.packedConstraints & ~0x1fffffffcL;
            ParagraphInput day = new ParagraphInput(text, nightStyle, EmptyLists.EMPTY, config.maxLines, config.softWrap, config.overflow, density, layoutDir, config.fontResolver, textMetrics);
            IntrinsicsInput month = new IntrinsicsInput(text, nightStyle, EmptyLists.EMPTY, density, config.fontResolver);
            MeasuredText swatch = new MeasuredText(month, textMetrics, config.maxLines, config.overflow);
            result = new LayoutResult(day, swatch, config.layoutSize);
        }

        if (result != null) {
            target.add(result);
            return true;
        }
        return false;
   }

   private final boolean invokeInput(FilterInput input) {
      String substituted = input.text;
      TextLayoutNode node = this.owner;
      SubstitutionState state = node.substitution;
      if (state != null) {
         // Unchanged text skips the cache update, but the invalidations below still run and the
         // method still returns true.
         if (!KeyEventUtils.areEqual(substituted, state.substitutedText)) {
            state.substitutedText = substituted;
            TextLayoutCache cache = state.layoutCache;
            // With no cache, only the stored substituted text changes.
            if (cache != null) {
               TextStyleSpec style = node.style;
               FontResolver fontResolver = node.fontResolver;
               int overflow = node.overflow;
               boolean softWrap = node.softWrap;
               int maxLines = node.maxLines;
               int minLines = node.minLines;
               cache.text = substituted;
               cache.style = style;
               cache.fontResolver = fontResolver;
               cache.overflow = overflow;
               cache.softWrap = softWrap;
               cache.maxLines = maxLines;
               cache.minLines = minLines;
               // Each update shifts the history two bits left and sets the low two bits to binary
               // 10, so a history of 1 becomes 6.
               cache.changeHistory = cache.changeHistory << 2 | 2L;
               cache.invalidate();
            }
         }
      } else {
         // First substitution: a new state holds the node's text alongside the substituted one and
         // gets its own cache, seeded with the density of the node's existing layout cache.
         SubstitutionState newState = new SubstitutionState(node.text, substituted);
         TextStyleSpec style = node.style;
         FontResolver fontResolver = node.fontResolver;
         int overflow = node.overflow;
         boolean softWrap = node.softWrap;
         int maxLines = node.maxLines;
         int minLines = node.minLines;
         TextLayoutCache newCache = new TextLayoutCache(substituted, style, fontResolver, overflow, softWrap, maxLines, minLines);
         newCache.setDensity(node.layoutCache().density);
         newState.layoutCache = newCache;
         node.substitution = newState;
      }

      ContainerKt.requireNode(node).invalidateMeasurement();
      ContainerKt.requireNode(node).invalidateLayout();
      DrawNodes.invalidateDraw(node);
      return true;
   }

   private final boolean invokeFlag(Boolean flag) {
      boolean showing = flag;
      boolean handled = true;
      SubstitutionState state = this.owner.substitution;
      // With no substitution installed there is nothing to show or hide, so it reports false and
      // skips invalidation.
      if (state == null) {
         handled = false;
      } else {
         state.showingSubstitution = showing;
         ContainerKt.requireNode(this.owner).invalidateMeasurement();
         ContainerKt.requireNode(this.owner).invalidateLayout();
         DrawNodes.invalidateDraw(this.owner);
      }

      return handled;
   }
}
