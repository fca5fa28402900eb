/*
 * Holds coefficients keyed by solver variable. Slots in the three parallel arrays are handed out
 * from tail, reused after removal, or obtained by doubling the arrays. Adding, putting and
 * removing keep each variable's referenceCount and its registration with the system in step with
 * membership. Each walk stops after size nodes, so lookups by variable or by position take time
 * linear in the row length.
 */
package unnamed;

import java.util.Arrays;

// Sparse row stored as a linked list over parallel arrays, kept ordered by variable id.
public final class SparseRow {
    /**
     * size counts linked entries, and head is the first slot or -1 when the row is empty. tail is
     * the last slot handed out until the arrays fill; then full is set and tail points at the slot
     * to try reusing.
     */
    public int size = 0, capacity = 8, head = -1, tail = -1;
    public int[] variableIds = new int[8], nextIndices = new int[8];
    public float[] values = new float[8];
    public final LinearSystem system;
    public final TokenApi variablePool;
    public boolean full = false;

    public SparseRow(final LinearSystem system, final TokenApi pool) {
        this.system = system; this.variablePool = pool;
    }

    public final void add(final SolverVariable var, final float val, final boolean remove) {
        // Coefficients within 0.001 of zero are dropped, so tiny contributions never create
        // entries.
        if (val > -1E-3F && val < 1E-3F) return;
        final LinearSystem system = this.system;
        if (head == -1) {
            // An empty row starts at slot 0, which is also how slot use restarts after clear.
            head = 0; values[0] = val; variableIds[0] = var.id; nextIndices[0] = -1;
            var.referenceCount++; var.addReference(system); size++;
            if (!full) { tail++; if (tail >= variableIds.length) { full = true; tail = variableIds.length - 1; } }
            return;
        }
        int idx = 0, prev = -1;
        // For an existing variable the value is summed. Otherwise prev ends at the last visited
        // slot with a smaller id, which is the insertion point; e.g. ids 2, 5 and 9 with new id 7
        // leave prev at the slot of 5.
        for (int i = head; i != -1 && idx < size; i = nextIndices[i], idx++) {
            if (variableIds[i] == var.id) {
                float newVal = values[i] + val;
                // A sum that cancels to within 0.001 becomes zero and its entry is unlinked; the
                // remove flag decides whether the system is told too.
                if (newVal > -1E-3F && newVal < 1E-3F) newVal = 0F;
                values[i] = newVal;
                if (newVal == 0F) {
                    if (i == head) head = nextIndices[i];
                    else nextIndices[prev] = nextIndices[i];
                    if (remove) var.removeReference(system);
                    if (full) tail = i; var.referenceCount--; size--;
                }
                return;
            }
            if (variableIds[i] < var.id) prev = i;
        }
        // Once the arrays have been filled, a freed slot at the tail is reused.
        int newIdx = tail + 1;
        // If that tail slot is still live, newIdx is pushed past the end, which sends the code to
        // the freed-slot scan or to growth.
        if (full) newIdx = variableIds[tail] != -1 ? variableIds.length : tail;
        if (newIdx >= variableIds.length && size < variableIds.length) {
            for (int j = 0; j < variableIds.length; j++) if (variableIds[j] == -1) { newIdx = j; break; }
        }
        if (newIdx >= variableIds.length) {
            // Example: with 8 slots all live, capacity becomes 16, the entry lands in slot 8, and
            // tail, set to 7 here, advances to 8.
            newIdx = variableIds.length; capacity *= 2; full = false; tail = newIdx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[newIdx] = var.id; values[newIdx] = val;
        if (prev != -1) { nextIndices[newIdx] = nextIndices[prev]; nextIndices[prev] = newIdx; }
        else { nextIndices[newIdx] = head; head = newIdx; }
        var.referenceCount++; var.addReference(system); size++;
        if (!full) tail++;
        if (tail >= variableIds.length) { full = true; tail = variableIds.length - 1; }
    }

    public final void clear() {
        // Each live variable is looked up by id in the pool and deregistered from the system, and
        // null pool entries are skipped. The arrays keep their contents.
        for (int i = head, idx = 0; i != -1 && idx < size; i = nextIndices[i], idx++) {
            final SolverVariable v = ((SolverVariable[]) variablePool.variables)[variableIds[i]];
            if (v != null) v.removeReference(system);
        }
        head = -1; tail = -1; full = false; size = 0;
    }

    public final float getValue(final SolverVariable var) {
        int i = head, idx = 0;
        for (; i != -1 && idx < size; i = nextIndices[i], idx++)
            if (variableIds[i] == var.id) return values[i];
        return 0F;
    }

    public final int getCount() { return size; }

    /**
     * Positions count along the linked order, so pos 0 is the lowest id; a position out of range
     * gives null.
     */
    public final SolverVariable getVariableAt(final int pos) {
        int i = head, idx = 0;
        for (; i != -1 && idx < size; i = nextIndices[i], idx++)
            if (idx == pos) return ((SolverVariable[]) variablePool.variables)[variableIds[i]];
        return null;
    }

    public final float getValueAt(final int pos) {
        int i = head, idx = 0;
        for (; i != -1 && idx < size; i = nextIndices[i], idx++)
            if (idx == pos) return values[i];
        return 0F;
    }

    public final void put(final SolverVariable var, final float val) {
        // Unlike add, put has no small-value threshold: only an exact zero removes the entry, and
        // an existing value is overwritten rather than summed.
        if (val == 0F) { remove(var, true); return; }
        final LinearSystem system = this.system;
        if (head == -1) {
            head = 0; values[0] = val; variableIds[0] = var.id; nextIndices[0] = -1;
            var.referenceCount++; var.addReference(system); size++;
            if (!full) { tail++; if (tail >= variableIds.length) { full = true; tail = variableIds.length - 1; } }
            return;
        }
        int idx = 0, prev = -1;
        for (int i = head; i != -1 && idx < size; i = nextIndices[i], idx++) {
            if (variableIds[i] == var.id) { values[i] = val; return; }
            if (variableIds[i] < var.id) prev = i;
        }
        int newIdx = tail + 1;
        if (full) newIdx = variableIds[tail] != -1 ? variableIds.length : tail;
        if (newIdx >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) if (variableIds[i] == -1) { newIdx = i; break; }
        }
        if (newIdx >= variableIds.length) {
            newIdx = variableIds.length; capacity *= 2; full = false; tail = newIdx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[newIdx] = var.id; values[newIdx] = val;
        if (prev != -1) { nextIndices[newIdx] = nextIndices[prev]; nextIndices[prev] = newIdx; }
        else { nextIndices[newIdx] = head; head = newIdx; }
        var.referenceCount++; var.addReference(system); size++;
        if (!full) tail++;
        if (size >= variableIds.length) full = true;
        if (tail >= variableIds.length) { full = true; tail = variableIds.length - 1; }
    }

    /**
     * Setting the slot's id to -1 lets the free-slot scan find it, and when the arrays are full
     * the freed slot becomes tail. Returns the removed coefficient, or 0 when the variable is
     * absent.
     */
    public final float remove(final SolverVariable var, final boolean remove) {
        int i = head;
        if (i == -1) return 0F;
        int idx = 0, prev = -1;
        for (int j = i; j != -1 && idx < size; j = nextIndices[j], idx++) {
            if (variableIds[j] == var.id) {
                if (j == head) head = nextIndices[j];
                else nextIndices[prev] = nextIndices[j];
                if (remove) var.removeReference(system);
                var.referenceCount--; size--; variableIds[j] = -1;
                if (full) tail = j;
                return values[j];
            }
            prev = j;
        }
        return 0F;
    }

    @Override
    public final String toString() {
        String str = "";
        int i = head, idx = 0;
        // Each entry appends " -> ", passes the value and " : " to appendFloatString, then appends
        // the variable from the pool.
        for (; i != -1 && idx < size; i = nextIndices[i], idx++)
            str = TextUtil.builderOf(StaticHelpers.appendFloatString(TextUtil.builderOf(str.concat(" -> ")), values[i], " : ")).append(((SolverVariable[]) variablePool.variables)[variableIds[i]]).toString();
        return str;
    }
}
