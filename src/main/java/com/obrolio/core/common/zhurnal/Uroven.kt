package com.obrolio.core.common.zhurnal

/** Уровень события. */
enum class Uroven { INFO, WARN }
