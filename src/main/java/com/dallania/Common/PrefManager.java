/*
 * Static helpers that read and write typed values in one private SharedPreferences file named
 * "PelAppPrefs". Each call fetches the preferences from the given Context again. The getters fall
 * back to -1 for int, long and float, to an empty string and to false when a key is missing, and
 * the setters save with commit.
 */
package com.dallania.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PelAppPrefs",Context.MODE_PRIVATE);
    }

    public static int getMyIntPref(Context context, String id){
        // -1 stands for a missing key; the overload below lets the caller choose another default.
        return getPrefs(context).getInt(id,-1);
    }

    public static int getMyIntPref(Context context, String id, int def){
        return getPrefs(context).getInt(id,def);
    }

    public static void setMyIntPref(Context context, String id, int value){
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        getPrefs(context).edit().putInt(id,value).commit();
    }
    public static String getMyStringPref(Context context, String id){
        return getPrefs(context).getString(id, "");
    }

    public static void setMyStringPref(Context context, String id,  String value){
        getPrefs(context).edit().putString(id, value).commit();
    }

    public static void setMyFloatPref(Context context, String id,  float value){
        getPrefs(context).edit().putFloat(id, value).commit();
    }

    public static boolean getMyBooleanPref(Context context, String id){
        return getPrefs(context).getBoolean(id, false);
    }

    public static void setMyBooleanPref(Context context, String id, boolean value){
        getPrefs(context).edit().putBoolean(id, value).commit();
    }

    public static long getMyLongPref(Context context, String id){
        return getPrefs(context).getLong(id, -1);
    }

    public static float getMyFloatPref(Context context, String id){
        return getPrefs(context).getFloat(id, -1);
    }

    public static void setMyLongPref(Context context, String id, long value){
        getPrefs(context).edit().putLong(id, value).commit();
    }

    /**
     * Removes the key whatever type it was stored with.
     */
    public static void removePref(Context context, String id){
        getPrefs(context).edit().remove(id).commit();
    }

}
