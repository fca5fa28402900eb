/*
 * A selector evaluator with three forms fixed by the constructor used. Kind 0 holds
 * whitespace-normalised text, kind 1 holds "::" plus a local name, and kind 2 holds a Pattern.
 * cost() and toString() switch on kind, so the runtime type of argument always matches it.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PseudoSelector extends SelectorEvaluator {

    public final int kind;

    public final Serializable argument;

    public PseudoSelector(String pseudoText) {
        super();
        this.kind = 0;
        // The text is normalised into a borrowed builder, which is released as a String before
        // TextNormalizer.normalize runs on it.
        StringBuilder builder = TextBuilders.borrowBuilder();
        TextBuilders.appendNormalisedWhitespace(pseudoText, builder, false);
        this.argument = TextNormalizer.normalize(TextBuilders.releaseBuilder(builder));
    }

    @Override
    public final int cost() {
        // Costs are 6 for the text form, 1 for the local-name form and 8 for a pattern.
        switch (this.kind) {
            case 0:
                return 6;
            case 1:
                return 1;
            default:
                return 8;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        Serializable serializable = this.argument;
        switch (i) {
            case 0:
                return StringBuilders.concat(":contains(", (String) serializable, ")");
            case 1:
                return (String) serializable;
            default:
                return ":matches(" + (Pattern) serializable + ")";
        }
    }

    public PseudoSelector(Class hostClass, String localName) {
        super();
        this.kind = 1;
        // For example, localName "svg" stores "::svg", which toString returns unchanged.
        this.argument = "::".concat(localName);
    }

    public PseudoSelector(Pattern pattern) {
        super();
        this.kind = 2;
        this.argument = pattern;
    }
}
