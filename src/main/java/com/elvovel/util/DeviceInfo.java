/*
 * Caches three facts about the running app in static fields, each filled on first request and
 * guarded by the class lock, since every public getter is static synchronized. The installation id
 * lives in a file named INSTALLATION under the app's files directory. The first call writes it
 * from the telephony device id, or from a random UUID when there is none, and each call that
 * misses the cache reads it back. Version name and code come from the PackageManager entry for the
 * app's own package.
 */
package com.elvovel.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceInfo {

    private static String installationId = null;
    private static String versionName    = null;
    private static int    versionCode = -1;

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists())
                    writeInstallationFile(context, installation);
                // The id is read back even right after writing, so a new id and a stored one take
                // the same path. On failure the cache stays null and the next call tries again.
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation)
            throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file is read into one array sized from its length. getBytes in
        // writeInstallationFile and new String here both use the platform default charset, so the
        // text round-trips.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /** Stores the device id, or a random UUID when none is available. */
    private static void writeInstallationFile(Context context, File installation)
            throws IOException {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId();
        if (id == null)
            id = UUID.randomUUID().toString();
        // Opened only once the id is known, so a failed lookup leaves no empty file behind.
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }
    
    public synchronized static String getVersionName(Context context) {
        if (versionName == null) {
            try {
                PackageManager mgr = context.getPackageManager();
                PackageInfo packageInfo = mgr.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                // "N/A" is cached like a real name, so a failed lookup is not retried.
                versionName = "N/A";
            }
        }
        return versionName;
    }
    
    public synchronized static int getVersionCode(Context context) {
        // -1 marks "not loaded yet". A failed lookup stores -2, which is not -1, so the failure
        // stays cached and is not retried.
        if (versionCode == -1) {
            try {
                PackageManager mgr = context.getPackageManager();
                PackageInfo packageInfo = mgr.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                versionCode = -2;
            }
        }
        return versionCode;
    }
}
