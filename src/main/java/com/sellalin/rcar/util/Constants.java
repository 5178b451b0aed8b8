/*
 * Holds shared constants: a toast duration value of 10 * 1000 = 10000, and the preference key
 * string "user_token".
 */
package com.sellalin.rcar.util;

public class Constants {

    public static final long TOAST_DURATION = 10 * 1000;
    public static final String TOKEN_KEY = "user_token";
}
