/*
 * Builds one text string from an office document by running a single extractor over a fixed
 * sequence of ranges, and exposes the document as the closeable resource.
 */
package unnamed;

import java.io.Closeable;

public final class TextBoxTextBuilder implements CloseableSource {
   public final OfficeDocument source;
   public TextBoxTextBuilder(OfficeDocument source) {
      this.source = source;
   }

   @Override
   public final Closeable getCloseable() {
      return this.source;
   }

   public final String buildText() {
      OfficeDocument document = this.source;

      try {
         OfficeTextExtractor extractor = new OfficeTextExtractor();
         MultiRoleAdapter adapter = new MultiRoleAdapter(document);
         // Each optional range is fetched once for the null check and again to visit it; absent
         // ranges are skipped, while body and text-box range are always visited, in the order 10,
         // 6, 7, body, text box, 11, 8, 9.
         if (adapter.sliceRange(10) != null) {
            extractor.visitRange(document, adapter.sliceRange(10));
         }

         if (adapter.sliceRange(6) != null) {
            extractor.visitRange(document, adapter.sliceRange(6));
         }

         if (adapter.sliceRange(7) != null) {
            extractor.visitRange(document, adapter.sliceRange(7));
         }

         extractor.appendBody(document);
         extractor.visitRange(document, document.rangeOf(TextPart.TEXTBOX));
         if (adapter.sliceRange(11) != null) {
            extractor.visitRange(document, adapter.sliceRange(11));
         }

         if (adapter.sliceRange(8) != null) {
            extractor.visitRange(document, adapter.sliceRange(8));
         }

         if (adapter.sliceRange(9) != null) {
            extractor.visitRange(document, adapter.sliceRange(9));
         }

         return extractor.getText();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         ExceptionThrower.throwIllegalState(e);
         return null;
      }
   }
}
