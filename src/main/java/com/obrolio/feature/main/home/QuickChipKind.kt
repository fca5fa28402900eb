/*
 * Tells which of the four home-screen quick chips a QuickChip is.
 */
package com.obrolio.feature.main.home

enum class QuickChipKind { Sign, Trips, Mcd, Package }
