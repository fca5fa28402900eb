/*
 * Base for reflective members that carry a type context and an annotation map. Annotation queries
 * read only that map and answer false or null when no map was given. Subclasses supply the
 * declaring class, the underlying Member, invocation and copies with other annotations.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Member;
import java.util.HashMap;

public abstract class AnnotatedMemberBase extends AnnotatedBase
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final transient TypeContext context;

    public final transient AnnotationMap annotations;

    /**
     * Joins the declaring class's name and the member name with '#', so a method bar declared in
     * class Foo gives "Foo#bar".
     */
    public String getDescription() {
        return getDeclaringClass().getName() + "#" + this.getName();
    }

    /**
     * Only the map's own by-type table is checked, so a null map or a null table gives false
     * rather than throwing.
     */
    public final boolean hasDirectAnnotation(Class acls) {
        if (annotations == null) {
            return false;
        }
        HashMap byType = (HashMap) annotations.annotationsByType;
        return byType == null ? false : byType.containsKey(acls);
    }

    @Override
    public final Annotation findAnnotation(Class acls) {
        return annotations == null ? null : annotations.get(acls);
    }

    @Override
    public final boolean hasAllAnnotations(Class[] annotationTypes) {
        return annotations == null ? false : annotations.hasAnnotations(annotationTypes);
    }

    public AnnotatedMemberBase(TypeContext typeContext, AnnotationMap annotationMap)
    {
        super(0);
        context = typeContext;
        annotations = annotationMap;
    }

    public abstract Class getDeclaringClass();
    public abstract Object invokeOn(Object target);

    public abstract AnnotatedBase withAnnotations(AnnotationMap annotationMap);
    
    // Lets reflection reach the member, forcing access when requested
    public final void makeAccessible(boolean force)
    {
        Member m = getMember();
        // A null member is skipped, so access is adjusted only when a real reflective member
        // exists.
        if (m != null) {
            com.fasterxml.jackson.databind.util.ClassUtil.checkAndFixAccess(m, force);
        }
    }

    public abstract Member getMember();
}
