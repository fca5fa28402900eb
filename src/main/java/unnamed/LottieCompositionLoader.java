/*
 * Loads an animation composition as a Callable task: mode 0 fetches by URL through a lazily built,
 * process-wide fetcher with a disk cache, and any other mode hands the same three arguments to
 * CompositionFactory.loadSync. The fetch path first looks for a cached JSON or ZIP file named from
 * the URL and parses it if found. Otherwise it downloads, treating only 2xx responses as success.
 * Every outcome, errors included, comes back as a CompositionResult, and a successful one is also
 * stored in the in-memory CompositionCache under the cache key.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieCompositionLoader implements Callable {
    public final int mode;
    public final Context context;
    public final String url;
    public final String cacheKey;

    public LottieCompositionLoader(Context context, String url, String cacheKey, int mode) {
        this.mode = mode;
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return fetch(context, url, cacheKey);
            default:
                return CompositionFactory.loadSync(context, url, cacheKey);
        }
    }

    private static CompositionResult fetch(Context context, String url, String cacheKey) {
        // Double-checked initialization: the fetcher and the cache live in static fields of
        // NetworkComponents. Each is created under a class lock only after a second read inside
        // the lock still finds null, so concurrent first calls build one of each.
        ScanCallback scanCallback = NetworkComponents.fetcher;
        if (scanCallback == null) {
            synchronized (ScanCallback.class) {
                scanCallback = NetworkComponents.fetcher;
                if (scanCallback == null) {
                    // The application context, not the caller's, goes into the cache directory
                    // provider held by the shared cache.
                    Context applicationContext = context.getApplicationContext();
                    NetworkCache sharedCache = NetworkComponents.cache;
                    if (sharedCache == null) {
                        synchronized (NetworkCache.class) {
                            sharedCache = NetworkComponents.cache;
                            if (sharedCache == null) {
                                sharedCache = new NetworkCache(new CacheDirProvider(applicationContext), 0);
                                NetworkComponents.cache = sharedCache;
                            }
                        }
                    }
                    new MultiServiceProvider(15);
                    scanCallback = new ScanCallback();
                    scanCallback.networkCache = sharedCache;
                    NetworkComponents.fetcher = scanCallback;
                }
            }
        }
        Composition composition = null;
        // A null cache key skips both the disk lookup and the in-memory store at the end, so every
        // such call downloads.
        if (cacheKey != null) {
            NetworkCache networkCache = (NetworkCache) scanCallback.networkCache;
            Pair pair = null;
            try {
                // The JSON file name is tried before the ZIP one, so when both exist the JSON copy
                // wins.
                File file = new File(networkCache.cacheDir(), NetworkCache.fileName(url, FileExtension.JSON, false));
                if (!file.exists()) {
                    file = new File(networkCache.cacheDir(), NetworkCache.fileName(url, FileExtension.ZIP, false));
                    if (!file.exists()) {
                        file = null;
                    }
                }
                if (file != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    FileExtension extension = file.getAbsolutePath().endsWith(".zip") ? FileExtension.ZIP : FileExtension.JSON;
                    file.getAbsolutePath();
                    LottieLog.debug();
                    pair = new Pair(extension, fileInputStream);
                }
            } catch (FileNotFoundException unused) {
                // Treated as a cache miss.
            }
            if (pair != null) {
                FileExtension cachedExtension = (FileExtension) pair.first;
                InputStream inputStream = (InputStream) pair.second;
                CompositionResult cached = cachedExtension == FileExtension.ZIP ? CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), cacheKey) : CompositionFactory.fromJsonStream(inputStream, cacheKey);
                Object obj = cached.value;
                // A cached file that fails to parse leaves composition null and falls through to a
                // fresh download.
                if (obj != null) {
                    composition = (Composition) obj;
                }
            }
        }
        CompositionResult result;
        if (composition == null) {
            LottieLog.debug();
            LottieLog.debug();
            FetchResult fetchResult = null;
            try {
                fetchResult = MultiServiceProvider.fetch(url);
                HttpURLConnection connection = (HttpURLConnection) fetchResult.connection;
                boolean successful = false;
                try {
                    // Integer division keeps only the status class: 204 / 100 is 2 and passes, 304
                    // / 100 is 3 and fails.
                    if (connection.getResponseCode() / 100 == 2) {
                        successful = true;
                    }
                } catch (IOException ignored) {
                    // An unreadable status counts as a failed request.
                }
                if (successful) {
                    result = scanCallback.fromStream(context, url, connection.getInputStream(), connection.getContentType(), cacheKey);
                    LottieLog.debug();
                } else {
                    result = new CompositionResult(new IllegalArgumentException(fetchResult.error()));
                }
            } catch (Exception e) {
                // Any exception from opening, reading or parsing becomes a failed result instead
                // of leaving the task.
                result = new CompositionResult(e);
            } finally {
                // Runs on every path once a fetch result exists, including after parse failures.
                if (fetchResult != null) {
                    try {
                        // close() declares no IOException, yet one may still be thrown and only gets logged.
                        if (false) {
                            throw (IOException) null;
                        }
                        fetchResult.close();
                    } catch (IOException e) {
                        LottieLog.warning("LottieFetchResult close failed ");
                    }
                }
            }
        } else {
            result = new CompositionResult(composition);
        }
        if (cacheKey != null) {
            Object value = result.value;
            if (value != null) {
                // Only a result with a value is stored; an existing entry under the same key is
                // replaced.
                CompositionCache.INSTANCE.entries.put(cacheKey, (Composition) value);
            }
        }
        return result;
    }
}
