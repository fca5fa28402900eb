/*
 * Candidate provider that records one pending pool position and later releases slots from it;
 * accepts must run before getCandidates, and -1 marks that nothing is pending.
 */
package unnamed;

public final class PendingSeekTask extends CandidateProvider {
   public long pendingPosition = -1L;
   public SuspendedEntry pendingEntry;
   @Override
   public final boolean accepts(SlotPool pool) {
      IndexedSlotPool indexedPool = (IndexedSlotPool)pool;
      // A second accepts before getCandidates is refused; otherwise the pool's minPosition is
      // lowered to the current position if it was higher.
      if (this.pendingPosition >= 0L) {
         return false;
      } else {
         long position = indexedPool.position;
         if (position < indexedPool.minPosition) {
            indexedPool.minPosition = position;
         }

         this.pendingPosition = position;
         return true;
      }
   }

   @Override
   public final Continuation2[] getCandidates(SlotPool pool) {
      IndexedSlotPool indexedPool = (IndexedSlotPool)pool;
      long position = this.pendingPosition;
      this.pendingPosition = -1L;
      this.pendingEntry = null;
      return indexedPool.releaseFrom(position);
   }
}
