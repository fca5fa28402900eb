package com.obrolio.core.data.edo

/** Утилиты для сессионного конверта СБИСа. */
object SbisSessionEnvelope {
  /**
   * Извлечь SessionId из содержимого конверта: текст декодируется по BOM
   * (или по эвристике UTF-16LE / UTF-8) и обрезается по краям.
   * Пустое содержимое или пустой текст дают null.
   */
  fun sessionId(content: ByteArray): String? {
    if (content.isEmpty()) return null
    val s =
      when {
        content.startsWith(BOM_UTF16_LE) ->
          String(content, 2, content.size - 2, Charsets.UTF_16LE)
        content.startsWith(BOM_UTF16_BE) ->
          String(content, 2, content.size - 2, Charsets.UTF_16BE)
        content.startsWith(BOM_UTF8) ->
          String(content, 3, content.size - 3, Charsets.UTF_8)
        looksLikeUtf16Le(content) -> String(content, Charsets.UTF_16LE)
        else -> String(content, Charsets.UTF_8)
      }.trim()
    if (s.isBlank()) return null
    return s
  }

  private val BOM_UTF16_LE = byteArrayOf(-1, -2)
  private val BOM_UTF16_BE = byteArrayOf(-2, -1)
  private val BOM_UTF8 = byteArrayOf(-17, -69, -65)

  private fun looksLikeUtf16Le(bytes: ByteArray): Boolean {
    if (bytes.size < 2 || bytes.size % 2 != 0) return false
    // Every odd-index byte must be zero, as in ASCII text stored as UTF-16LE: "AB" is 41 00 42 00.
    for (i in 1 until bytes.size step 2) if (bytes[i] != 0.toByte()) return false
    return true
  }

  private fun ByteArray.startsWith(prefix: ByteArray): Boolean {
    // A prefix as long as the whole array does not count, so content that is only a BOM falls
    // through to the heuristic or UTF-8 branch.
    if (size <= prefix.size) return false
    for (i in prefix.indices) if (this[i] != prefix[i]) return false
    return true
  }
}
