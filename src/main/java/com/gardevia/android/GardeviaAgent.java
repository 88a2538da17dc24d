/*
 * Events go straight to the Android log under tag GARDEVIA, and sorting the keys keeps each line
 * stable, for example "^s {d=90}".
 */
package com.gardevia.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Takes every Gardevia event. No server is named, so each event is written to the log as one line:
 * its id, then its parameters sorted by key.
 */
public class GardeviaAgent {
    /**
     * Nothing is queued here, so every event is written at once, whatever immediately says.
     */
    public static void onEvent(String eventId, Map<String, String> params, boolean immediately) {
        // Copying into a TreeMap throws on a null map or a null key.
        Log.i("GARDEVIA", eventId + " " + new TreeMap<String, String>(params));
    }
}
