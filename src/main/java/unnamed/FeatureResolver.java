/*
 * Groups static type and feature helpers with an instance whose kind field picks how log behaves.
 * projectType turns a type parameter and its attributes into a captured or star projection, chosen
 * by flexibility and variance. resolveFeatureGroup checks, in order, every available use case,
 * then every required feature, then filters the preferred features. It passes the survivors to a
 * FeatureGroupResolver and turns its result into either a FeatureGroup or an exception. The
 * remaining instance methods return fixed answers: a one-based parameter label, false, or an
 * AssertionError.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureResolver implements MethodPlatform, EventLogger, ServiceHandler {
    public final int kind;

    /**
     * Fixes kind at 29, so log takes its non-zero branch.
     */
    public FeatureResolver(DeclarationOwner owner) {
        this.kind = 29;
        String simpleName = DeclarationOwner.simpleName;
        ConcurrentHashMap classValueCache = new ConcurrentHashMap(3, 1.0f, 2);
    }

    /**
     * Adds bit 64 whenever bit 2 is set and leaves other bits alone: 3 becomes 67, 4 stays 4.
     */
    public static final int adjustFlags(int flags) {
        return (flags & 2) != 0 ? flags | 64 : flags;
    }

    public static TypeProjection projectType(TypeParameter typeParameter, TypeAttributes parameterTypeAttributes, Options2 context, ErasedType typeParameterUpperBound) {
        TypeAttributes typeAttr = parameterTypeAttributes;
        // Non-raw attributes are forced to INFLEXIBLE, so only raw attributes can reach the
        // FLEXIBLE_LOWER_BOUND branch.
        if (!(typeAttr.raw)) {
            typeAttr = typeAttr.withFlexibility(Flexibility.INFLEXIBLE);
        }
        switch (typeAttr.flexibility) {
            case FLEXIBLE_UPPER_BOUND:
            case INFLEXIBLE:
                // A parameter that cannot appear in out position gets an invariant Nothing,
                // whatever its upper bound.
                if (!(typeParameter.getVariance().allowsOutPosition())) {
                    ProjectionVariance projectionKind = ProjectionVariance.INVARIANT;
                    SimpleTypeRef nothingType = BuiltInsLookup.builtInsOf(typeParameter).nothingType();
                    return new CapturedTypeProjection(nothingType, projectionKind);
                }
                // If the upper bound's constructor has type parameters, the result is an
                // out-projection of that bound. Otherwise a star projection is built from the
                // parameter.
                List parameters = typeParameterUpperBound.getTypeConstructor().getParameters();
                Collection<TypeParameter> collection = parameters;
                if (!collection.isEmpty()) {
                    ProjectionVariance projectionKind2 = ProjectionVariance.OUT_VARIANCE;
                    return new CapturedTypeProjection(typeParameterUpperBound, projectionKind2);
                } else {
                    return StarProjections.makeStarProjection(typeParameter, typeAttr);
                }
            // The lower bound of a raw flexible type uses the upper bound invariantly.
            case FLEXIBLE_LOWER_BOUND:
                ProjectionVariance projectionKind3 = ProjectionVariance.INVARIANT;
                return new CapturedTypeProjection(typeParameterUpperBound, projectionKind3);
            // The helper throws, so the null return is never reached.
            default:
                Logger2.ListenerErrorHelper.throwNoWhenBranchMatchedException();
                return null;
        }
    }

    public static FeatureGroup resolveFeatureGroup(FeatureSource featureSet, SuspendOwner preferredFeatures) {
        Object resultGroup;
        FeatureGroupResolver resolver = new FeatureGroupResolver(featureSet, 25);
        List preferred = (List) preferredFeatures.preferred;
        featureSet.describe();
        Logging.isEnabled(3, "ResolvedFeatureGroup");
        Set<MiddlewareContext> required = (Set<MiddlewareContext>) preferredFeatures.required;
        // With no required and no preferred features there is nothing to resolve, and the caller
        // gets null instead of a group.
        if (required.isEmpty() && preferred.isEmpty()) {
            return null;
        }
        List<CameraUseCase> available = (List<CameraUseCase>) preferredFeatures.available;
        if (required.isEmpty() && preferred.isEmpty()) {
            Logger2.ListenerErrorHelper.throwIllegalArgumentMessage("Must have at least one required or preferred feature");
            return null;
        }
        // Phase one scans the available use cases, and the first one whose type is UNDEFINED ends
        // the search. Once they run out, phase two checks each required feature and stops at the
        // first missing requirement. Only then are the preferred features filtered and resolved.
        Iterator<CameraUseCase> it = available.iterator();
        search:
        while (true) {
            if (!it.hasNext()) {
                Iterator<MiddlewareContext> it2 = required.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        ArrayList preferredToAdd = new ArrayList();
                        for (Object element : preferred) {
                            // Preferred features with a missing requirement are skipped, not
                            // reported. For example, if preferred is [A, B] and only B lacks a
                            // requirement, just [A] is passed on.
                            MissingRequirement missing = FeatureGroupResolver.checkRequirement((MiddlewareContext) element, available);
                            if (missing != null) {
                                missing.toString();
                                Logging.isEnabled(3, "DefaultFeatureGroupResolver");
                            } else {
                                missing = null;
                            }
                            if (missing == null) {
                                preferredToAdd.add(element);
                            }
                        }
                        preferredToAdd.toString();
                        Logging.isEnabled(3, "DefaultFeatureGroupResolver");
                        // Required features are not listed here; the resolver reads them from
                        // preferredFeatures itself.
                        resultGroup = resolver.resolveGroup(preferredFeatures, preferredToAdd, 0, EmptyLists.EMPTY);
                        break search;
                    }
                    MiddlewareContext featureWithPolicy2 = it2.next();
                    MissingRequirement missing2 = FeatureGroupResolver.checkRequirement(featureWithPolicy2, available);
                    if (missing2 != null) {
                        resultGroup = missing2;
                        break search;
                    }
                }
            }
            CameraUseCase feature = it.next();
            if (UseCaseTypes.typeOf(feature) == UseCaseType.UNDEFINED) {
                resultGroup = new UnsupportedUseCase(feature);
                break;
            }
        }
        // Maps the search result to the return value. A resolved group is returned. An unsupported
        // group, an unsupported use case or a missing requirement each end in an exception.
        if (resultGroup instanceof ResolvedGroup) {
            FeatureGroup resolvedGroup = ((ResolvedGroup) resultGroup).group;
            Objects.toString(resolvedGroup);
            Logging.isEnabled(3, "ResolvedFeatureGroup");
            return resolvedGroup;
        }
        if (resultGroup instanceof DefaultImpl) {
            Logger2.ListenerErrorHelper.throwIllegalArgumentMessage("Feature group is not supported");
            return null;
        }
        // The message is the use case's string form followed by " is not supported".
        if (resultGroup instanceof UnsupportedUseCase) {
            throw new IllegalArgumentException(((UnsupportedUseCase) resultGroup).unsupportedUseCase + " is not supported");
        }
        if (resultGroup instanceof MissingRequirement) {
            Logger2.ListenerErrorHelper.throwIllegalArgument(((MissingRequirement) resultGroup).missing, " must be added for ", ((MissingRequirement) resultGroup).context);
            return null;
        }
        // Any other result type ends in the helper's exception.
        Logger2.ListenerErrorHelper.throwNoWhenBranchMatchedException();
        return null;
    }

    private final void reportEvent(int i, Object value) {
    }

    /**
     * With kind 0 every call is ignored. For any other kind, levels 6 to 8 cast the payload to
     * Throwable, which throws ClassCastException for a non-Throwable payload, and all levels then
     * return.
     */
    @Override
    public void log(int level, Object payload) {
        switch (this.kind) {
            case 0:
                return;
            default:
                switch (level) {
                    case 6:
                    case 7:
                    case 8:
                        Throwable th = (Throwable) payload;
                    default:
                        return;
                }
        }
    }

    /**
     * The index is zero-based but the label is one-based: index 0 gives "parameter #1".
     */
    public String describeParameter(Method method, int index) {
        String str = "parameter #" + (index + 1);
        return str;
    }

    public Object callDefault(Method method, Class declaringClass, Object proxy, Object[] args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Always throws, whatever the method or arguments.
        throw new AssertionError();
    }

    public boolean isSupported(Method method) {
        return false;
    }

    /**
     * A kind of 0 makes log ignore every call.
     */
    public FeatureResolver(int kind) {
        this.kind = kind;
    }
}
