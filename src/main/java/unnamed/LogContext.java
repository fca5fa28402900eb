/*
 * Static entry points start a Builder that writes messages or key-values to LogSink, and closing
 * the builder undoes them. Each message adds one pending entry, which close ends with
 * LogSink.endLog. Each key remembers the value it had before its first overwrite, and close writes
 * remembered values back and removes keys that had none. Use it in try-with-resources so close
 * runs when the block exits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogContext {
    private LogContext() {
        // do nothing
    }

    public static Builder begin(final String message) {
        return new Builder().message(message);
    }

    public static Builder beginFormatted(final String message, final Object... args) {
        return new Builder().formatted(message, args);
    }

    public static Builder beginAll(final List<String> messages) {
        return new Builder().messages(messages);
    }

    public static Builder beginKeyValue(final String key, final String value) {
        return new Builder().keyValue(key, value);
    }

    public static Builder beginMap(final Map<String, String> values) {
        return new Builder().values(values);
    }

    /**
     * The builder for convenient context creation
     */
    public static class Builder implements AutoCloseable {
        private final Map<String, String> values = new HashMap<>();

        /**
         * Counts messages written and not yet ended; endAll resets it to zero.
         */
        private int pendingCount = 0;

        private Builder() {}

        /**
         * Restores the values saved before they were overwritten and removes the keys that had none
         */
        private void flush() {
            // Remembered originals are split: non-null ones are written back in one call, and null
            // ones mean the key had no value and is removed. Keys a (was "1") and b (had none) end
            // as a="1" with b removed.
            final Map<String, String> map = new HashMap<>(values.size());
            final List<String> keysToRemove = new ArrayList<>(values.size());

            for (final Map.Entry<String, String> entry : values.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                if (value == null) {
                    keysToRemove.add(key);
                } else {
                    map.put(key, value);
                }
            }

            if (!map.isEmpty()) {
                LogSink.writeValues(map);
            }

            if (!keysToRemove.isEmpty()) {
                LogSink.removeKeys(keysToRemove);
            }
        }

        private void endAll() {
            for (int i = 0; i < pendingCount; i++) {
                LogSink.endLog();
            }

            pendingCount = 0;
        }

        @Override
        public final void close() {
            endAll();
            flush();
        }

        public final Builder message(final String message) {
            LogSink.writeMessage(message);
            pendingCount++;
            return this;
        }

        public final Builder formatted(final String message, final Object[] args) {
            LogSink.writeFormatted(message, args);
            pendingCount++;
            return this;
        }

        public final Builder messages(final List<String> messages) {
            for (final String message : messages) {
                message(message);
            }

            return this;
        }

        public final Builder keyValue(final String key, final String value) {
            // Only the first overwrite of a key is remembered, so setting k to x and then to y
            // still restores k's value from before x.
            if (!values.containsKey(key)) {
                values.put(key, LogSink.readValue(key));
            }

            LogSink.writeKeyValue(key, value);
            return this;
        }

        public final Builder values(final Map<String, String> input) {
            // The earlier values are read before the write. As in keyValue, only keys not yet
            // remembered take their original from this map, and a key absent from it is removed on
            // close.
            final Map<String, String> previousMap = LogSink.readValues();
            LogSink.writeValues(input);

            for (final String key : input.keySet()) {
                if (!values.containsKey(key)) {
                    values.put(key, previousMap.get(key));
                }
            }

            return this;
        }
    }
}
