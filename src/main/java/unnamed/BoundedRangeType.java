/*
 * Models a type as a range between a lower and an upper simple type, both kept by RangeTypeBase.
 * Refining copies both bounds unchanged. Nullability and attribute changes are applied to each
 * bound, and ItemTreeBuilder.unionOf then rebuilds the range. Substitution turns any replacement
 * into a range before withEnhancement links it to the unwrapped replacement.
 */
package unnamed;

import java.util.Objects;

public final class BoundedRangeType extends RangeTypeBase implements TypeParameterHolder {
    public BoundedRangeType(SimpleTypeModel lowerType, SimpleTypeModel upperType) {
        super(lowerType, upperType);
    }

    @Override
    public final String toString() {
        return "(" + this.lower + ".." + this.upper + ')';
    }

    @Override
    public final TypeModel refine(TypeRefiner refiner) {
        // The refiner is only null-checked, and requireNonNull fails fast if either bound is null.
        refiner.getClass();
        return new BoundedRangeType(Objects.requireNonNull(lower), Objects.requireNonNull(upper));
    }

    @Override
    public final UnwrappedTypeModel refineUnwrapped(TypeRefiner refiner) {
        refiner.getClass();
        return new BoundedRangeType(Objects.requireNonNull(lower), Objects.requireNonNull(upper));
    }

    @Override
    public final String render(TypeTextRenderer renderer, TypeTextRenderer settings) {
        // Only settings decides the format, while renderer produces all the text; bounds rendered
        // as L and U give (L..U) in debug form.
        if (settings.options.debugFormat()) {
            StringBuilder sb = new StringBuilder();
            sb.append('(');
            sb.append(renderer.renderType(lower));
            sb.append("..");
            sb.append(renderer.renderType(upper));
            sb.append(')');
            return sb.toString();
        }
        return renderer.renderFlexible(renderer.renderType(lower), renderer.renderType(upper), TypeUtilities.builtInsOf(this));
    }

    @Override
    public final UnwrappedTypeModel substituteWith(TypeModel replacement) {
        replacement.getClass();
        UnwrappedTypeModel unwrapped = replacement.unwrap();
        UnwrappedTypeModel result;
        // A replacement that already is a range is kept. Any kind other than a range or a simple
        // type reaches Failures.NO_BRANCH, and null is returned only if that call returns.
        if (unwrapped instanceof RangeTypeBase) {
            result = unwrapped;
        } else {
            if (!(unwrapped instanceof SimpleTypeModel)) {
                Failures.NO_BRANCH.raise();
                return null;
            }
            SimpleTypeModel simple = (SimpleTypeModel) unwrapped;
            // a plain type becomes the range from itself to its nullable form
            result = ItemTreeBuilder.unionOf(simple, simple.simpleWithNullability(true));
        }
        return MainThreadHolder.withEnhancement(result, unwrapped);
    }

    @Override
    public final SimpleTypeModel delegateType() {
        return lower;
    }

    @Override
    public final UnwrappedTypeModel withNullability(boolean nullable) {
        return ItemTreeBuilder.unionOf(lower.simpleWithNullability(nullable), this.upper.simpleWithNullability(nullable));
    }

    @Override
    public final UnwrappedTypeModel withAttributes(TypeAttributeSet newAttributes) {
        newAttributes.getClass();
        return ItemTreeBuilder.unionOf(lower.simpleWithAttributes(newAttributes), this.upper.simpleWithAttributes(newAttributes));
    }

    @Override
    public final boolean isSameCapture() {
        TypeModel lowerType = this.lower;
        // True only when the lower bound's constructor is declared by a type parameter and equals
        // the upper bound's constructor.
        return lowerType.typeConstructor().declaration() instanceof TypeParameter && Objects2.equal(lowerType.typeConstructor(), this.upper.typeConstructor());
    }
}
