/*
 * Member scope that yields at most one member for its owner, built with a false or true flag
 * depending on the owner's kind.
 */
package unnamed;

import java.util.List;

public final class MembersProvider extends MemberScopeBase {
   public MembersProvider(ScopeStorage storage, OwnerDescriptor owner) {
      super(storage, owner);
   }

   @Override
   public List getMembers() {
      KindedOwnerDescriptor descriptor = (KindedOwnerDescriptor)this.owner;
      OwnerKind kind = descriptor.kind;
      if (Objects2.areEqual(kind, PlainOwnerKind.INSTANCE)) {
         return CollectionUtils.listOf(SharedHelpers.createMember(descriptor, false));
      } else {
         // Owners of any other kind get the shared empty list.
         return Objects2.areEqual(kind, FlaggedOwnerKind.INSTANCE) ? CollectionUtils.listOf(SharedHelpers.createMember(descriptor, true)) : EmptyLists.EMPTY;
      }
   }
}
