/*
 * Converts between dp, sp and pixel values using the density and font scale that implementers
 * supply. Pixel conversions scale by density; sp conversions at a font scale of 1.03 or more go
 * through a nonlinear FontScaleConverter when one exists, and otherwise scale linearly. Packed
 * sizes keep width in the upper 32 bits and height in the lower, with one special value passed
 * through unchanged.
 */
package unnamed;

public interface UnitConverter {
  float getDensity();

  float getFontScale();

  default float dpToPx(float dp) {
    return getDensity() * dp;
  }

  /**
   * A non-sp unit is reported, but conversion still proceeds: sp becomes dp through the font
   * scale, then pixels through density.
   */
  default float toPx(long sp) {
    long unitTypeOf = TextUnit.unitTypeOf(sp);
    if (!UnitTypes.isSame(unitTypeOf, 4294967296L)) {
      ErrorReporter.report("Only Sp can convert to Px");
    }
    return dpToPx(spToPx(sp));
  }

  default long dpToSp(float dp) {
    float[] scaleKeys = FontScaleConverters.scaleKeys;
    float fontScale = getFontScale();
    // Below 1.03 the division is linear, so 16 dp at scale 1.0 gives 16 sp; at or above it the
    // converter for that scale is used when one is found.
    if (fontScale >= 1.03f) {
      FontScaleConverter converter = FontScaleConverters.forScale(getFontScale());
      return TextUnits.pack(4294967296L, converter != null ? converter.convertDpToSp(dp) : dp / getFontScale());
    }
    return TextUnits.pack(4294967296L, dp / getFontScale());
  }

  default float spToPx(long sp) {
    long unitTypeOf = TextUnit.unitTypeOf(sp);
    if (!UnitTypes.isSame(unitTypeOf, 4294967296L)) {
      ErrorReporter.report("Only Sp can convert to Px");
    }
    float[] scaleKeys = FontScaleConverters.scaleKeys;
    float fontScale = getFontScale();
    if (fontScale >= 1.03f) {
      FontScaleConverter converter = FontScaleConverters.forScale(getFontScale());
      return converter == null ? TextUnit.floatValueOf(sp) * getFontScale() : converter.convertSpToDp(TextUnit.floatValueOf(sp));
    }
    return TextUnit.floatValueOf(sp) * getFontScale();
  }

  default float pxToDp(int px) {
    return px / getDensity();
  }

  default int roundToPx(float dp) {
    float dpToPx = dpToPx(dp);
    // Either infinity maps to Integer.MAX_VALUE; finite values round half up, so 1.5 px gives 2.
    if (Float.isInfinite(dpToPx)) {
      return Integer.MAX_VALUE;
    }
    return Math.round(dpToPx);
  }

  default float toDp(float px) {
    return px / getDensity();
  }

  default long toDpSize(long j) {
    // The special value skips conversion; otherwise width comes from the upper 32 bits and height
    // from the lower, each divided by density, so 20 by 40 px at density 2 gives 10 by 20 dp.
    if (j != 9205357640488583168L) {
      return ByteReader.packFloats(toDp(Float.intBitsToFloat((int) (j >> 32))), toDp(Float.intBitsToFloat((int) (j & 4294967295L))));
    }
    return 9205357640488583168L;
  }

  default long toPxSize(long dpSize) {
    if (dpSize != 9205357640488583168L) {
      float dpToPx = dpToPx(DpSizes.width(dpSize));
      float dpToPx2 = dpToPx(DpSizes.height(dpSize));
      // Repacks the raw float bits with width in the upper half; the mask stops the height bits
      // from sign-extending into it.
      return (Float.floatToRawIntBits(dpToPx2) & 4294967295L) | ((long) Float.floatToRawIntBits(dpToPx) << 32);
    }
    return 9205357640488583168L;
  }

  default long pxToSp(float px) {
    // Goes through dp so the font-scale rules of dpToSp apply.
    return dpToSp(toDp(px));
  }
}
