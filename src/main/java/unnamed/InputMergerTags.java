package unnamed;

/**
 * DEFAULT is always 0. Loading the class calls Tags.withPrefix once.
 */
public abstract class InputMergerTags {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // The prefixed tag is built but not kept.
        Tags.withPrefix("InputMerger");
    }
}
