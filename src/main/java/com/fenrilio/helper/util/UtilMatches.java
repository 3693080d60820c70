/*
 * Validates phone and email text against precompiled patterns. matches() needs the whole string to
 * fit, and null is rejected.
 */
package com.fenrilio.helper.util;

import java.util.regex.Pattern;

/**
 * Checks of typed-in text.
 */
public final class UtilMatches {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private UtilMatches() {
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
