// Stand-in for the CSP's integrity control: the digest of the installed package file is recorded at
// its first check and later checks compare against it (0 = same, 1 = changed, 2 = unreadable).
package ru.cprocsp.ACSP.tools.integrity;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

public interface IntegrityInterface {
    long getLastDate();

    int getLastStatus();

    byte[] getApkDigest();

    int check(boolean force);

    final class ApkIntegrity implements IntegrityInterface {
        private final SharedPreferences prefs;
        private final Context context;

        public ApkIntegrity(Context context) {
            this.context = context;
            this.prefs = context.getSharedPreferences("cprocsp_integrity", Context.MODE_PRIVATE);
        }

        @Override
        public long getLastDate() {
            return prefs.getLong("date", 0);
        }

        @Override
        public int getLastStatus() {
            return prefs.getInt("status", 2);
        }

        @Override
        public byte[] getApkDigest() {
            String d = prefs.getString("digest", null);
            return d == null ? null : Base64.getDecoder().decode(d);
        }

        @Override
        public int check(boolean force) {
            if (!force && prefs.contains("status")) {
                return getLastStatus();
            }
            byte[] digest = digest();
            byte[] recorded = getApkDigest();
            int status = digest == null ? 2 : (recorded == null || Arrays.equals(recorded, digest) ? 0 : 1);
            SharedPreferences.Editor e = prefs.edit().putInt("status", status).putLong("date", System.currentTimeMillis());
            if (recorded == null && digest != null) {
                e.putString("digest", Base64.getEncoder().encodeToString(digest));
            }
            e.apply();
            return status;
        }

        private byte[] digest() {
            try (InputStream in = new FileInputStream(context.getPackageCodePath())) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    md.update(buf, 0, n);
                }
                return md.digest();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
