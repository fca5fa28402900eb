package ru.cytatix.ckey.sdk.v1;

/**
 * The interface for keys sources that provide a media filter for key creation.
 */
public interface KeysSourceMediaQuerable {

    /**
     * Get the media filter to query.
     *
     * @return The value of media filter.
     */
    String getMediaFilter();
}
