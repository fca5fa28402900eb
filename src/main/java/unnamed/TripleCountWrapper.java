/*
 * Wraps another evaluator, triples its cost and prints it followed by " ~ ". For example, an inner
 * cost of 2 gives 6.
 */
package unnamed;

public final class TripleCountWrapper extends WrappingEvaluator {
    @Override
    public final int cost() {
        return evaluator.cost() * 3;
    }

    @Override
    public final String toString() {
        return String.format("%s ~ ", this.evaluator);
    }

    public TripleCountWrapper(ElementEvaluator elementEvaluator) {
        super(elementEvaluator);
    }
}
