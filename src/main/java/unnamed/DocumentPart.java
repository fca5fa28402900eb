package unnamed;

/**
 * Declaration order fixes the ordinals, so add new constants only at the end.
 */
public enum DocumentPart {
    Document, RenderOptions;
}
