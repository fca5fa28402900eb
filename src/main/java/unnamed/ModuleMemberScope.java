/*
 * Member scope for a package, built from a PackageMessage. The constructor assembles a
 * ScopeContext from the shared components, name table, type table and requirement table, and hands
 * the proto's function, property and alias lists to the base class. Classifier lookups are
 * recorded with the components' lookup tracker before delegating. Name providers from the
 * components supply extra names for the package id taken from the owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ModuleMemberScope extends MemberScopeBase {
    public final DeclarationOwner containingDeclaration;
    public final String scopeName;
    public final TypedPair2 packageId;

    public ModuleMemberScope(DeclarationOwner containingDeclaration, PackageMessage proto, NameTable nameResolver, VersionInfo metadataVersion, SourceRef source, ScopeComponents components, String str, Function0 function0) {
        // proto.typeTable must be non-null, or Objects.requireNonNull throws NullPointerException
        // before the base is built.
        super(new ScopeContext(components, nameResolver, containingDeclaration, new TypeTableView(Objects.requireNonNull(proto.typeTable)), RequirementTables.from(proto.requirementTable), metadataVersion, source, null, EmptyLists.INSTANCE), proto.functionList, proto.propertyList, proto.aliasList, function0);
        this.containingDeclaration = containingDeclaration;
        this.scopeName = str;
        // containingDeclaration must be a PackageOwner; any other owner fails here with
        // ClassCastException.
        this.packageId = ((PackageOwner) containingDeclaration).packageId;
    }

    @Override // unnamed.MemberScopeBase
    public final ClassifierRef findClassifier(x27 name, LookupReason location) {
        // Recording happens on every call, even when the base lookup then finds nothing.
        LookupRecorder.record(((ScopeComponents) context.components).lookupTracker, location, this.containingDeclaration, name);
        return super.findClassifier(name, location);
    }

    @Override // unnamed.MemberScopeBase
    public final Collection getContributedVariables(DescriptorFilter nameFilter, qn4 filter) {
        Collection contributedVariables = computeDescriptors(nameFilter, filter, LookupReason.WHEN_GET_ALL_DESCRIPTORS);
        Iterable<NameProvider> iterable = ((ScopeComponents) context.components).providers;
        ArrayList arrayList = new ArrayList();
        for (NameProvider provider : iterable) {
            // Each provider's extra names for this package are appended in provider order, then
            // passed together with the computed descriptors to na2.m1.
            sa2.A0((Iterable) provider.extraNames(this.packageId), arrayList);
        }
        return na2.m1(arrayList, contributedVariables);
    }

    @Override // unnamed.MemberScopeBase
    public final void computeNonDeclaredFunctions(ArrayList result, qn4 nameFilter) {
    }

    @Override
    public final NamePair getClassifier(x27 name) {
        return new NamePair(this.packageId, name);
    }

    @Override // unnamed.MemberScopeBase
    public final Set getFunctionNames() {
        // All three name-set methods return the empty set regardless of the proto lists.
        return EmptySets.INSTANCE;
    }

    @Override // unnamed.MemberScopeBase
    public final Set getVariableNames() {
        return EmptySets.INSTANCE;
    }

    @Override // unnamed.MemberScopeBase
    public final Set getClassifierNames() {
        return EmptySets.INSTANCE;
    }

    @Override // unnamed.MemberScopeBase
    public final boolean isFunctionAvailable(x27 name) {
        // A name is available when getClassNames contains it or any provider reports it for this
        // package; with no providers and no class name, the answer is false.
        if (!getClassNames().contains(name)) {
            Iterable<NameProvider> iterable = ((ScopeComponents) context.components).providers;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (NameProvider provider : iterable) {
                    TypedPair2 memberScope = this.packageId;
                    if (provider.hasName(memberScope, name)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return this.scopeName;
    }
}
