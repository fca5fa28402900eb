/*
 * Base set of annotation lookups where every hook has a neutral default: null or false for no
 * answer, a DEFAULT constant, or the passed value unchanged. Subclasses override just the lookups
 * they support, and writeEntry is the only abstract method. Several defaults are built from other
 * hooks, so overriding the inner one changes the outer: isAnnotatedIgnorable calls
 * isIgnorableAnnotation, isIgnoredType calls isIgnorableField, findAccess calls findDefaultAccess,
 * findWrappedValue calls findRawValue, and findTypeInfo calls hasCreatorAnnotation and
 * findExplicitTypeInfo.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public abstract class TypeAnnotationHandler implements Serializable
{
    /**
     * A null from these lookups means this handler gives no answer for the annotated element.
     */
    public SerializerRef findSerializer(AnnotatedBase a) { return null; }
    public Class[] findViews(AnnotatedBase a) { return null; }
    public SerializerRef findDeserializer(AnnotatedBase a) { return null; }
    public SerializerRef findKeyDeserializer(AnnotatedBase a) { return null; }
    /**
     * Tri-state result: TRUE only for a method that isIgnorableAnnotation accepts, and null rather
     * than FALSE otherwise, so non-methods and rejected methods give no answer.
     */
    public Boolean isAnnotatedIgnorable(AnnotatedBase a) {
        if (a instanceof AnnotatedMethod) {
            if (isIgnorableAnnotation((AnnotatedMethod) a)) {
                return Boolean.TRUE;
            }
        }
        return null;
    }
    public boolean isIgnorableAnnotation(AnnotatedMethod method) { return false; }

    public Object findInjectableValueId(AnnotatedClass a) { return null; }
    public Object findNamingStrategy(final AnnotatedBase ac) { return null; }

    /**
     * Also the fallback of findAccess, so overriding this one changes both.
     */
    public AccessSetting findDefaultAccess(AnnotatedBase a) {
        return AccessSetting.DEFAULT;
    }

    public Boolean hasAsKey(AnnotatedBase annotated) { return null; }
    public Boolean findPropertyInclusion(ProcessingConfig ann, AnnotatedBase res) {
        return null;
    }

    public ObjectIdInfo findObjectIdInfo(AnnotatedBase ann) {
        return null;
    }

    /**
     * Same pattern as isAnnotatedIgnorable but driven by isIgnorableField; any non-method yields
     * null.
     */
    public Boolean isIgnoredType(AnnotatedBase ann) {
        if (ann instanceof AnnotatedMethod) {
            if (isIgnorableField((AnnotatedMethod) ann)) {
                return Boolean.TRUE;
            }
        }
        return null;
    }

    /**
     * Default implementation returns argument {@code baseType} as is.
     */
    public ObjectIdInfo refineDeserializationType(AnnotatedBase a,
            ObjectIdInfo baseType) {
        return baseType;
    }

    public boolean isIgnorableField(AnnotatedMethod ann) {
        return false;
    }

    public Class findSerializationType(AnnotatedClass a) { return null; }

    /**
     * The only abstract member, so every concrete handler must define how an int entry is written
     * to the generator.
     */
    public abstract void writeEntry(OutputGenerator generator, int value);

    public boolean hasCreatorAnnotation(AnnotatedBase ann) {
        return false;
    }

    public boolean hasRequiredMarker(AnnotatedMember a)
    {
        return false;
    }

    public CreatorInfo findCreatorAnnotation(AnnotatedClass ann) {
        return null;
    }

    public InclusionPolicy findSerializationInclusion(final AnnotatedBase a)
    {
        return InclusionPolicy.DEFAULT;
    }

    public String findExplicitPropertyName(AnnotatedBase ann) { return null; }

    public String findPropertyName(final AnnotatedBase ac) { return null; }

    /**
     * Default implementation returns passed type as is.
     */
    public ValueType refineSerializationType(final ProcessingConfig config,
            final AnnotatedBase a, final ValueType baseType)
    {
        return baseType;
    }

    /**
     * Default implementation returns passed type as is.
     */
    public ValueType refineSerializationValue(final ProcessingConfig config,
            final AnnotatedBase a, final ValueType baseType)
    {
        return baseType;
    }

    public AnnotatedMethod findPropertyOverride(ProcessingConfig config, AnnotatedMethod a, AnnotatedMethod override) {
        return null;
    }

    public String[] findPropertyNames(AnnotatedClass a) { return null; }
    public Enum findDefaultEnumValue(Class enumCls) { return null; }
    /**
     * Returns the given names array itself, so callers get their own input back unless a subclass
     * overrides this.
     */
    public String[] findEnumValueNames(final Class enumCls, final Enum[] enumValues, final String[] names) {
        return names;
    }
    /**
     * Does nothing by default; the labels array keeps its contents.
     */
    public void setEnumLabels(Class enumCls, Enum[] enumVals, String[][] labels) {}

    /**
     * The format, inclusion, serialization-inclusion and namer lookups return DEFAULT constants
     * instead of null, so their defaults are never null.
     */
    public FormatSetting findFormat(AnnotatedBase a) { return FormatSetting.DEFAULT; }

    public InclusionSetting findInclusion(ProcessingConfig ann, AnnotatedBase base) {
        return InclusionSetting.DEFAULT;
    }

    public AccessSetting findAccess(ProcessingConfig ann, AnnotatedBase base) {
        // Ignores the config and delegates to findDefaultAccess with the base.
        return findDefaultAccess(base);
    }

    public boolean isHandledAnnotation(final Annotation a)
    {
        return false;
    }

    public List findPropertyAliases(AnnotatedBase a) { return null; }

    public ConverterRef findConverter(AnnotatedMember a) { return null; }

    public Object findInjector(AnnotatedBase ann) { return null; }
    public Object findFilter(AnnotatedBase ann) { return null; }

    public Object findRawValue(AnnotatedMember ann) { return null; }

    public SerializerRef findClassSerializer(final AnnotatedClass ann) { return null; }

    /**
     * Returns null, not the passed defaultSerializer, unlike the refine methods, which pass their
     * input through.
     */
    public SerializerRef modifySerializer(final ProcessingConfig config, final AnnotatedField beanDesc, final SerializerRef defaultSerializer) { return null; }

    public ReferenceKind findReferenceType(AnnotatedBase a) {
        return null;
    }

    public Object findFilterId(AnnotatedBase ann) {
        return null;
    }

    public Boolean findSerializationOrder(AnnotatedClass a) { return null; }

    public PropertyContext findPropertyContext(final AnnotatedBase ann) {
        return null;
    }

    public String findPropertyDescription(final AnnotatedClass ann) {
        return null;
    }

    public Integer findPropertyIndex(final AnnotatedBase ann) {
        return null;
    }

    public ObjectNamer findPropertyNamer(final AnnotatedBase ann) { return ObjectNamer.DEFAULT; }

    public InjectValue findWrappedValue(AnnotatedMember ann) {
        // Trace: a null raw id gives null; an empty-string raw id gives InjectValue.EMPTY; a raw
        // id "x" gives an InjectValue with null as its first argument and "x" as the id.
        Object id = findRawValue(ann);
        if (id != null) {
            // An empty id stands for an explicitly empty value
            if ("".equals(id)) {
                id = null;
            }
            // Null here only when the raw id was the empty string, since the outer check already
            // excludes a null raw id.
            if (id == null) {
                return InjectValue.EMPTY;
            }
            return new InjectValue(null, id);
        }
        return null;
    }

    public Object findDefaultInstance(AnnotatedBase ann) { return null; }

    public Boolean findMergeInfo(AnnotatedBase ann) {
        return null;
    }

    public Boolean findSerializationSortAlphabetically(AnnotatedMember ann) { return null; }

    public Object isTypeBuildable(final AnnotatedClass builderClass) { return null; }

    public VisibilityRules findAutoDetectVisibility(final AnnotatedClass ac, final VisibilityRules checker) {
        // Returns the given checker, so the incoming visibility rules pass through unchanged.
        return checker;
    }

    /**
     * Only answers for annotated creators; falls back to {@link TypeInfo#DEFAULT}
     * when no explicit value is found.
     */
    public TypeInfo findTypeInfo(ProcessingConfig ann, final AnnotatedBase am) {
        // Non-creators get null rather than DEFAULT, so null and DEFAULT mean different things to
        // callers.
        if (hasCreatorAnnotation(am)) {
            TypeInfo info = findExplicitTypeInfo(am);
            return info == null ? TypeInfo.DEFAULT : info;
        }
        return null;
    }

    public TypeInfo findExplicitTypeInfo(AnnotatedBase ann) { return null; }

    public TypeResolver findPropertyTypeResolver(ProcessingConfig config, AnnotatedMember member, ValueType baseType) {
        return null;
    }

    public TypeResolver findContentTypeResolver(ProcessingConfig config, AnnotatedMember member, ValueType baseType) {
        return null;
    }

    public TypeResolver findClassTypeResolver(AnnotatedClass ac, ValueType baseType, ProcessingConfig config) {
        return null;
    }

    // The no-op handler reports itself as disabled
    public boolean isEnabled() {
        return !(this instanceof NoOpTypeAnnotationHandler);
    }

    /**
     * Does nothing by default; the properties list is left as given.
     */
    public void collectExtraProperties(ProcessingConfig config, AnnotatedClass ac, ArrayList properties) {}

    public Object findContentConverter(AnnotatedBase ann) { return null; }
    public Object findValueInstantiator(AnnotatedBase ann) { return null; }
    public Object findKeyConverter(AnnotatedBase ann) { return null; }
    public Object findValueSerializer(AnnotatedBase ann) { return null; }
    public Object findValueDeserializer(AnnotatedBase ann) { return null; }

    public Object findMemberSerializer(AnnotatedMember ann) { return null; }
    public Object findMemberConverter(AnnotatedMember ann) { return null; }

    public Boolean findRequiredInfo(AnnotatedMember ann) { return null; }
    public Boolean findMemberMergeInfo(AnnotatedMember ann) { return null; }

    public String findMemberDescription(AnnotatedMember ann) { return null; }

    public ValueTransformer findValueTransformer(AnnotatedMember ann) { return null; }

    public List findSubtypeList(AnnotatedBase a) { return null; }
}
