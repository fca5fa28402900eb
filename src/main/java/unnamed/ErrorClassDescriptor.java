/*
 * Builds the descriptor for an error class. The constructor creates one declared constructor
 * returning an ErrorClass type and registers both with an error member scope named after that
 * constructor. Substitution calls return this descriptor unchanged. A substituted member lookup
 * instead creates a fresh error scope labelled with the mapping's text on every call.
 */
package unnamed;

public final class ErrorClassDescriptor extends ClassDescriptorBase {
    public ErrorClassDescriptor(DescriptorName containerClassId) {
        super(ErrorTypes.errorModule,
                containerClassId,
                ClassModality.OPEN,
                DescriptorKind.CLASS,
                EmptyLists.INSTANCE,
                SourceOrigins.NONE
        );

        EmptyLists emptyList = EmptyLists.INSTANCE;

        // The constructor takes this descriptor as its owner, so it can only be built after
        // super() and is attached through initialize at the end.
        ClassConstructor constructor = new ClassConstructor(this, null, ComposableOwner.EMPTY, true, MemberKind.DECLARATION, DescriptorDefaults.SOURCE);
        constructor.initialize(emptyList, VisibilityKinds.DEFAULT);
        ErrorMemberScope errorScope = ErrorTypes.createErrorScope(ErrorScopeType.SCOPE_FOR_ERROR_CLASS, constructor.getName().identifier, "");

        ErrorClass errorClass = new ErrorClass(ErrorTypes.createErrorTypeConstructor(ErrorKind.ERROR_CLASS), errorScope, ErrorKind.ERROR_CLASS, emptyList, false);

        // Set before initialize so that the constructor handed over already carries its return
        // type.
        constructor.returnType = errorClass;
        // The same constructor is passed both inside the singleton set and as the last argument.
        initialize(errorScope, SetFactory.singletonSet(constructor), constructor);
    }


    @Override
    public final DeclarationNode getMemberScope(TypeReplacer substitutor) {
        // getClass() throws NullPointerException on a null substitutor; this is the only use of
        // the argument.
        substitutor.getClass();
        return this;
    }

    @Override
    public final MemberScopeView getSubstitutedMember(TypeMapping mapping, TypeRefiner refiner) {
        ErrorMemberScope errorScope = ErrorTypes.createErrorScope(ErrorScopeType.SCOPE_FOR_ERROR_CLASS, this.getName().identifier, mapping.toString());
        return errorScope;
    }

    @Override
    public final ClassDeclaration getSubstitutedDescriptor(TypeReplacer substitutor) {
        substitutor.getClass();
        return this;
    }

    @Override
    public final String toString() {
        return this.getName().render();
    }
}
