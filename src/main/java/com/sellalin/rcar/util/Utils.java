package com.sellalin.rcar.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least 8 characters, with at least one letter and one digit (the rule the error_mdp
     * string states).
     */
    public static boolean isPassValid(String password) {
        return password.length() >= 8
                && password.matches("(?s).*\\p{L}.*")
                && password.matches("(?s).*[0-9].*");
    }

    /**
     * e.g. 10 dp gives 20 px at density 2.0; the fraction is dropped.
     */
    public static int dpToPx(float dp, Resources r) {
        return (int) (dp * r.getDisplayMetrics().density);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Order number of a request: the current time as yyMMddHHmmssSSS, e.g. "250314093012345".
     */
    public static String getNumOrdre() {
        return dateToString(new Date(), "yyMMddHHmmssSSS");
    }

    /**
     * A dossier state's start date, sent as epoch milliseconds, shown as dd/MM/yyyy; no date
     * gives "".
     */
    public static String getDate(Long date) {
        if (date == null)
            return "";
        return dateToString(new Date(date), "dd/MM/yyyy");
    }
}
