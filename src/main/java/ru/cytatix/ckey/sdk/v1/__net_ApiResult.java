package ru.cytatix.ckey.sdk.v1;

/**
 * Base for parsed API responses. Subclasses parse the raw body; wasImported is theirs to set.
 */
abstract class __net_ApiResult {

    protected boolean wasImported;

    /**
     * Imports the values from a response received from the API.
     *
     * @param result response received from api.
     */
    public abstract __net_ApiResult importFromAPI(String result);
}
