/*
 * Declaration contract exposing visibility, the expect, actual and external flags, and the module
 * that contains the declaration.
 */
package unnamed;

public interface VisibilityDeclaration extends NonRootDeclaration, VisibleDeclaration {
   boolean isExpect();

   boolean isActual();

   @Override
   VisibilityValue getVisibility();

   boolean isExternal();

   ModuleDeclaration getContainingModule();
}
