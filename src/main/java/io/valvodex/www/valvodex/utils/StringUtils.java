package io.valvodex.www.valvodex.utils;

import android.util.Patterns;

public class StringUtils {

    /**
     * True for a plain address such as ann@example.com; false when the user, the "@" or the domain
     * is missing.
     */
    public static boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
