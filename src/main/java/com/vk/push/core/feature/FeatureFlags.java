/*
 * Declares the named feature flags with their keys: two integer flags that carry defaults and
 * three list flags that have none.
 */
package com.vk.push.core.feature;

public abstract class FeatureFlags {

    public static final IntFeatureFlag omicronUpdateIntervalHours = new IntFeatureFlag("vkcm_sdk_omicron_update_time_interval_hours", 1);
    public static final ListFeatureFlag analyticsEventsBlackList = new ListFeatureFlag("vkcm_sdk_analytics_events_black_list");
    public static final ListFeatureFlag nonFatalEventsBlackList = new ListFeatureFlag("vkcm_sdk_non_fatal_events_black_list");
    public static final ListFeatureFlag externalMasterHostAnalyticsConfig = new ListFeatureFlag("vkcm_sdk_external_master_host_analytics_config");
    /**
     * The default of 2880 minutes equals 48 hours.
     */
    public static final IntFeatureFlag pushTokenTtlNoHostMinutes = new IntFeatureFlag("vkcm_sdk_push_token_ttl_no_host_minutes", 2880);
}
