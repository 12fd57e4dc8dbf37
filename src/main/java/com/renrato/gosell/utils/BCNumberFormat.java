package com.renrato.gosell.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as the screens show them, with "," between thousands whatever the device locale and at
 * most two decimals: 100000 gives "100,000" (the caller appends the currency), 12.5 gives "12.5".
 */
public class BCNumberFormat {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static String formatPrice(double price) {
        return new DecimalFormat("#,##0.##", SYMBOLS).format(price);
    }

    public static String formatNumber(double number) {
        return new DecimalFormat("#,##0.##", SYMBOLS).format(number);
    }

    /**
     * One decimal at most, rounded half up: 4.46 gives "4.5", 4.0 gives "4".
     */
    public static String formatRoundFloatRating(float rating) {
        DecimalFormat format = new DecimalFormat("0.#", SYMBOLS);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(rating);
    }
}
