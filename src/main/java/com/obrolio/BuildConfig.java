/**
 * Build constants of the app (what the build system generates as BuildConfig): release build.
 */
package com.obrolio;

public final class BuildConfig {
  // Field from build type: release
  public static final boolean AUTH_OTP_IS_TEST = false;
  // Fields from default config: no telemetry collector is configured (Telemetry stays off)
  public static final String TELEMETRY_ENDPOINT = "";
  public static final String TELEMETRY_KEY = "";
}
