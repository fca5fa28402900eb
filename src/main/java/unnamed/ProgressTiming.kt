/*
 * Holds the animation's total length; DEFAULT is 7 × 900 = 6300 ms.
 */
package unnamed

/** Timing of the certificate progress animation: DEFAULT spreads 900 ms over each of its seven steps. */
enum class ProgressTiming(private val totalMs: Long) {
    DEFAULT(7 * 900L);

    fun totalDurationMs(): Long = totalMs
}
