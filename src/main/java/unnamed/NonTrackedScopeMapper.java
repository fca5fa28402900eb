/*
 * Maps a name to a resolver result by searching the owner's scope with reason
 * FOR_NON_TRACKED_SCOPE. Kind 0 searches functions and any other kind searches properties;
 * createResult pairs the name with what was found.
 */
package unnamed;

public final class NonTrackedScopeMapper implements qn4 {
    public final int kind;
    public final DescriptorResolver owner;

    public NonTrackedScopeMapper(DescriptorResolver descriptorResolver, int n) {
        this.kind = n;
        this.owner = descriptorResolver;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        DescriptorResolver descriptorResolver = this.owner;
        switch (n) {
            default: {
                x27 name = (x27)object;
                if (name != null) return descriptorResolver.createResult(name, descriptorResolver.getScope().findProperties(name, LookupReason.FOR_NON_TRACKED_SCOPE));
                // A null name is reported with code 4 here (8 in the function branch), and the
                // branch then throws a NullPointerException.
                DescriptorResolver.reportNull(4);
                throw null;
            }
            case 0: 
        }
        x27 name = (x27)object;
        if (name != null) return descriptorResolver.createResult(name, descriptorResolver.getScope().findFunctions(name, LookupReason.FOR_NON_TRACKED_SCOPE));
        DescriptorResolver.reportNull(8);
        throw null;
    }
}
