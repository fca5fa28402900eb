/*
 * Lazy computations for a package view, chosen by kind and run against its owner. Kind 0 collects
 * the package's fragments into a new list. Kind 1 asks FragmentLookup for them. The default kind
 * builds the package's member scope from the owner's cached fragments and emptiness flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ScopeSupplier implements Function0 {
    public final int kind;
    public final LazyPackageView owner;

    public ScopeSupplier(LazyPackageView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int selected = this.kind;
        LazyPackageView owner = this.owner;
        switch (selected) {
            case 0: {
                // Checks the module before its fragment provider is read.
                owner.module.assertValid();
                FragmentProvider provider = (FragmentProvider) owner.module.fragmentProvider.getValue();
                ArrayList fragments = new ArrayList<>();
                provider.collectFragments(owner.fqName, fragments);
                return fragments;
            }
            case 1:
                owner.module.assertValid();
                return FragmentLookup.packageFragments((FragmentProvider) owner.module.fragmentProvider.getValue(), owner.fqName);
            default:
                ScopeNode scope;
                // An empty package gets the shared empty scope, so no fragment list is needed.
                if ((Boolean) LazyValues.get(owner.emptyValue, LazyPackageView.PROPERTIES[1])) {
                    scope = EmptyScopes.EMPTY;
                } else {
                    List fragmentDescriptors = (List) LazyValues.get(owner.fragmentsValue, LazyPackageView.PROPERTIES[0]);
                    // Sized to the fragment count when it is known, or to 10 otherwise.
                    ArrayList arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(fragmentDescriptors, 10));
                    for (PackageFragment element : (Iterable<PackageFragment>) fragmentDescriptors) {
                        arrayList.add(element.getNavigator());
                    }
                    // Adds a scope for subpackages after the fragments' own scopes, so fragment
                    // members come first.
                    ArrayList filteredList = ListOps.plusElement(arrayList, new SubpackageScope(owner.module, owner.fqName));
                    // The description names the package and module, which helps identify this
                    // scope when debugging.
                    scope = CombinedScopes.create(
                        "package view scope for " + owner.fqName + " in " + owner.module.getName(),
                        filteredList
                    );
                }
                return scope;
        }
    }
}
