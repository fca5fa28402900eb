/*
 * Wraps an androidx.emoji2.viewsintegration.d built around a TextView and gates each call on
 * androidx.emoji2.text.a.d(). When that returns false, filters and transformation methods come
 * back unchanged and setAllCaps does nothing. When it returns true, they go to the helper's D, a0
 * and f0.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelper2 extends ComposeLambdaFactory {
  public final androidx.emoji2.viewsintegration.d helper;

  public EmojiTextViewHelper2(TextView textView) {
    this.helper = new androidx.emoji2.viewsintegration.d(textView);
  }

  @Override
  public InputFilter[] getFilters(InputFilter[] filters) {
    if (!androidx.emoji2.text.a.d()) {
      return filters;
    }

    return this.helper.D(filters);
  }

  @Override
  public boolean isEnabled() {
    // Field k is read directly, whatever d() returns.
    return this.helper.k;
  }

  @Override
  public void setAllCaps(boolean bool) {
    if (!androidx.emoji2.text.a.d()) {
      return;
    }
    this.helper.a0(bool);
  }

  @Override
  public void setEnabled(boolean bool) {
    boolean booleano = androidx.emoji2.text.a.d();
    androidx.emoji2.viewsintegration.d helperinternal2 = this.helper;
    // When d() is false, only field k is stored, which is what isEnabled later reports. When it is
    // true, b0 handles the change.
    if (!booleano) {
      helperinternal2.k = bool;
    } else{
      helperinternal2.b0(bool);
    }
  }

  @Override
  public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
    if (!androidx.emoji2.text.a.d()) {
      return transformationMethod;
    }

   return this.helper.f0(transformationMethod);
  }
}
