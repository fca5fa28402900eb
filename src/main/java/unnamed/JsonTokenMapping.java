/*
 * Maps each JsonValueKind ordinal to a switch case number: NULL to 1, NUMBER to 2 and STRING to 3,
 * with every other kind left at 0.
 */
package unnamed;

public abstract class JsonTokenMapping
{
   public static final int[] $SwitchMap$unnamed$JsonValueKind = new int[JsonValueKind.values().length];

   static {
      // A missing constant leaves its slot at 0 instead of failing class loading.
      try {
         $SwitchMap$unnamed$JsonValueKind[JsonValueKind.NULL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonValueKind[JsonValueKind.NUMBER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonValueKind[JsonValueKind.STRING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
