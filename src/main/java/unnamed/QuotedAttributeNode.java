/*
 * Renders an attribute as the base node's text, a colon and the value, with single quotes around
 * the value only when it is marked quoted; for example, a quoted value abc appends :'abc'.
 */
package unnamed;

public final class QuotedAttributeNode extends TaggedNode {

    public final QuotableText value;

    public QuotedAttributeNode(String source, QuotableText key, QuotableText value) {
        super(16, source, key);
        this.value = value;
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        super.appendTo(sb);
        sb.append(':');
        QuotableText valueText = this.value;
        if (valueText.quoted) {
            sb.append('\'');
            sb.append(valueText.text);
            sb.append('\'');
        } else {
            sb.append(valueText.text);
        }
    }
}
