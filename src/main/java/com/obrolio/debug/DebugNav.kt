/*
 * Adds no destinations; the graph builder and the controller go unused.
 */
package com.obrolio.debug

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.debugScreens(navController: NavController) {
}
