package unnamed;

public abstract class Presets {
   /**
    * Two holders, each built from its own preset factory singleton.
    */
   public static final LocalValueHolder FIRST = new LocalValueHolder(FirstPresetFactory.INSTANCE);
   public static final LocalValueHolder SECOND = new LocalValueHolder(SecondPresetFactory.INSTANCE);
}
