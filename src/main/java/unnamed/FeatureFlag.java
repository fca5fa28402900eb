/*
 * Named flags that join the shared static registry when constructed; subclasses decide isEnabled,
 * while isAllowed checks the tag against FlagSettings.enabledTags.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {
  public final String name;
  public final String tag;

  public boolean isAllowed() {
    HashSet<String> hashSet = FlagSettings.enabledTags;
    var tg = tag;
    // The tag plus ':dev' also counts, but only on eng or userdebug builds.
    return hashSet.contains(tg)
           || ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE))
              && hashSet.contains(tg + ":dev");
  }

  public abstract boolean isEnabled();

  public static final HashSet<FeatureFlag> registry = new HashSet<>();

  public FeatureFlag(String name, String tag) {
    this.name = name;
    this.tag = tag;
    registry.add(this);
  }
}
