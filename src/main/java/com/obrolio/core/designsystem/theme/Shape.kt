package com.obrolio.core.designsystem.theme

import unnamed.w19
import unnamed.wo9

// Formas compartidas, de la más pequeña a la más grande: esquinas
// redondeadas de 8, 12, 14, 20 y 28.
val TrnShapes = wo9(
    w19.a(8.0f),
    w19.a(12.0f),
    w19.a(14.0f),
    w19.a(20.0f),
    w19.a(28.0f),
)
