/*
 * Keeps the login, the Base64 ciphertext of the password and the Base64 IV in a private
 * preferences file, written by BioLock after a fingerprint save and read back by its scan flow.
 * Getters return an empty string when a value is missing, and clear removes all three entries in
 * one edit.
 */
package com.sellalin.rcar.biolock;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PasswordManager {

    private static final String PREF_NAME = "pman_pref";
    private static final String ENCP = "encp";
    private static final int ACCESS_MODE = Context.MODE_PRIVATE;
    private static final String LOGIN = "login";
    private static final String IV = "iv";

    /**
     * Writes all three values in one edit so they are replaced together; apply updates memory at
     * once and writes to disk in the background.
     */
    public static void saveCredentials(@NonNull Context c, @NonNull String login,@NonNull String password, @NonNull String iv){
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LOGIN, login);
        editor.putString(ENCP, password);
        editor.putString(IV, iv);

        editor.apply();
    }

    public static String getPassword(@NonNull Context c) {
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        return sp.getString(ENCP, "");
    }


    public static String getLogin(@NonNull Context c){
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        return sp.getString(LOGIN, "");
    }

    public static String getIV(@NonNull Context c){
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        return sp.getString(IV, "");
    }

    public static void clear(@NonNull Context c){
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(LOGIN);
        editor.remove(ENCP);
        editor.remove(IV);
        editor.apply();
    }

    /**
     * Checks only the login entry, which saveCredentials writes together with the other two and
     * clear removes together with them.
     */
    public static boolean hasFingerPrintCredentials(Context c){
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, ACCESS_MODE);
        return sp.contains(LOGIN);
    }
}
