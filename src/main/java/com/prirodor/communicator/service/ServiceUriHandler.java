/*
 * Stores two service URIs in GlobalPreferences under separate keys: the current one and the last
 * one entered. Each call builds a new GlobalPreferences from the context and reads or writes one
 * string, so getter and setter pairs must keep matching keys.
 */
package com.prirodor.communicator.service;

import android.content.Context;

import com.prirodor.communicator.utils.GlobalPreferences;

public class ServiceUriHandler {
    public static String getCurrentServiceUri(final Context context) {
        final GlobalPreferences prefs = new GlobalPreferences(context);
        return prefs.getString("mccn_webserice_uri");
    }

    public static void setCurrentServiceUri(final Context context, final String serviceUri){
        final GlobalPreferences prefs = new GlobalPreferences(context);
        prefs.setString("mccn_webserice_uri", serviceUri);
    }

    public static String getLastUsedServiceUri(final Context context) {
        final GlobalPreferences prefs = new GlobalPreferences(context);
        return prefs.getString("mccn_webservice_uri_last_entered");
    }

    public static void setLastUsedServiceUri(final Context context, final String serviceUri){
        final GlobalPreferences prefs = new GlobalPreferences(context);
        prefs.setString("mccn_webservice_uri_last_entered", serviceUri);
    }
}
