/*
 * Formats numbers for display through one shared instance.
 */
package com.fenrilio.helper.util;

import java.util.Locale;

/**
 * Number texts shown to the user.
 */
public class UtilFormat {
    private static final UtilFormat INSTANCE = new UtilFormat();

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    /**
     * A price with two decimals, rounded half up: 12.5 gives "12.50".
     */
    public String formatPrice(double price) {
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.2f", price);
    }
}
