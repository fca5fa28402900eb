package com.obrolio.core.common.navigation

import androidx.navigation.NavController

/**
 * Шаг «Назад»: выполняется только при наличии записи [NavController.previousBackStackEntry], иначе возвращает `false`.
 */
fun NavController.nazad(): Boolean =
    if (previousBackStackEntry != null) popBackStack() else false
