package com.obrolio.debug

import androidx.navigation.NavController as e47
import androidx.navigation.NavGraphBuilder as s47

/**
 * Adds no destinations, so the graph stays unchanged.
 */
fun s47.debugScreens(navController: e47) {
}
