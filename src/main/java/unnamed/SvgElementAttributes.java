/*
 * Base for SVG elements that carry conditional-processing attributes and a transform, kept in
 * plain fields behind the conditional and transformable interfaces. Setters store the given set
 * itself and getters return that same object, so changes through either reference are visible in
 * both.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgElementAttributes extends SvgElementNode implements ConditionalElement, TransformableElement {

    /**
     * Null marks an attribute that was never set, which is distinct from a set that is empty.
     */
    public HashSet requiredFeatures = null;
    public String language = null;
    public HashSet requiredExtensions = null;
    public HashSet requiredFormats = null;
    public HashSet systemLanguages = null;


    /**
     * No getter is declared here; the field stays null until setTransform is called.
     */
    public Matrix transform;

    @Override
    public final void setSystemLanguages(HashSet systemLanguages) {
        this.systemLanguages = systemLanguages;
    }

    @Override
    public final void setRequiredFormats(HashSet requiredFormats) {
        this.requiredFormats = requiredFormats;
    }

    @Override
    public final Set getRequiredFormats() {
        return requiredFormats;
    }

    @Override
    public final void setRequiredFeatures(HashSet requiredFeatures) {
        this.requiredFeatures = requiredFeatures;
    }

    @Override
    public final Set getRequiredFeatures() {
        return requiredFeatures;
    }

    @Override
    public final void setRequiredExtensions(HashSet requiredExtensions) {
        this.requiredExtensions = requiredExtensions;
    }

    @Override
    public final Set getRequiredExtensions() {
        return requiredExtensions;
    }

    @Override
    public final void setTransform(Matrix transform) {
        this.transform = transform;
    }

    @Override
    public final void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public final String getLanguage() {
        return this.language;
    }

    @Override
    public final Set getSystemLanguages() {
        return systemLanguages;
    }

}
