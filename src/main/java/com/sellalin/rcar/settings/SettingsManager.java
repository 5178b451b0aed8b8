/*
 * Saves the user's chosen locale as a "language_country" string in the private "settings"
 * preferences file, and rebuilds a Locale from it on read. If nothing usable is stored, it falls
 * back to the process default. loadLocale changes that process default, so after a loadLocale
 * call, getLocale's fallback is whatever locale was last loaded.
 */
package com.sellalin.rcar.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class SettingsManager {

    private static SettingsManager instance;

    /**
     * Creates the shared instance on the first call and returns it on every later call; the
     * instance holds no state, since all data is in preferences.
     */
    public static SettingsManager getInstance() {
        if(instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    private SettingsManager() { }

    private static final String PREF_NAME = "settings";
    private static final String LANGUAGE = "lng";

    private SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public Locale getLocale(Context context) {
        String lng = getPref(context).getString(LANGUAGE, "");
        try {
            if("".equals(lng))
                throw new Exception();
            // The limit of -1 keeps trailing empty parts, so a stored "en_" splits into ["en", ""]
            // and gives a Locale with an empty country instead of the fallback.
            String[] lngs = lng.split("_", -1);
            if(lngs.length < 2) throw new Exception();
            return new Locale(lngs[0], lngs[1]);
        }
        catch (Exception ex) {
            // Reached for an empty value or one without an underscore, such as "en".
            return Locale.getDefault();
        }
    }

    /**
     * A locale with no country is stored as "en_", which getLocale reads back as language only.
     */
    public void setLocale(Context context, Locale locale) {
        getPref(context)
                .edit()
                .putString(LANGUAGE, locale.getLanguage() + "_" + locale.getCountry())
                .apply();
    }

    /**
     * Only the locale is set on the new Configuration, so the returned context overlays just that
     * on the given context's configuration; the given context itself is not changed.
     */
    public Context loadLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

}
