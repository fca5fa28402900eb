/*
 * Visibility whose shared PUBLIC instance is named "public" and has its flag set.
 */
package unnamed;

public final class PublicVisibility extends VisibilityBase {
    public static final PublicVisibility PUBLIC = new PublicVisibility("public", true);

    public PublicVisibility(String name, boolean isPublic) {
        super(name, isPublic);
    }
}
