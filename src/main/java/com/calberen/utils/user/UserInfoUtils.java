package com.calberen.utils.user;

import android.content.Context;

import com.calberen.NmobApplication;
import com.calberen.response.offline.City;

import java.io.IOException;

/**
 * What the app knows of this device: its id, set at start, whether this is the app's first
 * launch on it, and the city its dealer searches last found stores in.
 */
public class UserInfoUtils {
    public static String deviceId;
    public static boolean firstLaunch;

    /** Keeps the city for the next dealer search. */
    public static void setCity(City city, Context context) {
        try {
            context.getSharedPreferences("nmob_prefs", Context.MODE_PRIVATE).edit()
                    .putString("dealerCity", NmobApplication.objectMapper.writeValueAsString(city)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The city kept by setCity, or null. */
    public static City getCity(Context context) {
        String json = context.getSharedPreferences("nmob_prefs", Context.MODE_PRIVATE).getString("dealerCity", null);
        try {
            return json == null ? null : NmobApplication.objectMapper.readValue(json, City.class);
        } catch (IOException e) {
            return null;
        }
    }
}
