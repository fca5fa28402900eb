/*
 * Models a reference type with exactly two type arguments, kept beside the raw class held by
 * ReferenceTypeBase. Its hash is the XOR of the two argument hashes. Equality compares the raw
 * class and both arguments by position, and the signature and name builders write both arguments
 * inside angle brackets. resolveAgainst resolves each argument against the matching argument of
 * another type. It rebuilds the type only when an argument actually changes, through withArguments
 * for the first and withSecondArgument for the second.
 */
package unnamed;

public abstract class GenericPairType
        extends ReferenceTypeBase {
    private static final long serialVersionUID = 1L;

    // First and second type arguments
    public final TypeModel firstArgument;
    public final TypeModel secondArgument;

    public GenericPairType(Class rawClass, TypeBindingSet bindings, TypeModel superClass, TypeModel[] superInterfaces, TypeModel first, TypeModel second, Object valueHandler, Object typeHandler, boolean asStatic) {

        // XOR ignores order, so Map<String,Integer> and Map<Integer,String> get the same hash
        // while equals still tells them apart. A null first or second argument throws
        // NullPointerException here.
        super(rawClass, bindings, superClass, superInterfaces, first.hash ^ second.hash, valueHandler, typeHandler, asStatic);
        firstArgument = first;
        secondArgument = second;
    }


    // Overridden methods

    @Override
    public final TypeModel getSecondArgument() {
        return secondArgument;
    }

    @Override
    public final StringBuilder appendSignatureStart(StringBuilder builder) {
        // This differs from the class part of appendFullSignature only in passing true to
        // appendClassSignature, and it writes no type arguments.
        ReferenceTypeBase.appendClassSignature(rawClass, builder, true);
        return builder;
    }

    @Override
    public final StringBuilder appendFullSignature(StringBuilder builder) {
        ReferenceTypeBase.appendClassSignature(rawClass, builder, false);
        // The output is the raw class, then '<', then both argument signatures written back to
        // back with no separator, then '>' and ';'.
        builder.append('<');
        firstArgument.appendFullSignature(builder);
        secondArgument.appendFullSignature(builder);
        builder.append('>');
        builder.append(';');
        return builder;
    }

    @Override
    public final TypeModel getFirstArgument() {
        return firstArgument;
    }

    @Override
    public final boolean hasUnresolvedParts() {
        // The type is unresolved if the raw part or either argument still has unresolved parts.
        // Evaluation stops at the first true result.
        return super.hasUnresolvedParts()
                || secondArgument.hasUnresolvedParts()
                || firstArgument.hasUnresolvedParts();
    }

    @Override
    public final boolean isGenericType() {
        return true;
    }

    @Override
    public final boolean isParameterized() {
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // An exact class match is required, so two different subclasses are never equal even with
        // the same arguments.
        if (o.getClass() != getClass()) return false;

        GenericPairType t = (GenericPairType) o;

        if (rawClass != t.rawClass) {
            return false;
        }
        return firstArgument.equals(t.firstArgument)
                && secondArgument.equals(t.secondArgument);
    }

    public abstract GenericPairTypeImpl withArguments(TypeModel first);

    @Override
    public final TypeModel resolveAgainst(TypeModel other) {
        // The superclass resolves the raw part first. The arguments are then resolved against the
        // other type's arguments.
        TypeModel resolved = super.resolveAgainst(other);
        TypeModel otherFirst = other.getFirstArgument();
        if (resolved instanceof GenericPairType) {
            // The first argument is resolved only when the intermediate result is still a pair
            // type and the other type has a first argument.
            if (otherFirst != null) {
                TypeModel resolvedFirst = firstArgument;
                resolvedFirst = resolvedFirst.resolveAgainst(otherFirst);
                // Identity comparison means an argument that resolves to the same object counts as
                // unchanged, so no new type is built.
                if (resolvedFirst != firstArgument) {
                    resolved = ((GenericPairType) resolved).withArguments(resolvedFirst);
                }
            }
        }
        TypeModel otherSecond = other.getSecondArgument();
        // The second argument is resolved whatever happened to the first, and it rebuilds from the
        // possibly new type made by withArguments.
        if (otherSecond != null) {
            TypeModel t = secondArgument;
            TypeModel resolvedSecond = t.resolveAgainst(otherSecond);
            if (resolvedSecond != t) {
                return resolved.withSecondArgument(resolvedSecond);
            }
        }
        return resolved;
    }

    @Override
    public final String describeTypeName() {
        StringBuilder builder = new StringBuilder();
        Class rawClass = this.rawClass;
        builder.append(rawClass.getName());
        TypeModel first = firstArgument;
        if (first != null) {
            // Arguments are appended only when the raw class declares exactly two type parameters,
            // giving for example java.util.Map<java.lang.String,java.lang.Integer>. Any other
            // count yields the bare class name.
            int count = rawClass.getTypeParameters().length;
            if (count == 2) {
                builder.append('<');
                // Both arguments are cast to ReferenceTypeBase, so any other TypeModel throws
                // ClassCastException here.
                builder.append(((ReferenceTypeBase) first).describeTypeName());
                builder.append(',');
                builder.append(((ReferenceTypeBase) secondArgument).describeTypeName());

                builder.append('>');
            }
        }
        return builder.toString();
    }
}
