package com.obrolio.core.common.navigation

import unnamed.e47

/**
 * Шаг «Назад»: выполняется только при наличии записи [e47.a], иначе возвращает `false`.
 */
fun e47.nazad(): Boolean =
    if (a() != null) f() else false
