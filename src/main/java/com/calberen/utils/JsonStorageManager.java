/*
 * A single shared instance writes objects with the app's ObjectMapper to files named by the caller
 * under the files directory, and reads them back as the given type. Save and read are synchronized
 * on that instance. Failures are logged and swallowed, so a failed save gives the caller no
 * signal.
 */
package com.calberen.utils;

import android.util.Log;

import com.calberen.NmobApplication;

import java.io.File;
import java.io.IOException;

/**
 * Saves objects as JSON files in the app's files folder and reads them back.
 */
public class JsonStorageManager {

    private static final JsonStorageManager INSTANCE = new JsonStorageManager();

    public static JsonStorageManager getInstance() {
        return INSTANCE;
    }

    private File file(String name) {
        return new File(NmobApplication.appContext.getFilesDir(), name);
    }

    public synchronized <T> void saveDetail(Class<T> type, T detail, String name) {
        try {
            NmobApplication.objectMapper.writerFor(type).writeValue(file(name), detail);
        } catch (IOException e) {
            Log.w("JsonStorageManager", "can't save " + name, e);
        }
    }

    public synchronized <T> T getDetail(Class<T> type, String name) {
        File file = file(name);
        // A missing file returns null without touching the mapper, the same result as an
        // unreadable one.
        if (!file.exists()) return null;
        try {
            return NmobApplication.objectMapper.readValue(file, type);
        } catch (IOException e) {
            Log.w("JsonStorageManager", "can't read " + name, e);
            return null;
        }
    }
}
