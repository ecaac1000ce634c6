/*
 * Holds a major.minor.patch version that can be parsed from text, read from the installed app's
 * package info, compared numerically and printed. getAppVersion passes the result of
 * getAppVersionAsString to the parsing constructor and turns an empty or unparsable result into
 * null.
 */
package com.prirodor.communicator.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Version implements Comparable<Version> {

    private static final String TAG = "Version";
    private int major;
    private int minor;
    private int patch;

    public Version(String value) throws NumberFormatException {
        // Accepts an optional leading v and ignores everything after the first hyphen; missing
        // minor or patch parts stay 0, so "v2.5-beta" parses to 2.5.0. A non-numeric part throws
        // NumberFormatException.
        if (value.startsWith("v"))
            value = value.substring(1);

        String[] valueParts = value.split("\\-")[0].split("\\.");
        major = Integer.parseInt(valueParts[0]);
        if (valueParts.length > 1)
            minor = Integer.parseInt(valueParts[1]);
        if (valueParts.length > 2)
            patch = Integer.parseInt(valueParts[2]);
    }

    public Version(int major, int minor) {
        this(major, minor, 0);
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static Version getAppVersion(Context context) {
        String appVersion = getAppVersionAsString(context);
        if (appVersion.isEmpty())
            return null;

        try {
            return new Version(appVersion);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getAppVersionAsString(Context context) {
        // Stays empty when the package lookup fails, which getAppVersion treats as no version.
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return appVersion;
    }

    @Override
    public int compareTo(Version other) {
        // Compares field by field in the order major, minor, patch, so 1.10.0 sorts after 1.9.3,
        // unlike a text comparison.
        if (major != other.major)
            return major < other.major ? -1 : 1;
        if (minor != other.minor)
            return minor < other.minor ? -1 : 1;
        if (patch != other.patch)
            return patch < other.patch ? -1 : 1;
        return 0;
    }

    @Override
    public String toString() {
        // Always prints all three parts, so a Version parsed from "2" prints v2.0.0.
        return String.format("v%d.%d.%d", major, minor, patch);
    }
}
