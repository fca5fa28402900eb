/*
 * Lazily produces descriptor collections for a DescriptorScope, with kind selecting the query.
 * Kind 0 asks the scope's i for everything under fixed KindFilter.m and NameFilters.G filters with
 * the WHEN_GET_ALL_DESCRIPTORS reason. Any other kind returns the collection from the class
 * descriptor's r() cast to Callback3.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class DescriptorsProvider implements Function0 {
    public final int kind;
    public final DescriptorScope owner;

    public DescriptorsProvider(DescriptorScope descriptorScope, int i) {
        this.kind = i;
        this.owner = descriptorScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        DescriptorScope descriptorScope = this.owner;
        switch (i) {
            case 0:
                KindFilter kindFilter = KindFilter.m;
                NameFilters nameFilter = NameFilters.G;
                ProcessContext.a.getClass();
                return descriptorScope.i(kindFilter, nameFilter, LookupReason.WHEN_GET_ALL_DESCRIPTORS);
            default:
                Target target = descriptorScope.g;
                ClassDescriptorImpl classDescriptor = descriptorScope.j;
                // These getClass calls only throw NullPointerException on null; target is not used
                // otherwise.
                target.getClass();
                classDescriptor.getClass();
                Collection collection = ((Callback3) classDescriptor.r()).c();
                collection.getClass();
                return collection;
        }
    }
}
