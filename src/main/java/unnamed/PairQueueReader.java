/*
 * Looks at the head of a shared string queue without removing it, and turns that entry into a pair
 * when it splits into exactly two parts.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class PairQueueReader {
    public static WeakReference cachedPattern;
    public PairStore store;

    public final synchronized Pair peekPair() {
        String nextString;
        PairStore pairStore = this.store;
        // Locks the deque itself so the peek cannot race with other code that locks it. The lock
        // is released before parsing.
        synchronized ((ArrayDeque) pairStore.queue) {
            nextString = (String) ((ArrayDeque) pairStore.queue).peek();
        }
        Pattern pattern = Pair.PATTERN;
        boolean empty = TextUtils.isEmpty(nextString);
        Pair pair = null;
        if (!empty) {
            // Queued entries have the form "first!second"
            String[] parts = nextString.split("!", -1);
            // Limit -1 keeps trailing empty parts, so "a!" gives ("a", "") and yields a pair,
            // while "a!b!c" gives three parts and returns null. An empty queue or an empty head
            // also returns null.
            if (parts.length == 2) {
                pair = new Pair(parts[0], parts[1]);
            }
        }
        return pair;
    }
}
