/*
 * Value key pairing a resources object with a theme that may be null, so the pair can serve in
 * hash-based maps and sets.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required. resources must be non-null or equals throws, while a
        // null theme matches only another null theme.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResourcesThemeKey key = (ResourcesThemeKey) obj;
        return this.resources.equals(key.resources) && Objects.equals(this.theme, key.theme);
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null, so a null theme still hashes.
        return Objects.hash(this.resources, this.theme);
    }
}
