package unnamed;

public final class SingleTypeBinding extends FlowDelays {
    public final Class mType;
    public final TypeAdapter mBinding;

    /**
     * The parent is not stored. This instance holds only its one mapping.
     */
    public SingleTypeBinding(FlowDelays parent, Class type, TypeAdapter binding) {
        this.mType = type;
        this.mBinding = binding;
    }

    /**
     * Create and return a new {@link FlowDelays} that has one more mapping than this
     * instance: {@code (subType => binding)}.
     *
     * @param subType type to map
     * @param binding   the binding to map {@code subType} to
     * @return a new type of {@link FlowDelays}
     */
    @Override
    public FlowDelays withSubType(Class subType, TypeAdapter binding) {
        Class<?> type = mType;
        TypeAdapter adapter = mBinding;
        // The result carries this mapping plus (subType => binding).
        return new SubTypeBinding(this, type, adapter, subType, binding);
    }

    @Override
    public TypeAdapter bindingFor(Class type) {
        Class check = mType;
        // Matches by exact class identity, so a subclass of mType gets null.
        var compareResult = type == check;
        TypeAdapter adapter;
        if (compareResult) {
            adapter = mBinding;
        } else {
            adapter = null;
        }
        return adapter;
    }
}
