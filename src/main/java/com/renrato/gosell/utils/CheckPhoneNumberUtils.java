package com.renrato.gosell.utils;

/**
 * Phone numbers in international form: the dialling code (such as "+84") followed by the national
 * number without its leading 0.
 */
public class CheckPhoneNumberUtils {

    /**
     * "0901 234-567" with "+84" gives "+84901234567". A number already starting with "+" or "00"
     * keeps its own dialling code.
     */
    public static String resolvePhoneNumber(String countryCode, String number) {
        String digits = number.replaceAll("[-().\\s]", "");
        if (digits.startsWith("+")) {
            return digits;
        }
        if (digits.startsWith("00")) {
            return "+" + digits.substring(2);
        }
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return countryCode.replace(" ", "") + digits;
    }

    /**
     * Takes a number as resolvePhoneNumber returns it: it must carry the given dialling code and
     * hold 8 to 15 digits in all (E.164).
     */
    public static boolean isValidPhoneNumber(String countryCode, String phone) {
        return phone.matches("\\+\\d{8,15}") && phone.startsWith(countryCode.replace(" ", ""));
    }

    /**
     * Like resolvePhoneNumber for stored data: an empty number gives "", a missing dialling code
     * leaves the number as it is.
     */
    public static String resolvePhoneNumberEx(String countryCode, String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        if (StringUtils.isEmpty(countryCode)) {
            return number;
        }
        return resolvePhoneNumber(countryCode, number);
    }
}
