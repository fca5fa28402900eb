package unnamed;

import java.util.Map;

/**
 * Exposes the current Settings and takes string key/value pairs to store.
 */
public interface SettingsProvider extends ProviderBase {
  Settings getSettings();

  void putAll(final Map<String, String> entries);
}
