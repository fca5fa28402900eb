package com.obrolio.core.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

// Formas compartidas, de la más pequeña a la más grande: esquinas
// redondeadas de 8, 12, 14, 20 y 28.
val TrnShapes = Shapes(
    RoundedCornerShape(8.dp),
    RoundedCornerShape(12.dp),
    RoundedCornerShape(14.dp),
    RoundedCornerShape(20.dp),
    RoundedCornerShape(28.dp),
)
