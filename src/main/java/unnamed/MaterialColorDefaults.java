/*
 * Builds the date picker color scheme from the theme data provided in the current composition. The
 * scheme is cached on that ThemeData, so it is built once per theme data object and reused after
 * that. Each branch opens its own uniquely keyed composer group and closes it before returning,
 * which keeps the group structure balanced on both paths. The class also holds a shared year range
 * with bounds 1900 and 2100, and a default Analytics instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class MaterialColorDefaults {
   public static final DateRange YEAR_RANGE = new DateRange(1900, 2100, 1);
   public static final Analytics defaultInstance = new Analytics();

   public static PickerColorScheme colorScheme(Composer composer) {
      CompositionKey themeKey = ThemeColorReader.LOCAL_THEME;
      ComposerImplementation composerImpl = (ComposerImplementation) composer;
      // The theme is read from the composition through LOCAL_THEME, so the scheme follows whatever
      // theme the caller is composed under.
      ThemeData themeData = (ThemeData) composerImpl.consume(themeKey);
      PickerColorScheme cached = themeData.cachedColorScheme;
      // A null cache means this ThemeData has never built a scheme. Later calls with the same
      // ThemeData take the else branch.
      if (cached == null) {
         // The build path and the cached path use different group keys, so the composer can tell
         // them apart when the branch changes between compositions.
         composerImpl.startGroup(642416503);
         long primary = ThemeColorReader.colorFor(themeData, ColorTokens.primary);
         long onPrimary = ThemeColorReader.colorFor(themeData, ColorTokens.onPrimary);
         long primaryContainer = ThemeColorReader.colorFor(themeData, ColorTokens.primaryContainer);
         long onPrimaryContainer = ThemeColorReader.colorFor(themeData, ColorTokens.onPrimaryContainer);
         long secondary = ThemeColorReader.colorFor(themeData, ColorTokens.secondary);
         ColorRole surfaceRole = ColorTokens.surface;
         long surface = ThemeColorReader.colorFor(themeData, surfaceRole);
         // Each disabled variant is the same role color with its alpha set to 0.38.
         long surfaceDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, surfaceRole), 0.38F);
         ColorRole onSurfaceRole = ColorTokens.onSurface;
         long onSurface = ThemeColorReader.colorFor(themeData, onSurfaceRole);
         ColorRole errorRole = ColorTokens.error;
         long error = ThemeColorReader.colorFor(themeData, errorRole);
         long errorDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, errorRole), 0.38F);
         ColorRole errorContainerRole = ColorTokens.errorContainer;
         long errorContainer = ThemeColorReader.colorFor(themeData, errorContainerRole);
         long errorContainerDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, errorContainerRole), 0.38F);
         ColorRole outlineRole = ColorTokens.outline;
         long outline = ThemeColorReader.colorFor(themeData, outlineRole);
         long outlineDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, outlineRole), 0.38F);
         ColorRole backgroundRole = ColorTokens.background;
         long background = ThemeColorReader.colorFor(themeData, backgroundRole);
         long backgroundDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, backgroundRole), 0.38F);
         ColorRole surfaceTintRole = ColorTokens.surfaceTint;
         long surfaceTint = ThemeColorReader.colorFor(themeData, surfaceTintRole);
         long surfaceTintDisabled = ColorAlphaUtil.withAlpha(ThemeColorReader.colorFor(themeData, surfaceTintRole), 0.38F);
         long onSurfaceVariant = ThemeColorReader.colorFor(themeData, onSurfaceRole);
         long inverseSurface = ThemeColorReader.colorFor(themeData, ColorTokens.inverseSurface);
         long inverseOnSurface = ThemeColorReader.colorFor(themeData, ColorTokens.inverseOnSurface);
         long inversePrimary = ThemeColorReader.colorFor(themeData, ColorTokens.inversePrimary);
         // The text color comes from the typography tokens, not from the color roles.
         long typography = ThemeColorReader.colorFor(themeData, TypographyTokens.textColor);
         ShapeSet shapes = ShapeResolver.resolve(themeData, composerImpl);
         // Assigning to cachedColorScheme and keeping the result in scheme in one step caches it
         // for later calls. The constructor takes inversePrimary before inverseOnSurface, which
         // differs from the order of the locals above, so keep that order if you change it.
         PickerColorScheme scheme = themeData.cachedColorScheme = new PickerColorScheme(
            primary,
            onPrimary,
            primaryContainer,
            onPrimaryContainer,
            secondary,
            surface,
            surfaceDisabled,
            onSurface,
            error,
            errorDisabled,
            errorContainer,
            errorContainerDisabled,
            outline,
            outlineDisabled,
            background,
            backgroundDisabled,
            surfaceTint,
            surfaceTintDisabled,
            onSurfaceVariant,
            inverseSurface,
            inversePrimary,
            inverseOnSurface,
            typography,
            shapes
         );
         // Closes the group opened by startGroup(642416503) before returning. A missing endGroup
         // would unbalance the composer's groups.
         composerImpl.endGroup(false);
         return scheme;
      } else {
         // An empty group is still opened and closed, so the cached path has a stable group of its
         // own.
         composerImpl.startGroup(642290457);
         composerImpl.endGroup(false);
         return cached;
      }
   }
}
