/*
 * Appends one slot value to the group that an anchor points to, and only while the slot writer is
 * not inserting. The writer's current and end indexes are moved to the insert position, the
 * anchor's group is updated with 1, the value is stored there, and the saved indexes are then
 * restored.
 */
package unnamed;

public final class AppendSlotOperation
extends Operation {
    public static final AppendSlotOperation INSTANCE = new AppendSlotOperation(0, 2, 1);

    public AppendSlotOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void apply(OperationArgs operationArgs, ApplyContext applyContext, SlotWriter slotWriter, ChangeList changeList, ScopeHolder scopeHolder) {
        OperationArgs operationArgs2 = operationArgs;
        ChangeList changeList2 = changeList;
        Anchor anchor = (Anchor)operationArgs2.get(0);
        Object object = operationArgs2.get(1);
        // A RememberObserver value is added to both the change list's observers set and its
        // abandons list.
        if (object instanceof RememberObserver) {
            RememberObserver rememberObserver = (RememberObserver)object;
            ((ObserverSet)changeList2.observers).add(rememberObserver);
            ((ObserverList)changeList2.abandons).add(rememberObserver);
        }
        if (slotWriter.insertCount != 0) {
            PreconditionsKt.fail("Can only append a slot if not current inserting");
        }
        // The current and end indexes are saved here because the steps below overwrite them.
        int n = slotWriter.currentIndex;
        int n2 = slotWriter.endIndex;
        int n3 = slotWriter.indexOf(anchor);
        int[] nArray = slotWriter.groups;
        int n4 = slotWriter.groupIndexOf(n3 + 1);
        int n5 = slotWriter.findInsertIndex(n4, nArray);
        slotWriter.currentIndex = n5;
        slotWriter.endIndex = n5;
        slotWriter.updateGroup(1, n3);
        // Saved positions at or past the insert index are moved up by one. For example, a saved
        // current index of 5 with an insert index of 5 is restored as 6.
        if (n >= n5) {
            n++;
            n2++;
        }
        slotWriter.slots[n5] = object;
        slotWriter.currentIndex = n;
        slotWriter.endIndex = n2;
    }
}
