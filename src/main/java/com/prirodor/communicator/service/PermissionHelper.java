/*
 * Records which app permissions have already been requested, as a string set of permission names
 * in GlobalPreferences, and checks whether permissions are granted. Each Permission constant
 * groups manifest permissions with an optional API-level range; outside that range the permission
 * counts as granted without asking the system. getRequestedPermissions maps stored names back to
 * constants and skips names that match none.
 */
package com.prirodor.communicator.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.prirodor.communicator.utils.GlobalPreferences;

import java.util.HashSet;
import java.util.Set;

public class PermissionHelper {
    public static boolean checkWhetherPermissionRequested(final Context context, final Permission permission) {
        final Set<Permission> requestedPermissions = getRequestedPermissions(context);
        return requestedPermissions.contains(permission);
    }

    public static Set<Permission> getRequestedPermissions(final Context context) {
        final GlobalPreferences prefs = new GlobalPreferences(context);
        // A null stored set yields an empty result, so callers always get a set back.
        final Set<String> stringPermissions = prefs.getStringSet("requested_app_permissions", new HashSet<>());
        if (stringPermissions == null){
            return new HashSet<>();
        }

        final Set<Permission> requestedPermissions = new HashSet<>();
        for (final String stringPermission : stringPermissions){
            final Permission permission = Permission.createFromString(stringPermission);
            if (permission == null){
                continue;
            }
            requestedPermissions.add(permission);
        }

        return requestedPermissions;
    }

    public static void setPermissionRequested(final Context context, final Permission permission) {
        final GlobalPreferences prefs = new GlobalPreferences(context);
        prefs.addToStringSet("requested_app_permissions", permission.name);
    }

    public static boolean isPermissionGranted(final Context context, final Permission permission) {
        // Permissions outside their API range count as granted. Otherwise every listed manifest
        // permission must be granted, so for Contacts a missing WRITE_CONTACTS makes the result
        // false. An empty list, as in MiUiExtra, yields true.
        if (!permission.needsToBeChecked()){
            return true;
        }
        final String[] requiredManifests = permission.getRequiredManifests();
        for (final String requiredManifest : requiredManifests) {
            if (ContextCompat.checkSelfPermission(context, requiredManifest) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks one raw manifest permission string, with no API-level filtering.
     */
    public static boolean isPermissionGranted(final Context context, final String permissionString) {
        return ContextCompat.checkSelfPermission(context, permissionString) == PackageManager.PERMISSION_GRANTED;
    }

    public enum Permission {
        Microphone("microphone", new String[]{Manifest.permission.RECORD_AUDIO}),
        Camera("camera", new String[]{Manifest.permission.CAMERA}),
        Contacts("contacts", new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}),
        Phone("phone", new String[]{Manifest.permission.CALL_PHONE}),
        PhoneState("phone_state", new String[]{Manifest.permission.READ_PHONE_STATE}),
        Media("external_storage", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Build.VERSION_CODES.DONUT, Build.VERSION_CODES.S_V2),
        Bluetooth("bluetooth", new String[]{Manifest.permission.BLUETOOTH_CONNECT}, Build.VERSION_CODES.S),
        PostNotifications("post_notifications", new String[]{Manifest.permission.POST_NOTIFICATIONS}, Build.VERSION_CODES.TIRAMISU),
        ImagesAndVideo("images_and_video", new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}, Build.VERSION_CODES.TIRAMISU),
        AudioFiles("audio_files", new String[]{Manifest.permission.READ_MEDIA_AUDIO}, Build.VERSION_CODES.TIRAMISU),
        MiUiExtra("", new String[]{});

        /**
         * This name is the key persisted in preferences, so changing it leaves earlier stored
         * entries unmatched by createFromString.
         */
        private String name;
        private String[] requiredManifests;
        private Integer minAPILevel;
        private Integer maxAPILevel;

        public String[] getRequiredManifests() {
            return requiredManifests;
        }

        /**
         * -1 marks an open bound. Media covers DONUT to S_V2 (API 4 to 32), so on API 33 it
         * returns false. PostNotifications starts at TIRAMISU (33), so on API 32 it returns false.
         */
        public boolean needsToBeChecked(){
            final int currentAPILevel = Build.VERSION.SDK_INT;
            if (minAPILevel != -1 && currentAPILevel < minAPILevel){
                return false;
            }
            else if (maxAPILevel != -1 && currentAPILevel > maxAPILevel){
                return false;
            }
            return true;
        }

        Permission(final String name, String[] requiredManifests) {
            // BASE is API 1, so constants built with this constructor are checked on every
            // release.
            this(name, requiredManifests, Build.VERSION_CODES.BASE, -1);
        }

        Permission(final String name, String[] requiredManifests, int minAPILevel) {
            this(name, requiredManifests, minAPILevel, -1);
        }

        Permission(final String name, String[] requiredManifests, int minAPILevel, int maxAPILevel) {
            this.name = name;
            this.requiredManifests = requiredManifests;
            this.minAPILevel = minAPILevel;
            this.maxAPILevel = maxAPILevel;
        }

        /**
         * Linear search over the constants by stored name; null when none matches.
         */
        static Permission createFromString(final String permissionString){
            for (Permission permission : Permission.values()){
                if (permission.name.equals(permissionString)){
                    return permission;
                }
            }
            return null;
        }
    }
}
