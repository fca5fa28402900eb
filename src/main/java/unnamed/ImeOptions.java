/*
 * Immutable set of input-method settings: single-line flag, capitalization, auto-correct flag,
 * keyboard type, action and hint locales. It provides value equality, hashing and a readable text
 * form. The three int settings are codes that toString turns into names through helper lookups.
 */
package unnamed;

/**
 * Represents IME options.
 */
public final class ImeOptions {
   public final boolean singleLine;
   public final int capitalization;
   public final boolean autoCorrect;
   public final int keyboardType;
   public final int imeAction;

   public final LocaleList hintLocales;

   /**
    * Default options: multi-line, capitalization code 0, auto-correct on, keyboard type code 1,
    * action code 1 and no hint locales.
    */
   public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, LocaleList.EMPTY);

   public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, LocaleList hintLocales) {
      super();
      this.singleLine = singleLine;
      this.capitalization = capitalization;
      this.autoCorrect = autoCorrect;
      this.keyboardType = keyboardType;
      this.imeAction = imeAction;

      this.hintLocales = hintLocales;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      else if(!(other instanceof ImeOptions)) {
         return false;
      }
      else if(this.singleLine != ((ImeOptions)other).singleLine) {
         return false;
      }
      else if(this.capitalization != ((ImeOptions)other).capitalization) {
         return false;
      }
      else if(this.autoCorrect != ((ImeOptions)other).autoCorrect) {
         return false;
      }
      else if(this.keyboardType != ((ImeOptions)other).keyboardType) {
         return false;
      }
      else if(this.imeAction != ((ImeOptions)other).imeAction) {
         return false;
      }
      // The locales are compared last, through a null-tolerant helper, and only after every scalar
      // field has matched.
      return Objects2.equalsSafe(this.hintLocales, ((ImeOptions)other).hintLocales);
   }

   @Override
   public final int hashCode() {
      int hash = Boolean.hashCode(this.singleLine) * 31;
      hash = BoolHash.combine(IntHash.combine(this.capitalization, hash, 31), 31, this.autoCorrect);
      hash = IntHash.combine(this.keyboardType, hash, 31);
      hash = IntHash.combine(this.imeAction, hash, 961);
      // Each scalar field is folded into the running hash through the helper combiners, and the
      // hash of the wrapped locale list is then added.
      return this.hintLocales.locales.hashCode() + hash;
   }

   @Override
   public final String toString() {
      String capitalizationName = TextCaseNames.toName(this.capitalization);
      String keyboardTypeName = KeyboardNames.toName(this.keyboardType);
      // The platformImeOptions part is always printed as null, because this class holds no such
      // field.
      return "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + capitalizationName + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + keyboardTypeName + ", imeAction=" + ImeActionNames.toName(this.imeAction) + ", platformImeOptions=null, hintLocales=" + this.hintLocales + ')';
   }
}
