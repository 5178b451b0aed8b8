/*
 * Stores strings in a named private SharedPreferences file. Each string's UTF-8 bytes are XORed
 * with a key derived from the package name and then Base64-encoded; booleans are stored as they
 * are. instantiate must run before getInstance, which returns null until then. getString reverses
 * putString by deriving the same key again, so values read back correctly only under the same
 * package name.
 */
package com.sellalin.rcar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SecurePref {

    private static SecurePref _Instance;
    public static SecurePref getInstance() {
        return _Instance;
    }
    public static void instantiate(Context context, String name) {
        _Instance = new SecurePref(context, name);
    }

    private Context _context;
    private String _name;

    private SecurePref(Context context, String name) {
        _context = context;
        _name = name;
    }

    public String getString(String key, String def) {
        SharedPreferences mPrefs = _context.getSharedPreferences(_name, Context.MODE_PRIVATE);
        // A missing key returns def as it is, without decoding; a present value is always run
        // through decrypt.
        if (!mPrefs.contains(key))
            return def;
        String value = mPrefs.getString(key, def);
        return decrypt(value, generateKey());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences mPrefs = _context.getSharedPreferences(_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // The value must be non-null, since encrypt calls getBytes on it.
        editor.putString(key, encrypt(value, generateKey()));
        editor.apply();
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences mPrefs = _context.getSharedPreferences(_name, Context.MODE_PRIVATE);
        return mPrefs.getBoolean(key, def);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences mPrefs = _context.getSharedPreferences(_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private String encrypt(String value, String key) {
        byte[] result = value.getBytes(StandardCharsets.UTF_8);
        int ki = 0;
        // The key index wraps to 0 at the key length, so the key repeats across longer values;
        // with a 4-character key, the fifth byte uses key character 0 again.
        for (int i = 0; i < result.length; ++i, ++ki) {
            if (ki == key.length())
                ki = 0;
            // XOR with the same key character undoes itself, which is why decrypt repeats this
            // loop on the decoded bytes.
            result[i] = (byte) ((int) key.charAt(ki) ^ (int) result[i]);
        }
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    private String decrypt(String value, String key){
        // A stored value that is not valid Base64 makes decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        int ki = 0;
        for (int i =0; i < bytes.length; i++, ki++) {
            if (ki == key.length())
                ki = 0;
            bytes[i] = (byte) (key.charAt(ki) ^ bytes[i]);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private String generateKey() {
        String pkg = _context.getPackageName();
        // getBytes without a charset uses the platform default encoding.
        String base = Base64.encodeToString(pkg.getBytes(), Base64.NO_WRAP);
        int len = base.length();
        byte[] result = new byte[len];
        for (int i = 0; i < base.length(); i++) {
            char s = base.charAt(i);
            // Each byte mixes the character code, the total length and the index modulo that code,
            // reduced modulo 0xFF. For example, with length 8, 'A' (65) at index 0 gives (65*8 +
            // 0) % 255 = 520 % 255 = 10.
            result[i] = (byte) ((s * len + (i % s)) % 0xFF);
        }
        // Encoding the bytes to Base64 again means every key character is ASCII, so each XOR above
        // uses a value below 128.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public void clear() {
        SharedPreferences mPrefs = _context.getSharedPreferences(_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.clear();
        // commit writes synchronously, unlike the apply calls above, so the file is cleared by the
        // time this returns; its boolean result is ignored.
        editor.commit();
    }
}
