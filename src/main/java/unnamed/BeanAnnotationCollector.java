/*
 * Builds annotation maps for methods, constructors, their parameters and fields by reading
 * annotations through reflection and adding any mix-in's annotations to the same collector before
 * building the map. When no inspector is present, collectMethod and collectConstructor skip
 * annotation reads and return fresh empty maps, one per parameter. When includeAnnotations is
 * false, parameter annotations come back as the shared empty array and constructor annotations as
 * an empty map. ConstructorDetails objects act as caches: parameter count, annotations and
 * parameter annotations are filled in lazily and written back for later calls.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.ClassUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BeanAnnotationCollector extends AnnotationCollectorBase {
   /**
    * Holds a TypeRegistry or an AnnotatedClassInfo depending on the constructor used;
    * collectFieldProperties casts it to the former and collectConstructor to the latter, so each
    * instance serves only one of those paths.
    */
   public final Object context;
   /**
    * Null when built by the second constructor, in which case collectFieldProperties adds no
    * mix-in field annotations.
    */
   public Object mixins;
   /**
    * When false, parameter and constructor annotations are not read and empty results are returned
    * instead.
    */
   public final boolean includeAnnotations;

   public BeanAnnotationCollector(AnnotationInspector inspector, TypeRegistry typeRegistry, MixinLookup mixinLookup, boolean includeAnnotations) {
      super(inspector, 0);
      this.context = typeRegistry;
      // mix-ins are only consulted when an inspector is present
      this.mixins = inspector == null ? null : mixinLookup;
      this.includeAnnotations = includeAnnotations;
   }

   /**
    * Constructor for the constructor-collection path; mixins stays null here.
    */
   public BeanAnnotationCollector(AnnotationInspector inspector, AnnotatedClassInfo classInfo, boolean includeAnnotations) {
      super(inspector, 0);
      this.context = classInfo;
      this.includeAnnotations = includeAnnotations;
   }

   /**
    * Returns one map per parameter, in the same order as annotations; mixinAnnotations, when
    * given, is read at the same index and so must be at least as long. Returns the shared empty
    * array when annotations are excluded, whatever the parameter count.
    */
   public AnnotationMap[] collectParameterAnnotations(Annotation[][] annotations, Annotation[][] mixinAnnotations) {
      if (this.includeAnnotations) {
         int length = annotations.length;
         AnnotationMap[] result = new AnnotationMap[length];

         for (int i = 0; i < length; ++i) {
            ModifierFactory collector = this.addAnnotations(SharedCollectors.EMPTY, annotations[i]);
            if (mixinAnnotations != null) {
               // Mix-in annotations go into the same collector after the parameter's own, so both
               // sources end up in one map.
               collector = this.addAnnotations(collector, mixinAnnotations[i]);
            }

            result[i] = collector.build();
         }

         return result;
      } else {
         return EMPTY_ANNOTATION_MAPS;
      }
   }

   /**
    * Describes a method with its own and per-parameter annotations; mixinMethod may be null.
    */
   public AnnotatedMethodInfo collectMethod(Method method, TypeContext typeContext, Method mixinMethod) {
      int paramCount = method.getParameterTypes().length;
      AnnotationInspector inspector = (AnnotationInspector) this.introspector;
      AnnotationMap[] paramMaps = EMPTY_ANNOTATION_MAPS;
      if (inspector == null) {
         AnnotationMap emptyMap = new AnnotationMap(6, false);
         if (paramCount != 0) {
            paramMaps = new AnnotationMap[paramCount];
            for (int i = 0; i < paramCount; ++i) {
               paramMaps[i] = new AnnotationMap(6, false);
            }
         }

         return new AnnotatedMethodInfo(typeContext, method, emptyMap, paramMaps);
      } else if (paramCount == 0) {
         ModifierFactory collector = this.collectAnnotations(method.getDeclaredAnnotations());
         AnnotationMap map = (mixinMethod != null ? this.addAnnotations(collector, mixinMethod.getDeclaredAnnotations()) : collector).build();
         return new AnnotatedMethodInfo(typeContext, method, map, paramMaps);
      } else {
         ModifierFactory collector = this.collectAnnotations(method.getDeclaredAnnotations());
         AnnotationMap map = (mixinMethod != null ? this.addAnnotations(collector, mixinMethod.getDeclaredAnnotations()) : collector).build();
         // Parameter annotations are combined with the mix-in's only when a mix-in method is
         // given.
         AnnotationMap[] resolved = this.collectParameterAnnotations(method.getParameterAnnotations(), mixinMethod == null ? null : mixinMethod.getParameterAnnotations());
         return new AnnotatedMethodInfo(typeContext, method, map, resolved);
      }
   }

   /**
    * Same flow as collectMethod for a constructor, but counts and annotation arrays are cached on
    * details, and the reflected parameter-annotation array can be shorter than the parameter count
    * for enum and member classes.
    */
   public AnnotatedConstructorInfo collectConstructor(ConstructorDetails details, ConstructorDetails mixinDetails) {
      AnnotatedClassInfo classInfo = (AnnotatedClassInfo) this.context;
      int paramCount = details.paramCount;
      Constructor constructor = details.constructor;
      // A negative count means not yet computed; it is read once from reflection and stored back
      // into details.
      if (paramCount < 0) {
         paramCount = constructor.getParameterTypes().length;
         details.paramCount = paramCount;
      }

      AnnotationInspector inspector = (AnnotationInspector) this.introspector;
      AnnotationMap[] paramMaps = EMPTY_ANNOTATION_MAPS;
      if (inspector == null) {
         AnnotationMap emptyMap = new AnnotationMap(6, false);
         if (paramCount != 0) {
            paramMaps = new AnnotationMap[paramCount];
            for (int i = 0; i < paramCount; ++i) {
               paramMaps[i] = new AnnotationMap(6, false);
            }
         }

         return new AnnotatedConstructorInfo(classInfo, constructor, emptyMap, paramMaps);
      }

      if (paramCount == 0) {
         AnnotationMap map = this.mergeAnnotations(details, mixinDetails);
         return new AnnotatedConstructorInfo(classInfo, constructor, map, paramMaps);
      }

      Annotation[][] paramAnnotations = details.paramAnnotations;
      if (paramAnnotations == null) {
         paramAnnotations = constructor.getParameterAnnotations();
         details.paramAnnotations = paramAnnotations;
      }

      int length = paramAnnotations.length;
      Annotation[][] mixinParamAnnotations = null;
      AnnotationMap[] resolved = null;
      // A mismatch is accepted only in the two padded cases below; for example, an enum
      // constructor declared with one parameter reports a count of 3 but one annotation set, so
      // the array is shifted right by 2. Mix-in parameter annotations are not applied on these
      // paths.
      if (paramCount != length) {
         Class declaringClass = constructor.getDeclaringClass();
         Annotation[] noAnnotations = ClassUtil.NO_ANNOTATIONS;
         Annotation[][] padded;
         if (Enum.class.isAssignableFrom(declaringClass) && paramCount == paramAnnotations.length + 2) {
            // enum constructors carry two leading synthetic parameters
            padded = new Annotation[paramAnnotations.length + 2][];
            System.arraycopy(paramAnnotations, 0, padded, 2, paramAnnotations.length);
            resolved = this.collectParameterAnnotations(padded, null);
            paramAnnotations = padded;
         } else if (declaringClass.isMemberClass() && paramCount == paramAnnotations.length + 1) {
            // inner class constructors carry the enclosing instance first
            padded = new Annotation[paramAnnotations.length + 1][];
            System.arraycopy(paramAnnotations, 0, padded, 1, paramAnnotations.length);
            padded[0] = EMPTY_ANNOTATIONS;
            resolved = this.collectParameterAnnotations(padded, null);
            paramAnnotations = padded;
         }

         // Any other mismatch cannot be lined up with the parameters, so it fails instead of
         // guessing an offset.
         if (resolved == null) {
            String message = String.format("Internal error: constructor for %s has mismatch: %d parameters; %d sets of annotations",
                  constructor.getDeclaringClass().getName(), Integer.valueOf(paramCount), Integer.valueOf(paramAnnotations.length));
            throw new IllegalStateException(message);
         }
      } else {
         // Mix-in parameter annotations are cached on mixinDetails the same way as the target's.
         if (mixinDetails != null) {
            mixinParamAnnotations = mixinDetails.paramAnnotations;
            if (mixinParamAnnotations == null) {
               mixinParamAnnotations = mixinDetails.constructor.getParameterAnnotations();
               mixinDetails.paramAnnotations = mixinParamAnnotations;
            }
         }

         resolved = this.collectParameterAnnotations(paramAnnotations, mixinParamAnnotations);
      }

      AnnotationMap map = this.mergeAnnotations(details, mixinDetails);
      return new AnnotatedConstructorInfo(classInfo, constructor, map, resolved);
   }

   /**
    * Maps field names to field builders for the whole class hierarchy, recursing to the top first
    * so a subclass field replaces the builder of an inherited field with the same name. Returns
    * null for a type with no supertype, and the result stays null up the chain until some class
    * declares a non-static, non-synthetic field. The insertion-ordered map keeps names in the
    * order first seen, superclass first.
    */
   public Map collectFieldProperties(TypeContext typeContext, TypeDescriptor type) {
      TypeDescriptor superType = type.getSuperType();
      if (superType == null) {
         return null;
      }

      Class rawClass = type.rawClass;
      // Each recursive level gets its own type context built from the registry and the supertype's
      // bindings, while typeContext is used only for this type's own fields.
      Map fields = this.collectFieldProperties(new MultiRoleAdapter((TypeRegistry) this.context, superType.getBindings()), superType);
      for (Field field : rawClass.getDeclaredFields()) {
         if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
            if (fields == null) {
               fields = new LinkedHashMap<>();
            }

            AnnotatedFieldBuilder fieldInfo = new AnnotatedFieldBuilder(typeContext, field);
            if (this.includeAnnotations) {
               fieldInfo.collector = this.addAnnotations(SharedCollectors.EMPTY, field.getDeclaredAnnotations());
            }

            fields.put(field.getName(), fieldInfo);
         }
      }

      // Mix-in fields only add annotations to fields already found by name; a mix-in field with no
      // matching target field is ignored.
      if (fields != null) {
         MixinLookup mixinLookup = (MixinLookup) this.mixins;
         if (mixinLookup != null) {
            Class mixin = mixinLookup.findMixinFor(rawClass);
            if (mixin != null) {
               // Covers the mix-in class itself and its supertypes, stopping before rawClass.
               Iterator iterator = ClassUtil.findSuperClasses(mixin, rawClass, true).iterator();
               while (iterator.hasNext()) {
                  for (Field field : ((Class) iterator.next()).getDeclaredFields()) {
                     if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                        AnnotatedFieldBuilder fieldInfo = (AnnotatedFieldBuilder) fields.get(field.getName());
                        if (fieldInfo != null) {
                           fieldInfo.collector = this.addAnnotations(fieldInfo.collector, field.getDeclaredAnnotations());
                        }
                     }
                  }
               }
            }
         }
      }

      return fields;
   }

   /**
    * Builds a constructor's own annotation map, merged with the mix-in constructor's annotations
    * when mixinDetails is present; each array is read once and cached on its details object.
    * Returns a new empty map when annotations are excluded.
    */
   public AnnotationMap mergeAnnotations(ConstructorDetails details, ConstructorDetails mixinDetails) {
      if (this.includeAnnotations) {
         Annotation[] annotations = details.annotations;
         if (annotations == null) {
            annotations = details.constructor.getDeclaredAnnotations();
            details.annotations = annotations;
         }

         ModifierFactory collector = this.collectAnnotations(annotations);
         if (mixinDetails != null) {
            Annotation[] mixinAnnotations = mixinDetails.annotations;
            if (mixinAnnotations == null) {
               mixinAnnotations = mixinDetails.constructor.getDeclaredAnnotations();
               mixinDetails.annotations = mixinAnnotations;
            }

            collector = this.addAnnotations(collector, mixinAnnotations);
         }

         return collector.build();
      } else {
         return new AnnotationMap(6, false);
      }
   }
}
