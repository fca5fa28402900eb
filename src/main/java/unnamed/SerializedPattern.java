/*
 * Holds a regex's text and flags for serialization; readResolve recompiles them into a
 * CompiledRegex on deserialization, where an invalid pattern makes Pattern.compile throw.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {
   private static final long serialVersionUID = 0L;
   public final String pattern;
   public final int flags;

   public SerializedPattern(String pattern, int flags) {
      this.pattern = pattern;
      this.flags = flags;
   }

   private final Object readResolve() {
      Pattern compiled = Pattern.compile(this.pattern, this.flags);
      return new CompiledRegex(Objects.requireNonNull(compiled));
   }
}
