/*
 * Each accessor opens the private preferences file "data" through sp. The free-space total
 * defaults to 100 when it was never set, and the three upload values default to an empty string.
 */
package com.drarovia.slcarmanager.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in SharedPreferences.
 */
public class DataUtil {
    private static final int DEFAULT_CAR_NUM_TOTAL = 100;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public static int getCarNumTotal(Context context) {
        return sp(context).getInt("car_num_total", DEFAULT_CAR_NUM_TOTAL);
    }

    public static void setCarNumTotal(Context context, int total) {
        // apply writes to disk in the background, but a later read through the same preferences
        // already sees the new value.
        sp(context).edit().putInt("car_num_total", total).apply();
    }

    public static String getUploadID(Context context) {
        return sp(context).getString("upload_id", "");
    }

    public static String getUploadDoor(Context context) {
        return sp(context).getString("upload_door", "");
    }

    public static String getUploadAuthor(Context context) {
        return sp(context).getString("upload_author", "");
    }
}
