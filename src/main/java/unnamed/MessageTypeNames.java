/*
 * Builds a qualified name by appending a message factory's class name to a type name after a dot,
 * and falls back to Defaults.DEFAULT_FACTORY when no factory or class is given.
 */
package unnamed;

@Deprecated
public class MessageTypeNames
{
    /**
     * @param type The name to qualify.
     * @return The name followed by "." and the default message factory's class name.
     */
    public static String qualifiedName(final String type) {
        return qualifiedNameWithFactory(type, Defaults.DEFAULT_FACTORY);
    }

    public static String qualifiedNameFor(final String type, final MessageFactory messageFactory) {
        if (messageFactory != null) {
            // The instance's runtime class is used, so a subclass factory yields its own class
            // name.
            return qualifiedNameWithFactory(type, messageFactory.getClass());
        }
        return qualifiedNameWithFactory(type, (Class<? extends MessageFactory>) Defaults.DEFAULT_FACTORY);
    }

    public static String qualifiedNameWithFactory(final String type, final Class<? extends MessageFactory> messageFactoryClass) {
        final Class<? extends MessageFactory> factoryClass = messageFactoryClass == null ? (Class<? extends MessageFactory>) Defaults.DEFAULT_FACTORY : messageFactoryClass;
        return Texts.withSeparator(type, ".").append(factoryClass.getName()).toString();
    }
}
