/*
 * The two kinds of action item: received or viewed.
 */
package com.obrolio.feature.main.home

enum class ActionKind { Received, Viewed }
