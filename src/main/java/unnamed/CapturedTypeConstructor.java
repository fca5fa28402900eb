/*
 * Type constructor for a captured type projection. It declares nothing, is not denotable and has
 * no parameters. Its single supertype is the projected type when the projection is out-variant.
 * For any other projection it is the default supertype of the provider that getSupertype takes
 * from the projected type's constructor. toString shows the wrapped projection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CapturedTypeConstructor implements CapturedType
{
    public NewTypeConstructor newConstructor;
    public final TypeProjection projection;

    public CapturedTypeConstructor(TypeProjection typeProjection)
    {
        // A null projection fails here, before any field is set.
        Objects.requireNonNull(typeProjection);

        this.projection = typeProjection;

        this.projection.getProjectionKind();
    }

    @Override
    public final KClassifier getDeclaration() {
        return null;
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }

    @Override
    public final Collection getSupertypes()
    {
        TypeProjection projection = this.projection;

        Type supertype;

        // Only OUT_VARIANCE uses the projection's own type; every other kind falls back to the
        // provider's default.
        if (projection.getProjectionKind() == KVariance.OUT_VARIANCE) {

            Type type = projection.getType();

            supertype = type;

        }
        else {
            supertype = getSupertype().getDefaultSupertype();
        }

        Objects.requireNonNull(supertype);

        return (Collection) CollectionUtils.listOf(supertype);
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final TypeProvider getSupertype()
    {
        Type type = this.projection.getType();

        TypeProvider provider = type.getConstructor().getTypeProvider();

        Objects.requireNonNull(provider);

        return provider;
    }

    @Override
    public final List getParameters() {
        return EmptyLists.EMPTY;
    }

    @Override
    public final String toString()
    {
        return "CapturedTypeConstructor(" + this.projection + ")";
    }
}
