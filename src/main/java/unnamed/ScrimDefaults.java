/*
 * Names the Scrim color token as the default scrim color.
 */
package unnamed;

public abstract class ScrimDefaults {
   public static final ColorToken DEFAULT_SCRIM = ColorToken.Scrim;
}
