/*
 * Value holder for one HtmlContent; equals and hashCode depend only on content, so pages with
 * equal content behave as the same map key.
 */
package app.spay;

import unnamed.HtmlContent;
import unnamed.Objects2;

public final class HtmlPage {
  public final HtmlContent content;

  public HtmlPage(HtmlContent content) {
    this.content = content;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if ((object instanceof HtmlPage check)) {
      if (!Objects2.areEqual(this.content, check.content)) return false;
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashing needs non-null content.
    return this.content.hashCode();
  }

  @Override
  public final String toString() {
      return "HtmlPage(content=" + this.content + ")";
  }
}
