/*
 * Holds one reflected parameter's type, raw annotation array, optional name and vararg flag, and
 * answers annotation queries by passing that array to AnnotationLookup. The constructor and
 * findAnnotation both call getClass on an argument, so a null annotations array or lookup key
 * throws NullPointerException at once.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class AnnotatedParameter extends ReflectedElement implements ParameterElement {
  public final ReflectedType type;
  public final Annotation[] annotations;
  public final String name;
  public final boolean isVararg;

  @Override
  public Collection<ReflectedAnnotation> getAnnotations() {
    return AnnotationLookup.getAnnotations(annotations);
  }

  @Override
  public ReflectedAnnotation findAnnotation(TypedPair2 pair) {
    pair.getClass();
    return AnnotationLookup.findAnnotation(annotations, pair);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    StringBuilders.appendClassName(AnnotatedParameter.class, builder, ": ");
    // Vararg parameters get a 'vararg ' prefix, and a present name goes through Names.identifier
    // before the colon and type.
    return builder.append(isVararg ? "vararg " : "")
        .append(name == null ? null : Names.identifier(name))
        .append(": ")
        .append(type)
        .toString();
  }

  public AnnotatedParameter(ReflectedType type, Annotation[] annotations, String name, boolean vararg) {
    super();
    annotations.getClass();
    this.type = type;
    this.annotations = annotations;
    this.name = name;
    isVararg = vararg;
  }
}
