/*
 * Defines named palette colors, each built from a hex literal passed to u28.d; TrnTheme maps eight
 * of them onto Material color roles.
 */
package com.obrolio.core.designsystem.theme

import unnamed.u28

// Violeta de marca (acento principal)
val Violet600 = u28.d(0xFF7C3AED)
val Violet500 = u28.d(0xFF8B5CF6)
val Violet100 = u28.d(0xFFEDE9FE)
/**
 * TrnTheme pairs Violet600 and Violet50 as primary and primaryContainer.
 */
val Violet50  = u28.d(0xFFF5F3FF)

// Grises (base Tailwind slate, neutros azulados)
val Slate900 = u28.d(0xFF0F172A)
val Slate700 = u28.d(0xFF334155)
val Slate500 = u28.d(0xFF64748B)
val Slate400 = u28.d(0xFF94A3B8)
val Slate300 = u28.d(0xFFCBD5E1)
val Slate200 = u28.d(0xFFE2E8F0)
val Slate100 = u28.d(0xFFF1F5F9)
val Slate50  = u28.d(0xFFF8FAFC)

// Semánticos
val Green700 = u28.d(0xFF15803D)
val Green600 = u28.d(0xFF16A34A)
val Green100 = u28.d(0xFFDCFCE7)
val Green50  = u28.d(0xFFF0FDF4)
val Amber700 = u28.d(0xFFB45309)
val Amber50  = u28.d(0xFFFEF3C7)
val Blue700  = u28.d(0xFF1D4ED8)
val Blue50   = u28.d(0xFFDBEAFE)
val Orange700 = u28.d(0xFFC2410C)
val Orange50 = u28.d(0xFFFFEDD5)
val Red600   = u28.d(0xFFDC2626)
/**
 * TrnTheme uses White for onPrimary, background, surface and onError.
 */
val White    = u28.d(0xFFFFFFFF)
