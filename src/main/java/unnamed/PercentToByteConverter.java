package unnamed;

/**
 * A value source which scales a percentage from the wrapped source to the 0-255 range.
 */
public final class PercentToByteConverter extends ValueSource2 {

  public final ValueSource2 source;

  public PercentToByteConverter(ValueSource2 source) {
    this.source = source;
  }

  @Override
  public Object evaluate(ValueContext context) {
    final Float sourceValue = (Float) source.evaluate(context);
    // A null source value passes through as null.
    return (sourceValue == null) ? null : convert(sourceValue);
  }

  /**
   * Example: 100 gives 255 and 50 gives 127.5. There is no rounding or clamping, so values outside
   * 0-100 leave 0-255.
   */
  private static float convert(float opacityPercent) {
    return 2.55f * opacityPercent;
  }
}
