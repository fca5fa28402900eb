/*
 * Base for annotated members with indexed children, each with its own type, element class and
 * optional annotations; subclasses supply arity, types and construction, and createChildRef
 * combines them into an IndexedParameter.
 */
package unnamed;

public abstract class AbstractIndexedNode extends AnnotatedMemberBase {
   private static final long serialVersionUID = 1L;
   public final AnnotationMap[] slots;
   public AbstractIndexedNode(TypeContext context, AnnotationMap annotations, AnnotationMap[] slots) {
      super(context, annotations);
      this.slots = slots;
   }

   public abstract int getArity();

   public abstract ResolvedType getFieldType(int index);

   public abstract Class getElementClass(int index);

   public abstract Object getDefaultValue();

   public abstract Object createFromArray(Object[] args);

   public abstract Object createFromValue(Object arg);

   public final IndexedParameter createChildRef(int index) {
      ResolvedType type = this.getFieldType(index);
      AnnotationMap[] maps = this.slots;
      AnnotationMap annotations;
      // A null slots array or an index outside it yields null annotations instead of an exception;
      // the type is still resolved through getFieldType.
      if (maps != null && index >= 0 && index < maps.length) {
         annotations = maps[index];
      } else {
         annotations = null;
      }

      return new IndexedParameter(this, type, this.context, annotations, index);
   }
}
