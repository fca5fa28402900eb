package unnamed;

/**
 * Attribute keys for screen names.
 */
public abstract class ScreenNameKeys {

    /**
     * Attribute key to store the last screen name.
     */
    public static final AttributeName lastScreenName =
            AttributeName.create(AttributeValueType.STRING, "last.screen.name");
}
