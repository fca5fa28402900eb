/*
 * Exposes a MemberProperty as a three-argument function. getSource and getKey both return that
 * property, and invoke forwards its arguments to the FunctionAdapter held in the property's getter
 * holder, then returns the Kotlin unit value.
 */
package unnamed;

public final class FunctionAdapter extends PropertyGetterBase implements TriFunction {
	public final MemberProperty source;

	public FunctionAdapter(MemberProperty src) {
		this.source = src;
	}

	@Override
	public final PropertyView getSource() {
		return this.source;
	}

	@Override
	public final PropertyBase getKey() {
		return this.source;
	}

	@Override
	public final Object invoke(Object first, Object second, Object third) {
		((FunctionAdapter) this.source.getterHolder.getValue()).call(first, second, third);
		return KotlinUnit.INSTANCE;
	}
}
