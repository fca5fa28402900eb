/*
 * Suspend function object whose variant picks one of two operations on the same item list against
 * the repository. Variant 0 joins one transformed entry per item, expands the items query template
 * with it, runs the query on the IO dispatcher with the items as arguments, and returns the mapped
 * rows. Any other variant hands the items to repository.execute through an ItemsBinder and returns
 * Unit. An empty list makes both variants return without touching the repository.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CapturedValue
import unnamed.ItemsBinder

class LoadItemsCoroutine(
    private val items: ArrayList<String>,
    private val repository: RepositoryHolder,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any {
        when (variant) {
            0 -> {
                if (items.isEmpty()) return emptyList<String>()
                val separatorBytes = byteArrayOf(44, 84, 107, 61, -123)
                // One skip of 4 over five bytes keeps only the first byte, so the separator is a
                // single byte.
                val separatorSkips = listOf(4)
                val separatorChars = ArrayList<Byte>()
                var separatorIndex = 0
                var separatorSkip = 0
                // Takes one byte, then skips the listed number of filler bytes.
                while (separatorIndex < 5) {
                    separatorChars.add(separatorBytes[separatorIndex])
                    separatorIndex += 1
                    if (separatorSkip < separatorSkips.size) {
                        separatorIndex += separatorSkips[separatorSkip]
                        separatorSkip++
                    }
                }
                // Each item yields exactly one joined entry, so the entry count matches the
                // argument count built from the same list below.
                val placeholders = items.joinToString(
                    String(separatorChars.toByteArray(), Charsets.UTF_8),
                    transform = SharedLambdas.JOIN_TRANSFORM,
                )
                val template = QueryTemplates.ITEMS_QUERY
                val markerBytes = byteArrayOf(42, -8, -82, 118, 20)
                // Same one-byte extraction as the separator; the result is passed to expand
                // together with the joined entries.
                val markerSkips = listOf(4)
                val markerChars = ArrayList<Byte>()
                var markerIndex = 0
                var markerSkip = 0
                while (markerIndex < 5) {
                    markerChars.add(markerBytes[markerIndex])
                    markerIndex += 1
                    if (markerSkip < markerSkips.size) {
                        markerIndex += markerSkips[markerSkip]
                        markerSkip++
                    }
                }
                val query = TemplateExpander.expand(
                    template,
                    String(markerChars.toByteArray(), Charsets.UTF_8),
                    true,
                    CapturedValue(placeholders, 3),
                )
                val args = items.toTypedArray()
                val mapper = SharedLambdas.ROW_MAPPER
                // A null result from the query block becomes an empty list, so callers never
                // receive null.
                val rows = withContext(
                    Dispatchers.IO,
                    QueryBlock(repository, query, args, mapper, null) as suspend CoroutineScope.() -> List<*>?,
                )
                return rows ?: emptyList<String>()
            }

            else -> {
                // An empty list skips the call, and Unit is returned either way.
                if (items.isNotEmpty()) {
                    repository.execute(ItemsBinder(items, 5))
                }
                return Unit
            }
        }
    }
}
