/*
 * Finds the subtypes of a base type by following subtype annotations recursively, in two styles.
 * The map style keys entries by type alone, so each type appears once and the first explicit name
 * met is kept. The set style records every named entry by its name and every visited type in a
 * set, then turns types left without a name into unnamed entries. Property-level subtypes are
 * walked before the base in resolveSubtypesForProperty and after it in resolveSubtypesForBase.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class SubtypeResolver extends BaseSubtypeResolver
        implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static void collectTypesInto(AnnotatedClass type, SubtypeEntry entry,
                                               ConfigContext context, TypeAnnotationHandler typeHandler,
                                               HashMap<SubtypeEntry, SubtypeEntry> collectedTypes)
    {
        // An unnamed entry takes the name found for its class, if there is one, before
        // deduplication.
        if (!entry.hasName()) {
            final String name = typeHandler.findPropertyDescription(type);
            if (name != null) {
                entry = new SubtypeEntry(entry.type, name);
            }
        }
        // The key ignores the name, so each type maps to a single entry whatever name it carries.
        final var entryWithoutName = new SubtypeEntry(entry.type, null);
        if (collectedTypes.containsKey(entryWithoutName)) {
            // For a type already seen, an unnamed arrival never replaces, and a named one replaces
            // only a stored unnamed entry. (A,null) followed by (A,"a") stores (A,"a"), and a
            // later (A,"b") is ignored.
            if (!entry.hasName()) { // do not override explicit names
                return;
            }
            var actualType = collectedTypes.get(entryWithoutName);
            if (actualType.hasName()) {
                return;
            }
            collectedTypes.put(entryWithoutName, entry);
        } else {
            collectedTypes.put(entryWithoutName, entry);
            // Only a type's first visit recurses into its subtypes, which ends cycles between
            // types that list each other.
            Collection<SubtypeEntry> subtypes = typeHandler.findSubtypes(type);
            if (subtypes != null && !subtypes.isEmpty()) {
                for (SubtypeEntry igt : subtypes) {
                    AnnotatedClass ct = ComponentOwner.configFor(context, igt.type);
                    collectTypesInto(ct, igt, context, typeHandler, collectedTypes);
                }
            }
        }
    }

    public static void collectTypesWithSet(AnnotatedClass type, SubtypeEntry entry,
                                                  ConfigContext context, HashSet<Class<?>> leaves,
                                                  LinkedHashMap<String, SubtypeEntry> aliasMap)
    {
        final var typeHandler = context.getTypeHandler();
        if (!entry.hasName()) {
            final String name = typeHandler.findPropertyDescription(type);
            if (name != null) {
                entry = new SubtypeEntry(entry.type, name);
            }
        }
        // Named entries go into the alias map by name, so a later entry with the same name
        // replaces an earlier one but keeps its insertion position.
        if (entry.hasName()) {
            aliasMap.put(entry.name, entry);
        }

        // HashSet.add returns false for a type already visited, so each type's subtypes are
        // expanded once, even when the type is reached again under another name.
        if (leaves.add(entry.type)) {
            Collection<SubtypeEntry> subtypes = typeHandler.findSubtypes(type);
            if (subtypes != null && !subtypes.isEmpty()) {
                for (SubtypeEntry igt : subtypes) {
                    AnnotatedClass ct = ComponentOwner.configFor(context, igt.type);
                    collectTypesWithSet(ct, igt, context, leaves, aliasMap);
                }
            }
        }
    }

    public static ArrayList finishCollection(Class baseType, HashSet leaves,
                                             LinkedHashMap namedSubtypes)
    {
        // Named entries come first, in alias insertion order.
        ArrayList typeList = new ArrayList<SubtypeEntry>(namedSubtypes.values());
        var iterator = namedSubtypes.values().iterator();
        while (iterator.hasNext()) {
            var named = (SubtypeEntry)iterator.next();
            // A type that has any name leaves the leaf set, so it is not listed a second time
            // without a name.
            leaves.remove(named.type);
        }
        for (Class leaf : (HashSet<Class>) leaves) {
            // The base type is skipped only when it is abstract, so a concrete base becomes an
            // unnamed entry; leaf order follows HashSet iteration and is unspecified.
            if (leaf == baseType && Modifier.isAbstract(leaf.getModifiers())) {
                continue;
            }
            typeList.add(new SubtypeEntry(leaf, null));
        }
        return typeList;
    }

    public final ArrayList resolveSubtypesForProperty(ConfigContext context,
                                                                AnnotatedMemberBase property, TypeBinding propertyType)
    {
        final var typeHandler = context.getTypeHandler();
        final Class baseType;
        // The given type is used first. The property's raw type is used only when no type is
        // given, and having both null is reported as an illegal argument.
        if (propertyType != null) {
            baseType = propertyType.rawType;
        } else {
            if (property == null) {
                Logger2.ListenerErrorHelper.throwIllegalArgumentMessage("Both property and base type are nulls");
                return null;
            }
            baseType = property.getRawType();
        }
        HashMap collectedTypes = new HashMap();
        if (property != null) {
            Collection<SubtypeEntry> subtypes = typeHandler.findSubtypes(property);
            if (subtypes != null) {
                for (SubtypeEntry igt : subtypes) {
                    AnnotatedClass ct = ComponentOwner.configFor(context, igt.type);
                    collectTypesInto(ct, igt, context, typeHandler, collectedTypes);
                }
            }
        }
        // The base is walked last, so names met earlier through the property are kept over names
        // the base walk finds.
        var entry = new SubtypeEntry(baseType, null);
        var baseClass = ComponentOwner.configFor(context, baseType);
        collectTypesInto(baseClass, entry, context, typeHandler, collectedTypes);
        // Result order follows HashMap iteration and is unspecified.
        return new ArrayList<SubtypeEntry>(collectedTypes.values());
    }

    public final ArrayList resolveAllSubtypes(ConfigContext context,
                                                        AnnotatedClass type)
    {
        // Starts from the annotated class itself, with no property-level subtypes.
        Class baseType = type.rawClass;
        HashSet leaves = new HashSet();
        LinkedHashMap namedSubtypes = new LinkedHashMap();
        var entry = new SubtypeEntry(baseType, null);
        collectTypesWithSet(type, entry, context, leaves, namedSubtypes);
        return finishCollection(baseType, leaves, namedSubtypes);
    }

    public final ArrayList resolveSubtypesForBase(ConfigContext context,
                                                        AnnotatedMemberBase property, TypeBinding baseType)
    {
        final var typeHandler = context.getTypeHandler();
        // baseType is dereferenced unconditionally here, unlike in the property variant.
        Class rawType = baseType.rawType;
        HashSet leaves = new HashSet();
        LinkedHashMap namedSubtypes = new LinkedHashMap();
        {
            var entry = new SubtypeEntry(rawType, null);
            var baseClass = ComponentOwner.configFor(context, rawType);
            collectTypesWithSet(baseClass, entry, context, leaves, namedSubtypes);
        }
        // Property subtypes walked after the base replace the base's alias entry for any name they
        // reuse.
        if (property != null) {
            Collection<SubtypeEntry> subtypes = typeHandler.findSubtypes(property);
            if (subtypes != null) {
                for (SubtypeEntry igt : subtypes) {
                    AnnotatedClass ct = ComponentOwner.configFor(context, igt.type);
                    collectTypesWithSet(ct, igt, context, leaves, namedSubtypes);
                }
            }
        }
        return finishCollection(rawType, leaves, namedSubtypes);
    }

    public SubtypeResolver() {
        super(0);
    }
}
