package com.obrolio.core.common.navigation

import androidx.navigation.NavController as e47

/**
 * Шаг «Назад»: выполняется только при наличии записи [e47.previousBackStackEntry], иначе возвращает `false`.
 */
fun e47.nazad(): Boolean =
    if (previousBackStackEntry != null) popBackStack() else false
