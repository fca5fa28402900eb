package com.obrolio.debug

import unnamed.e47
import unnamed.s47

/**
 * Adds no destinations, so the graph stays unchanged.
 */
fun s47.debugScreens(navController: e47) {
}
