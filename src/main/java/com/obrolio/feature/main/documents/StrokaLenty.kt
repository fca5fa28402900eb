package com.obrolio.feature.main.documents

/** Строка ленты: заголовок и служебная строка. */
data class StrokaLenty(val zagolovok: String, val sluzhebnaya: String)
