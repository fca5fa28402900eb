package com.obrolio.core.designsystem.form

/** Digit mask patterns for dates, SNILS and department codes. */
object DigitMasks {
    /**
     * Each `#` holds one digit: DATE 8, SNILS 11, DEP_CODE 6.
     */
    const val DATE = "##.##.####"
    const val SNILS = "###-###-### ##"
    const val DEP_CODE = "###-###"
}
