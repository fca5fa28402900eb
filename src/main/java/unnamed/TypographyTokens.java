/*
 * Looks up one text style from the typography set provided in the current composition.
 * LocalTypography is the composition local that holds the set. getTypographyStyle reads it through
 * the composer and then selects the style that matches the key. There are fifteen base keys, from
 * display down to label in large, medium and small sizes, and an emphasized variant of each.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class TypographyTokens {

    public static final LocalProvider LocalTypography = new LocalProvider(new LocalDefaults(11));


    public static final TextStyleSpec getTypographyStyle(TypographyKey typographyKey, Composer composer) {
        // Reads the value supplied for LocalTypography at this point in the composition, so nested
        // providers can override it.
        TypographySet typography = (TypographySet) ((DefaultComposer) composer).readLocal(LocalTypography);
        // Each key maps to the field of the same name, so a new key needs its own field in
        // TypographySet and its own case here.
        return switch (typographyKey) {
            case DisplayLarge -> typography.displayLarge;
            case DisplayMedium -> typography.displayMedium;
            case DisplaySmall -> typography.displaySmall;
            case HeadlineLarge -> typography.headlineLarge;
            case HeadlineMedium -> typography.headlineMedium;
            case HeadlineSmall -> typography.headlineSmall;
            case TitleLarge -> typography.titleLarge;
            case TitleMedium -> typography.titleMedium;
            case TitleSmall -> typography.titleSmall;
            case BodyLarge -> typography.bodyLarge;
            case BodyMedium -> typography.bodyMedium;
            case BodySmall -> typography.bodySmall;
            case LabelLarge -> typography.labelLarge;
            case LabelMedium -> typography.labelMedium;
            case LabelSmall -> typography.labelSmall;
            case DisplayLargeEmphasized -> typography.displayLargeEmphasized;
            case DisplayMediumEmphasized -> typography.displayMediumEmphasized;
            case DisplaySmallEmphasized -> typography.displaySmallEmphasized;
            case HeadlineLargeEmphasized -> typography.headlineLargeEmphasized;
            case HeadlineMediumEmphasized -> typography.headlineMediumEmphasized;
            case HeadlineSmallEmphasized -> typography.headlineSmallEmphasized;
            case TitleLargeEmphasized -> typography.titleLargeEmphasized;
            case TitleMediumEmphasized -> typography.titleMediumEmphasized;
            case TitleSmallEmphasized -> typography.titleSmallEmphasized;
            case BodyLargeEmphasized -> typography.bodyLargeEmphasized;
            case BodyMediumEmphasized -> typography.bodyMediumEmphasized;
            case BodySmallEmphasized -> typography.bodySmallEmphasized;
            case LabelLargeEmphasized -> typography.labelLargeEmphasized;
            case LabelMediumEmphasized -> typography.labelMediumEmphasized;
            case LabelSmallEmphasized -> typography.labelSmallEmphasized;
            // Unmatched keys go to noBranch; if that returns, the method yields null.
            default -> {
                WhenErrors.INSTANCE.noBranch();
                yield null;
            }
        };
    }
}
