/*
 * Keeps config data as one Java-serialized file per key inside a single directory. The file name
 * is Base64 of the key's prefix followed by its name. save wraps ConfigData in a serializable
 * entry and writes it through AtomicFile. load reads that entry back and rebuilds ConfigData
 * through ConfigDataBuilder. Both methods and the file-name helper synchronize on the instance, so
 * calls on one storage never interleave. If stored data cannot be cast or decoded, load deletes
 * every file in the directory and not only the bad one.
 */
package com.vk.push.core.remote.config.omicron.storage;

import android.util.AtomicFile;
import android.util.Base64;

import app.core.ConfigDataBuilder;

import com.vk.push.core.feature.FeatureRepository;
import com.vk.push.core.remote.config.omicron.ConfigData;
import com.vk.push.core.remote.config.omicron.ConfigLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ConfigFileStorage {
    public final File directory;
    public final FeatureRepository logger;

    public ConfigFileStorage(File file, FeatureRepository model) {
        this.directory = file;
        this.logger = model;
    }

    public final synchronized ConfigData load(ConfigLogger configLogger) {
        File file = this.fileFor(configLogger);
        if (!file.exists()) {
            // A missing file means nothing was saved for this key, and the caller gets null, the
            // same as after any read failure.
            return null;
        }
        try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file))) {
            SerializationDataStorage$Entry storageEntry = (SerializationDataStorage$Entry) stream.readObject();
            ConfigDataBuilder builder = new ConfigDataBuilder(3);
            builder.version = storageEntry.version;
            builder.condition = storageEntry.condition;
            builder.segments = storageEntry.segments;
            for (Map.Entry<String, Object> entry : storageEntry.pairs.entrySet()) {
                String string2 = entry.getKey();
                // The builder takes the value first and the key second.
                builder.put(entry.getValue(), string2);
            }
            return new ConfigData(builder);
        } catch (ClassCastException | OutOfMemoryError | IllegalArgumentException throwable) {
            // unreadable data: drop every stored file
            synchronized (this) {
                // listFiles gives null when the directory is missing or cannot be read, hence the
                // check.
                File[] files = this.directory.listFiles();
                if (files != null) {
                    for (File storedFile : files) {
                        if (storedFile == null) continue;
                        storedFile.delete();
                    }
                }
            }
            this.logger.logGetDataError("Data is cleared", throwable);
        } catch (Exception exception) {
            // Any other failure, such as an I/O error or a class that cannot be found or no longer
            // matches, is only logged, and the file is left in place.
            this.logger.logGetDataError("Data is not cleared", exception);
        }
        return null;
    }

    public final synchronized File fileFor(ConfigLogger configLogger) {
        // flags 3 = NO_PADDING | NO_WRAP
        String string2 = Base64.encodeToString((configLogger.prefix + configLogger.name).getBytes(StandardCharsets.UTF_8), 3);
        return new File(this.directory, string2);
    }

    public final synchronized void save(ConfigLogger configLogger, ConfigData entry) {
        SerializationDataStorage$Entry storageEntry = new SerializationDataStorage$Entry(entry);
        File file = this.fileFor(configLogger);
        // AtomicFile writes beside the target and replaces it only on finishWrite, so an
        // interrupted save leaves the earlier file whole.
        AtomicFile atomicFile = new AtomicFile(file);
        FileOutputStream stream = null;
        try {
            stream = atomicFile.startWrite();
        } catch (IOException iOException) {
            // nothing is written when the write cannot be started
        }
        if (stream != null) {
            try (ObjectOutputStream objectStream = new ObjectOutputStream(stream)) {
                objectStream.writeObject(storageEntry);
                atomicFile.finishWrite(stream);
            } catch (IOException iOException) {
                // failWrite throws away the partial write, and the previously saved data stays
                // readable.
                atomicFile.failWrite(stream);
            }
        }
    }
}
