/*
 * Reads formatting properties from a spreadsheet CTFont element and exposes them as plain values,
 * filling in defaults where the element lacks a property. Each getter reads only the first element
 * of the matching repeated property and treats an empty array as absent. equals compares two fonts
 * property by property through these same defaults, so a missing italic flag and one set to false
 * compare equal. The palette goes into each ThemedColor built by getFontColor, and the styleSheet
 * field, when set, applies theme data to that color.
 */
package unnamed;

import java.util.Objects;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontFamily;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;

public final class FontAdapter {
   public final CTFont font;
   public final ByteSource palette;
   /**
    * Kept as a short so getColorIndex can compare it against the long indexed attribute.
    */
   public static final short BLACK_INDEX = PaletteColor.BLACK.index;
   /**
    * Optional and assignable after construction; when set, getFontColor applies its theme to each
    * color it builds, which also affects equals.
    */
   public ThemePart styleSheet;

   public FontAdapter(CTFont font, ByteSource palette) {
      this.font = font;
      this.palette = palette;
   }

   /**
    * A missing charset maps to CharsetKind.ANSI; a present one goes through CharsetKind.fromValue
    * before its int value is returned.
    */
   public final int getCharsetFamily() {
      CTIntProperty charset;
      if (this.font.sizeOfCharsetArray() == 0) {
         charset = null;
      } else {
         charset = this.font.getCharsetArray(0);
      }

      CharsetKind kind;
      if (charset == null) {
         kind = CharsetKind.ANSI;
      } else {
         kind = CharsetKind.fromValue(charset.getVal());
      }

      return kind.getValue();
   }

   /**
    * A missing color yields the black index. Otherwise each branch returns the indexed attribute
    * itself narrowed to short, so indexed 10 returns 10.
    */
   public final short getColorIndex() {
      CTColor color;
      if (this.font.sizeOfColorArray() == 0) {
         color = null;
      } else {
         color = this.font.getColorArray(0);
      }

      if (color == null) {
         return PaletteColor.BLACK.index;
      } else {
         long indexed = color.getIndexed();
         if (indexed == (long)BLACK_INDEX) {
            return PaletteColor.BLACK.index;
         } else {
            short redIndex = PaletteColor.RED.index;
            return (short)(indexed == (long)redIndex ? redIndex : (int)indexed);
         }
      }
   }

   /**
    * A missing family maps to FamilyKind.NOT_APPLICABLE; a present one goes through
    * FamilyKind.fromValue.
    */
   public final int getFontFamily() {
      CTFontFamily familyProperty;
      if (this.font.sizeOfFamilyArray() == 0) {
         familyProperty = null;
      } else {
         familyProperty = this.font.getFamilyArray(0);
      }

      FamilyKind family;
      if (familyProperty == null) {
         family = FamilyKind.NOT_APPLICABLE;
      } else {
         family = FamilyKind.fromValue(familyProperty.getVal());
      }

      return family.getValue();
   }

   /**
    * Converts points to twentieths of a point: a missing size uses 11.0 points and gives 220, and
    * 10.5 gives 210. The cast truncates, and sizes above 1638.35 points overflow a short.
    */
   public final short getFontSizeTwips() {
      CTFontSize size;
      if (this.font.sizeOfSzArray() == 0) {
         size = null;
      } else {
         size = this.font.getSzArray(0);
      }

      double points;
      if (size == null) {
         points = 11.0;
      } else {
         points = size.getVal();
      }

      return (short)(points * 20.0);
   }

   /**
    * Maps the values 1, 2 and 3 to offsets 0, 1 and 2. A missing property also gives 0, and any
    * other value throws ParseFailure naming that value.
    */
   public final short getVertAlignOffset() {
      CTVerticalAlignFontProperty property;
      if (this.font.sizeOfVertAlignArray() == 0) {
         property = null;
      } else {
         property = this.font.getVertAlignArray(0);
      }

      short offset;
      if (property == null) {
         offset = 0;
      } else {
         int value = property.getVal().intValue();
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  throw new ParseFailure(StaticHelpers.concatIntToString(value, "Wrong offset value "));
               }

               offset = 2;
            } else {
               offset = 1;
            }
         } else {
            offset = 0;
         }
      }

      return offset;
   }

   /**
    * Checks in a fixed order and stops at the first difference: italic, bold and strike flags;
    * then charset, color index, family and size via the getters; then name, scheme, theme,
    * vertical offset, underline, and finally the ThemedColor objects.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof FontAdapter) {
         FontAdapter adapter = (FontAdapter)other;
         CTFont otherFont = adapter.font;
         CTFont font = this.font;
         CTColor otherColor = null;
         CTBooleanProperty italic;
         if (font.sizeOfIArray() == 0) {
            italic = null;
         } else {
            italic = font.getIArray(0);
         }

         // A missing flag counts as false on both sides.
         Boolean isItalic = italic != null && italic.getVal();
         CTBooleanProperty otherItalic;
         if (otherFont.sizeOfIArray() == 0) {
            otherItalic = null;
         } else {
            otherItalic = otherFont.getIArray(0);
         }

         if (isItalic.equals(otherItalic != null && otherItalic.getVal())) {
            CTBooleanProperty bold;
            if (font.sizeOfBArray() == 0) {
               bold = null;
            } else {
               bold = font.getBArray(0);
            }

            Boolean isBold = bold != null && bold.getVal();
            CTBooleanProperty otherBold;
            if (otherFont.sizeOfBArray() == 0) {
               otherBold = null;
            } else {
               otherBold = otherFont.getBArray(0);
            }

            if (isBold.equals(otherBold != null && otherBold.getVal())) {
               CTBooleanProperty strike;
               if (font.sizeOfStrikeArray() == 0) {
                  strike = null;
               } else {
                  strike = font.getStrikeArray(0);
               }

               Boolean isStruck = strike != null && strike.getVal();
               CTBooleanProperty otherStrike;
               if (otherFont.sizeOfStrikeArray() == 0) {
                  otherStrike = null;
               } else {
                  otherStrike = otherFont.getStrikeArray(0);
               }

               if (isStruck.equals(otherStrike != null && otherStrike.getVal())
                  && Integer.valueOf(this.getCharsetFamily()).equals(adapter.getCharsetFamily())
                  && Short.valueOf(this.getColorIndex()).equals(adapter.getColorIndex())
                  && Integer.valueOf(this.getFontFamily()).equals(adapter.getFontFamily())
                  && Short.valueOf(this.getFontSizeTwips()).equals(adapter.getFontSizeTwips())) {
                  CTFontName name;
                  if (font.sizeOfNameArray() == 0) {
                     name = null;
                  } else {
                     name = font.getNameArray(0);
                  }

                  // Both sides default to "Calibri", so a font without a name equals one
                  // explicitly named Calibri.
                  String defaultName = "Calibri";
                  String fontName = name == null ? "Calibri" : name.getVal();
                  CTFontName otherName;
                  if (otherFont.sizeOfNameArray() == 0) {
                     otherName = null;
                  } else {
                     otherName = otherFont.getNameArray(0);
                  }

                  if (Objects.equals(fontName, otherName != null ? otherName.getVal() : defaultName)) {
                     CTFontScheme schemeProperty;
                     if (font.sizeOfSchemeArray() == 0) {
                        schemeProperty = null;
                     } else {
                        schemeProperty = font.getSchemeArray(0);
                     }

                     // A missing scheme counts as SchemeKind.NONE on both sides.
                     SchemeKind scheme = schemeProperty == null ? SchemeKind.NONE : SchemeKind.fromValue(schemeProperty.getVal().intValue());
                     CTFontScheme otherSchemeProperty;
                     if (otherFont.sizeOfSchemeArray() == 0) {
                        otherSchemeProperty = null;
                     } else {
                        otherSchemeProperty = otherFont.getSchemeArray(0);
                     }

                     if (Objects.equals(scheme, otherSchemeProperty == null ? SchemeKind.NONE : SchemeKind.fromValue(otherSchemeProperty.getVal().intValue()))) {
                        CTColor color;
                        if (font.sizeOfColorArray() == 0) {
                           color = null;
                        } else {
                           color = font.getColorArray(0);
                        }

                        long noTheme = 0L;
                        // Theme defaults to 0 without a color, and the long is narrowed through
                        // int to short, so only its low 16 bits are compared.
                        Short theme = (short)(int)(color == null ? 0L : color.getTheme());
                        if (otherFont.sizeOfColorArray() != 0) {
                           otherColor = otherFont.getColorArray(0);
                        }

                        if (theme.equals((short)(int)(otherColor != null ? otherColor.getTheme() : noTheme))
                           && Short.valueOf(this.getVertAlignOffset()).equals(adapter.getVertAlignOffset())
                           && Byte.valueOf(this.getUnderlineType()).equals(adapter.getUnderlineType())
                           && Objects.equals(this.getFontColor(), adapter.getFontColor())) {
                           return true;
                        }
                     }
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * A missing property and NONE give 0. DOUBLE, DOUBLE_ACCOUNTING and SINGLE_ACCOUNTING give 2,
    * 34 and 33, and every other kind gives 1.
    */
   public final byte getUnderlineType() {
      CTUnderlineProperty property;
      if (this.font.sizeOfUArray() == 0) {
         property = null;
      } else {
         property = this.font.getUArray(0);
      }

      if (property != null) {
         UnderlineKind underline = UnderlineKind.fromValue(property.getVal().intValue());
         switch (underline) {
            case DOUBLE:
               return 2;
            case DOUBLE_ACCOUNTING:
               return 34;
            case SINGLE_ACCOUNTING:
               return 33;
            case NONE:
               break;
            default:
               return 1;
         }
      }

      return 0;
   }

   /**
    * Returns null when the font has no color; otherwise builds a new ThemedColor on every call.
    */
   public final ThemedColor getFontColor() {
      CTColor color;
      if (this.font.sizeOfColorArray() == 0) {
         color = null;
      } else {
         color = this.font.getColorArray(0);
      }

      if (color == null) {
         return null;
      } else {
         ThemedColor fontColor = new ThemedColor(color, this.palette);
         ThemePart styleSheet = this.styleSheet;
         if (styleSheet != null) {
            styleSheet.applyTheme(fontColor);
         }

         return fontColor;
      }
   }

   /**
    * Derived from the font's string form, the same text toString returns.
    */
   @Override
   public final int hashCode() {
      return this.font.toString().hashCode();
   }

   @Override
   public final String toString() {
      return this.font.toString();
   }
}
