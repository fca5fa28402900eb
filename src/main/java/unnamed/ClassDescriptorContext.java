/*
 * Holds a class prototype and its enclosing context, and at construction derives a name pair from
 * the resolver and the proto's name index, plus the kind and inner flag decoded from the proto's
 * flags; describe returns what that name pair resolves.
 */
package unnamed;

public final class ClassDescriptorContext extends CachedStatement
{
	public final ClassProto classProto;
    public final ClassDescriptorContext outerContext;

    public final NamePair nameResolver;
    public final ClassKind kind2;
    public final boolean isInner;

	public ClassDescriptorContext(ClassProto classProto, FlowSource nameResolver, Database statement, Statement prefix, 
	        ClassDescriptorContext outerContext) {
		super(nameResolver, statement, prefix);
		this.classProto = classProto;
		this.outerContext = outerContext;
		this.nameResolver = NamePairs.of(nameResolver, classProto.nameIndex);
        final ClassKind proto_kind = (ClassKind) DescriptorFlags.KIND.get(classProto.flags);
        // A flags value with no kind set yields null and is treated as CLASS.
        this.kind2 = proto_kind != null ? proto_kind : ClassKind.CLASS;
        this.isInner = DescriptorFlags.INNER.get(classProto.flags);
	}

    @Override
    public TypedPair2 describe() {
        return this.nameResolver.resolve();
    }
}
