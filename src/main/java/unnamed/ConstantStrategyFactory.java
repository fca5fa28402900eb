/*
 * Resolves every service id, null included, to one shared MultiServiceProvider that is built once
 * with argument 14.
 */
package unnamed;

public final class ConstantStrategyFactory implements StrategyFactory {

    public static final ConstantStrategyFactory instance = new ConstantStrategyFactory();
    public static final MultiServiceProvider constantPolicy = new MultiServiceProvider(14);

    @Override
    public final Strategy resolve(String serviceId) {
        return constantPolicy;
    }
}
