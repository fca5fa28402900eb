/*
 * Finds the largest extent among a container's children and returns it as a Float. Index 0 reads
 * each child's own extent, and any other index reads the extent of the child's placement. An empty
 * child list yields 0.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class MaxFinder implements Function0 {
   public final int index;
   public final ChildContainer owner;

   public MaxFinder(ChildContainer owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      float fallback = 0.0F;
      Object best = null;
      // Scanning starts at 1 because the first child already seeds best.
      int position = 1;
      ChildContainer owner = this.owner;
      switch (index) {
         case 0: {
            ArrayList children = (ArrayList) owner.children;
            if (!children.isEmpty()) {
               best = children.get(0);
               float bestExtent = ((ChildHolder) best).child.getExtent();
               int last = children.size() - 1;
               if (1 <= last) {
                  while (true) {
                     Object candidate = children.get(position);
                     float extent = ((ChildHolder) candidate).child.getExtent();
                     // Only a strictly larger extent replaces best, so ties keep the earliest
                     // child. Example: extents [3, 7, 7, 5] pick the second child and return 7.
                     // Float.compare ranks NaN above all values, so a NaN extent wins once it is
                     // seen.
                     if (Float.compare(bestExtent, extent) < 0) {
                        best = candidate;
                        bestExtent = extent;
                     }
                     if (position == last) {
                        break;
                     }
                     position++;
                  }
               }
            }
            ChildHolder holder = (ChildHolder) best;
            // The extent is read again from the chosen holder; with no children the fallback 0 is
            // returned.
            return holder != null ? holder.child.getExtent() : fallback;
         }
         default: {
            ArrayList children = (ArrayList) owner.children;
            if (!children.isEmpty()) {
               best = children.get(0);
               // Same scan as case 0, but measured on each child's placement.
               float bestExtent = ((ChildHolder) best).child.placement.getExtent();
               int last = children.size() - 1;
               if (1 <= last) {
                  while (true) {
                     Object candidate = children.get(position);
                     float extent = ((ChildHolder) candidate).child.placement.getExtent();
                     if (Float.compare(bestExtent, extent) < 0) {
                        best = candidate;
                        bestExtent = extent;
                     }
                     if (position == last) {
                        break;
                     }
                     position++;
                  }
               }
            }
            ChildHolder holder = (ChildHolder) best;
            return holder != null ? holder.child.placement.getExtent() : fallback;
         }
      }
   }
}
