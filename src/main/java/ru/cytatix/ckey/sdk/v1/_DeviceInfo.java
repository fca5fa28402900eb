/*
 * Gathers device and app details from the Android Build constants, the context's resources and
 * package manager, and the default time zone. Strings are normalised by trimming them and turning
 * null into an empty string. The constructor builds a Device snapshot and then an App snapshot as
 * inner objects, both of which read values through the outer instance, so context is assigned
 * first. Later changes to locale or time zone are not reflected in these snapshots.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.TimeZone;

final class _DeviceInfo {

    private static final String TAG = "DeviceInfo";
    final Context context;
    private final Device deviceInfo;
    private final App appInfo;

    public _DeviceInfo(Context context) {
        this.context = context;
        this.deviceInfo = new Device();
        this.appInfo = new App();
    }

    /**
     * Normalises every reported string: null becomes "" and surrounding whitespace is removed.
     */
    private String checkStringValue(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Parses "key: value" lines from /proc/cpuinfo, splitting at a colon followed by whitespace.
     * Lines without a value are skipped, and a repeated key keeps its last value, as with per-core
     * "processor" entries. A read error returns whatever was collected so far.
     */
    private HashMap<String, String> getCPUInfo() {
        HashMap<String, String> cpuInfo = new HashMap<>();
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line;
            while ((line = br.readLine()) != null) {
                String[] parts = line.split(":\\s+");
                if (parts.length > 1) {
                    cpuInfo.put(parts[0].trim(), parts[1]);
                }
            }
            br.close();
        } catch (IOException e) {
            _LogSystem.e(TAG, "Caught exception getting CPU info", e);
        }
        return cpuInfo;
    }

    private String getFullLocale() {
        // Uses the first configured locale, so language "en" and country "US" give "en_US"; a null
        // context gives "".
        return checkStringValue(context != null ?
                String.format(
                        "%1$s_%2$s",
                        context.getResources().getConfiguration().getLocales().get(0).getLanguage(),
                        context.getResources().getConfiguration().getLocales().get(0).getCountry())
                : null
        );
    }

    private String getManufacturer() {
        return checkStringValue(Build.MANUFACTURER);
    }

    private String getModel(){
        return checkStringValue(Build.MODEL);
    }

    private String getPackageName() {
        return checkStringValue(context.getPackageName());
    }

    public App getAppInfo() {
        return appInfo;
    }

    public Device getDeviceInfo() {
        return deviceInfo;
    }

    public String getLocale() {
        return checkStringValue(context != null ? context.getResources().getConfiguration().getLocales().get(0).getLanguage() : null);
    }

    public String getOSVersion() {
        return checkStringValue(Build.VERSION.RELEASE);
    }

    public long getTimeZoneUTCOffset() {
        // Raw offset from UTC in milliseconds, without daylight saving adjustments.
        return TimeZone.getDefault().getRawOffset();
    }

    public String getVersionName() {
        try{
            return checkStringValue(
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionName
            );
        } catch (Exception e){
            _LogSystem.e(TAG, "Got exception trying to get app version", e);
            // "1" is the fallback version when package info cannot be read.
            return "1";
        }
    }

    public class Device {
        private String fullLocale;
        private String manufacturer;
        private String model;
        private String osVersion;
        private long timeZoneUTCOffset;

        /**
         * All steps sit in one try, so an exception leaves the remaining fields at null or 0 and
         * only logs a warning.
         */
        private Device(){
            try {
                manufacturer = _DeviceInfo.this.getManufacturer();
                model = _DeviceInfo.this.getModel();
                osVersion = getOSVersion();
                timeZoneUTCOffset = _DeviceInfo.this.getTimeZoneUTCOffset();
                fullLocale = _DeviceInfo.this.getFullLocale();

                HashMap<String, String> cpuInfo = getCPUInfo();

                StringBuilder s = new StringBuilder();
                for (String key: cpuInfo.keySet()) {
                    String value = cpuInfo.get(key);
                    s.append(key)
                            .append(": ")
                            .append(((value == null) ? "" :value));
                    if (s.length() < cpuInfo.size()) {
                        s.append("; ");
                    }
                }
            } catch (Exception e){
                _LogSystem.w(_DeviceInfo.TAG, "Caught exception when collecting device info");
            }
        }

        public String getFullLocale() { return fullLocale; }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public long getTimeZoneUTCOffset() {
            return timeZoneUTCOffset;
        }
    }

    public class App {
        private final String appVersionName;

        private final String packageName;

        /**
         * Both fields are captured once, at construction, from the outer instance.
         */
        private App(){
            appVersionName = getVersionName();
            packageName = _DeviceInfo.this.getPackageName();
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
