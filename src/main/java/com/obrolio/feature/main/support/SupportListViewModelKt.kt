package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Kategoriya

/** Тема обращения, если пользователь её не выбрал. */
val KATEGORIYA_PO_UMOLCHANIYU = Kategoriya.KONSULTACIYA
