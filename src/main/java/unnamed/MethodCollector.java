/*
 * Collects a class's instance methods into an insertion-ordered map keyed by MethodKey, each entry
 * carrying its annotations. collectMethods runs the mix-in pass first, which may add entries that
 * have annotations but no Method yet. It then walks the class's own methods to fill those entries,
 * add new ones, or swap an abstract method for a concrete one. Both passes change the same map in
 * place.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MethodCollector extends CollectorBase {
    public final MixInSource introspector;
    public final boolean mergeAnnotations;

    public MethodCollector(TypeAnnotationHandler handler, MixInSource parsedPath, boolean mergeAnnotations) {
        super(handler, 0);
        // The mix-in source is kept only when a handler exists; without a handler it is null.
        this.introspector = handler == null ? null : parsedPath;
        this.mergeAnnotations = mergeAnnotations;
    }

    /**
     * Skips static, synthetic and bridge methods, and any method with more than two parameters;
     * for example, a three-argument method is never collected.
     */
    public static boolean isCollectableMethod(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic() && !method.isBridge() && method.getParameterTypes().length <= 2;
    }

    public final void collectMethods(TypeContext context, Class<?> cls, LinkedHashMap<MethodKey, MethodEntry> linkedHashMap, Class<?> mixIn) {
        if (mixIn != null) {
            collectMixInMethods(context, cls, linkedHashMap, mixIn);
        }
        if (cls != null) {
            for (Method method : com.fasterxml.jackson.databind.util.a.n(cls)) {
                if (isCollectableMethod(method)) {
                    MethodKey lastSetter = new MethodKey(method);
                    MethodEntry typedfunction = linkedHashMap.get(lastSetter);
                    // First time this key is seen: annotations are read only when a handler is
                    // present; otherwise the entry gets AnnotationSets.EMPTY.
                    if (typedfunction == null) {
                        TypeAnnotationHandler handler = (TypeAnnotationHandler) this.handler;
                        AnnotationSet annotations;
                        if (handler != null) {
                            annotations = collectAnnotations(method.getDeclaredAnnotations());
                        } else {
                            annotations = AnnotationSets.EMPTY;
                        }
                        linkedHashMap.put(lastSetter, new MethodEntry(context, method, annotations));
                    } else {
                        // When the key has been seen before, its annotations are merged only if
                        // the collector was built with mergeAnnotations set.
                        if (this.mergeAnnotations) {
                            typedfunction.annotations = addAnnotations(typedfunction.annotations, method.getDeclaredAnnotations());
                        }
                        Method setter = typedfunction.method;
                        // A null method marks an entry made by the mix-in pass; that entry takes
                        // this method but keeps the context it was created with.
                        if (setter == null) {
                            typedfunction.method = method;
                        } else if (Modifier.isAbstract(setter.getModifiers()) && !Modifier.isAbstract(method.getModifiers())) {
                            typedfunction.method = method;
                            typedfunction.context = context;
                        }
                    }
                }
            }
        }
    }

    public final void collectMixInMethods(TypeContext context, Class<?> cls, LinkedHashMap<MethodKey, MethodEntry> linkedHashMap, Class<?> mixIn) {
        // With no handler there is nowhere to record annotations, so mix-ins are ignored
        // completely.
        if (((TypeAnnotationHandler) this.handler) == null) {
            return;
        }
        Annotation[] annotationArr = com.fasterxml.jackson.databind.util.a.a;
        List list = Collections.EMPTY_LIST;
        // The list stays empty, and no mix-in methods are read, when mixIn is null, is the target
        // class itself, or is Object.
        if (mixIn != null && mixIn != cls && mixIn != Object.class) {
            ArrayList arrayList = new ArrayList(8);
            list = arrayList;
            com.fasterxml.jackson.databind.util.a.a(mixIn, cls, arrayList);
        }
        List list2 = list;
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            for (Method method : ((Class) it.next()).getDeclaredMethods()) {
                if (isCollectableMethod(method)) {
                    MethodKey lastSetter = new MethodKey(method);
                    MethodEntry typedFunction = linkedHashMap.get(lastSetter);
                    Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                    // Mix-in annotations are always merged into an existing entry, whatever
                    // mergeAnnotations says; a new key gets an entry with a null method for the
                    // class pass to fill.
                    if (typedFunction != null) {
                        typedFunction.annotations = addAnnotations(typedFunction.annotations, declaredAnnotations);
                    } else {
                        linkedHashMap.put(lastSetter, new MethodEntry(context, null, collectAnnotations(declaredAnnotations)));
                    }
                }
            }
        }
    }
}
