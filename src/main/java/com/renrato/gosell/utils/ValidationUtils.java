/*
 * Static checks on user-entered text; input that StringUtils.isEmpty flags always fails, lengths
 * are tested before any pattern, and every method returns a boolean except the display-name check,
 * which returns a code.
 */
package com.renrato.gosell.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

	public static boolean isValidEmail(String email) {
		if (StringUtils.isEmpty(email)) {
			return false;
		}

		Pattern pattern = Patterns.EMAIL_ADDRESS;
		Matcher matcher = pattern.matcher(email.trim());
		return matcher.matches();
	}

	public static boolean isValidPhone(String phone) {
		if (StringUtils.isEmpty(phone)) {
			return false;
		}
		// Trimmed length must be 8 to 15 inclusive before the platform phone pattern is applied.
		if (!(8 <= phone.trim().length() && phone.trim().length() <= 15)) {
			return false;
		}
		Pattern pattern = Patterns.PHONE;
		Matcher matcher = pattern.matcher(phone.trim());
		return matcher.matches();
	}

	public static boolean validatePassword(String password) {
		if (StringUtils.isEmpty(password)) {
			return false;
		}
		if (password.trim().length() < 8) {
			return false;
		}
		// Needs a letter, a digit and a listed symbol, and allows only those characters, so a
		// space anywhere in the untrimmed password fails.
		String pattern = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~])[A-Za-z\\d!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]{8,}$";
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(password);
		return m.find( );
	}

	public static boolean validateCode(String code) {
		if (StringUtils.isEmpty(code)) {
			return false;
		}
		// Only length matters; any six or more non-blank characters pass.
		if (code.trim().length() < 6) {
			return false;
		}
		return true;
	}

	/* return -1 if display name is ok */
	public static int validateDisplayName(String displayName) {
		if (StringUtils.isEmpty(displayName)) {
			return 0;
		}

        // Special characters are checked before length, so an over-long name containing one
        // returns 2, not 1.
        Pattern specialPattern = Pattern.compile("[=\\-\\|!@#$%^&*()<>?:\"{}+_/.,’;\\]\\[]");
		if (specialPattern.matcher(displayName.toString()).find()) {
			return 2;
		}
		if (displayName.trim().length() > 128) {
			return 1;
		}
		return -1;
	}

}
