/*
 * Maps each Variance ordinal to a case number for switch statements: INVARIANT to 1, IN to 2, OUT
 * to 3. Any other constant maps to 0.
 */
package unnamed;

public abstract class VarianceSwitchMap {
	public static final int[] $SwitchMap$unnamed$Variance;

	static {
		int[] ordinals = new int[Variance.values().length];
		try {
			ordinals[Variance.INVARIANT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Variance.IN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Variance.OUT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$Variance = ordinals;
	}
}
