package com.renrato.gosell.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.FreeShippingModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StringUtils {

	public static final String SERVER_BEECOW_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String SERVER_BEECOW_DATE_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String SERVER_BEEFRIEND_DATE_FORMAT = "yyyy-MM-dd";

	public static final String CLIENT_BEECOW_DATE_TIME_FORMAT = "HH:mm:ss dd/MM/yyyy";
	public static final String CLIENT_BEECOW_DATE_FORMAT = "dd/MM/yyyy";

	public static boolean isEmpty(String str) {
		// Besides null and blank, the literal text "null" counts as empty, so a value that went
		// through String.valueOf(null) is caught too.
		return str == null || str.trim().length() == 0 || str.equals("null");
	}

	public static String loadAssetTextAsString(Context context, String name) {
		BufferedReader in = null;
		try {
			Context appContext = context;
			// A null context falls back to the application instance, so callers outside an
			// Activity can still read assets.
			if (context == null) {
				appContext = GoSellApplication.getInstance();
			}
			StringBuilder buf = new StringBuilder();
			InputStream is = appContext.getAssets().open(name);

			in = new BufferedReader(new InputStreamReader(is));
			String str;
			boolean isFirst = true;
			while ((str = in.readLine()) != null) {
				// Lines are joined with '\n' only between them, so a trailing newline in the file
				// is dropped and the result never ends with '\n'.
				if (isFirst) {
					isFirst = false;
				} else {
					buf.append('\n');
				}
				buf.append(str);
			}
			return buf.toString();
		} catch (IOException e) {
			// Any read failure returns null rather than throwing; callers must check for null.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public static final String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input may hash
			// differently from sha256, which always uses UTF-8.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();

			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns negative bytes into 0..255, e.g. byte -1 gives "ff" and
				// not "ffffffff".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2) h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable; the result is then an empty string, not null.
		return "";
	}

	public static String sha256(String base) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(base.getBytes("UTF-8"));
			StringBuffer hexString = new StringBuffer();

			for (int i = 0; i < hash.length; i++) {
				String hex = Integer.toHexString(0xff & hash[i]);
				// Pads single-digit values so every byte gives exactly two hex characters, e.g.
				// 0x0a gives "0a"; the result is 64 characters long.
				if (hex.length() == 1) hexString.append('0');
				hexString.append(hex);
			}

			return hexString.toString();
		} catch (Exception ex) {
			LogUtils.e(ex.getMessage());
			return null;
		}
	}

	public static String createLocalDateString(Calendar date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date.getTime());
	}

	public static String getCurrentDateString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		return sdf.format(Calendar.getInstance().getTime());
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static Spanned getSpannedText(String text) {
		// FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the one-argument
		// form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
		} else {
			return Html.fromHtml(text);
		}
	}

	public static Calendar createCalendarFromString(String time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		try {
			Date date = sdf.parse(time);
			calendar.setTime(date);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	public static Calendar createCalendarFromStringUTC(String time, String format) {
		TimeZone timeZoneUTC = TimeZone.getTimeZone("UTC");
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		// The input is read as UTC, so "2020-01-01T00:00:00" becomes 07:00 local time on a UTC+7
		// device.
		sdf.setTimeZone(timeZoneUTC);
		Calendar calendar = Calendar.getInstance();
		try {
			Date date = sdf.parse(time);
			calendar.setTime(date);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	public static Date createDateFromString(String time) {
		Calendar calendar = Calendar.getInstance();
		Date currentDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(SERVER_BEECOW_DATE_FORMAT, Locale.ENGLISH);
		try {
			Date date = sdf.parse(time);
			// add minute offset -- convert to device's timezone
			calendar.setTime(date);
			// getTimezoneOffset() is minutes behind UTC, e.g. -420 for UTC+7, so subtracting it
			// adds 420 minutes and shifts the parsed time seven hours ahead.
			calendar.add(Calendar.MINUTE, -date.getTimezoneOffset()); // minus value
			currentDate = calendar.getTime();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On failure the current time is returned, never null.
		return currentDate;
	}

	public static String createServerDateBeefriendTypeString(Calendar date) {
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.SERVER_BEEFRIEND_DATE_FORMAT, Locale.ENGLISH);
		return sdf.format(date.getTime());
	}

	public static String getServerFormatDate(Calendar calendar){
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.SERVER_BEECOW_DATE_FORMAT, Locale.ENGLISH);
		// The offset is a fixed "+07:00" suffix, whatever the calendar's own time zone is.
		return sdf.format(calendar.getTime())+ "+07:00";
	}

	public static String getDateStringFromCalendar(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.CLIENT_BEECOW_DATE_FORMAT, Locale.getDefault());
		return sdf.format(calendar.getTime());
	}

	public static String getDateTimeStringFromCalendar(Calendar calendar) {
		SimpleDateFormat sdf = new SimpleDateFormat(StringUtils.CLIENT_BEECOW_DATE_TIME_FORMAT, Locale.getDefault());
		return sdf.format(calendar.getTime());
	}

	public static String androidLang2IsoLang(String androidLang) {
		if ("vi".equalsIgnoreCase(androidLang)) return "vi";
		// "my" and "un" map crosswise: "my" gives "my-zawgyi" and "un" gives "my";
		// isoLang2AndroidLang undoes this pairing, and any unknown code gives "en".
		if ("my".equalsIgnoreCase(androidLang)) return "my-zawgyi";
		if ("un".equalsIgnoreCase(androidLang)) return "my";
		if ("tw".equalsIgnoreCase(androidLang)) return "zh-tw";
		if ("zh".equalsIgnoreCase(androidLang)) return "zh-cn";
		return "en";
	}

	public static String isoLang2AndroidLang(String isolang) {
		if ("vi".equalsIgnoreCase(isolang)) return "vi";
		if ("my-zawgyi".equalsIgnoreCase(isolang)) return "my";
		if ("my".equalsIgnoreCase(isolang)) return "un";
		if ("zh-tw".equalsIgnoreCase(isolang)) return "tw";
		if ("zh-cn".equalsIgnoreCase(isolang)) return "zh";
		return "en";
	}

	public static String getGenderLocalizeString(Context context, String mGender) {
		if ("MALE".equalsIgnoreCase(mGender)) {
			return context.getString(R.string.beefriend_gender_man);
		} else if ("FEMALE".equalsIgnoreCase(mGender)) {
			return context.getString(R.string.beefriend_gender_woman);
		}

		// Values other than MALE or FEMALE, including null, come back unchanged.
		return mGender;
	}

	public static String encryptAes(String value) {
		// If encryption throws, the plain input is returned unchanged, so callers cannot tell from
		// the result whether it succeeded.
		String valueEnc = value;
		try {
			valueEnc = AESHelper.encryptString(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueEnc;
	}

	public static String decryptAes(String value) {
		// If decryption throws, the input is returned as is.
		String valueDec = value;
		try {
			valueDec = AESHelper.decryptString(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueDec;
	}

	public static String toUpperCaseFirstLetter(String str) {
		// Strings of two characters or fewer are left as they are, so "ab" stays lowercase.
		if (str == null || str.length() <= 2) {
			return str;
		}
		String firstLetter = str.substring(0, 1).toUpperCase();
		String restLetters = str.substring(1);
		return firstLetter + restLetters;
	}

	public static int countWord(String s) {
		if (s != null && !"".equals(s)) {
			// remove exess space first
			s = StringUtils.removeExessSpace(s);
			// After spaces are collapsed, the number of space-separated parts is the word count,
			// e.g. "a  b c" gives 3.
			s = s.split(" ").length + "";
		} else {
			s = 0 + "";
		}

		return Integer.parseInt(s);
	}

	public static String capitalizeString(String str) {
		if (str == null || "".equals(str)) {
			return str;
		}
		// remove exess space first
		str = StringUtils.removeExessSpace(str);
		String splitStr = str;
		String[] splitedStr = splitStr.split(" ");
		if (splitedStr.length == 1) {
			// Case 1: Add's title only have one word.
			if (splitStr.length() > 1) {
				String keyWordStr = splitStr.toLowerCase();
				String firstLetter = keyWordStr.charAt(0) + "";
				firstLetter = firstLetter.toUpperCase();
				splitStr = firstLetter + keyWordStr.substring(1);
				// An input already in "Xxxx" form is returned as it is.
				if (str.equals(splitStr)) {
					// Word is already capitalized
					return splitStr;
				}
				// Hyphenated word. Ex: 'bia-hoi' --->
				// 'Bia-hoi'
				if (splitStr.contains("-")) {
					return splitStr;
				}
			}
			// Otherwise the whole word is upper-cased
			return splitStr.toUpperCase();

		} else {
			// Case 2: Ads title have more than one word. 'Bia hoi ga mot'
			splitStr = "";
			int count = 0;

			for (String keyWord : splitedStr) {
				count++;
				// Only the first 10 words are kept; the rest are dropped from the result.
				if (count > 10) {
					break;
				}
				keyWord = keyWord.toLowerCase();
				if (keyWord.length() <= 1) {
					// single-letter words are upper-cased
					splitStr += " " + keyWord.toUpperCase();
				} else {
					String firstLetter = keyWord.charAt(0) + "";
					firstLetter = firstLetter.toUpperCase();
					splitStr += " " + firstLetter + keyWord.substring(1);
				}

			}
			return splitStr.trim();
		}
	}

	/**
	 * Remove exess spaces, '\n', '\r','\t' in String first.
	 */
	public static String removeExessSpace(String str) {
		if (str == null || "".equals(str)) {
			return str;
		}

		// Trimming before the replacement and again after it makes sure whitespace turned into
		// spaces at either end is removed too.
		str = str.trim().replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');

		// remove start and end space of string
		str = str.trim();
		// remove locate space between words
		StringBuilder builder = new StringBuilder(str);
		int i = builder.length() - 1;
		// Walking from the end lets deleteCharAt remove a character without moving the indexes
		// still to be checked, so each run of spaces or hyphens shrinks to one, e.g. "a---b" gives
		// "a-b".
		while (i >= 1) {
			// with ad's title have added '-' at the middle words e.g
			// bn--lp---cu--dan
			if ((builder.charAt(i) == ' ' && builder.charAt(i - 1) == ' ') || (builder.charAt(i) == '-' && builder.charAt(i - 1) == '-')) {
				builder.deleteCharAt(i);
			}
			i--;
		}

		str = builder.toString();
		return str;
	}

	public static String reformatDateString(String dateString) {
		Calendar calendar = StringUtils.createCalendarFromString(dateString, StringUtils.SERVER_BEECOW_DATE_FORMAT);
		String strDate = StringUtils.getDateStringFromCalendar(calendar);
		return strDate;
	}

	public static String reformatDateTimeShoppingCartString(String dataString) {
		SimpleDateFormat sdf = new SimpleDateFormat(SERVER_BEECOW_DATE_FORMAT, Locale.ENGLISH);
		try {
			Date date = sdf.parse(dataString);
			// add minute offset -- convert to device's timezone
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.MINUTE, -date.getTimezoneOffset()); // minus value
			Date currentDate = calendar.getTime();
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.ENGLISH);
			return sdf2.format(currentDate);

		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// On a parse failure the original string is returned as it is.
		return dataString;
	}

	public static int getDaysBetween2Dates(Date fromDate, Date toDate) {
		Date newFromDate = new Date();
		newFromDate.setTime(fromDate.getTime());
		// Only hours, minutes and seconds are cleared; leftover milliseconds are lost by the
		// integer division below.
		newFromDate.setHours(0);
		newFromDate.setMinutes(0);
		newFromDate.setSeconds(0);

		Date newToDate = new Date();
		newToDate.setTime(toDate.getTime());
		newToDate.setHours(0);
		newToDate.setMinutes(0);
		newToDate.setSeconds(0);
		long diff = newToDate.getTime() - newFromDate.getTime();
		// The count includes both ends: the same day gives 1 and the next day gives 2.
		return (int) ((diff / (1000 * 60 * 60 * 24)) + 1);
	}

	public static String capitalizedFirst(String s) {
		if (s == null || "".equals(s)) {
			return s;
		}
		if (s.length() == 1) {
			s = s.toUpperCase();
		} else {
			s = s.substring(0, 1).toUpperCase() + s.substring(1);
		}
		return s;
	}

	public static String getFreeShippingContent(Context context, FreeShippingModel freeShippingModel, boolean isDealOnly) {
		if (context == null) return "";
		String content;
		String currency = "đ";
		int totalAmount = 0;
		int maxAmount = 0;
		boolean hasProductDeal = false;
		if (freeShippingModel != null) {
			currency = freeShippingModel.getCurrency();
			totalAmount = freeShippingModel.getTotalAmount();
			maxAmount = freeShippingModel.getMaxDiscount();
			hasProductDeal = freeShippingModel.hasProductDeal();
		}

		// The four branches cover whether the minimum order amount and the maximum discount are
		// each zero or set; negative values fall into the last branch.
		if (totalAmount == 0 && maxAmount == 0) {
			if (isDealOnly || hasProductDeal) {
				content = context.getString(R.string.market_text_free_shipping_for_product_deal_1);
			} else {
				content = context.getString(R.string.market_text_free_shipping_for_deal_and_normal_product_1);
			}
		} else if (totalAmount == 0 && maxAmount > 0) {
			if (isDealOnly || hasProductDeal) {
				content = String.format(context.getString(R.string.market_text_free_shipping_for_product_deal_2), BCNumberFormat.formatPrice(maxAmount) + " " + currency);
			} else {
				content = String.format(context.getString(R.string.market_text_free_shipping_for_deal_and_normal_product_2), BCNumberFormat.formatPrice(maxAmount) + " " + currency);
			}
		} else if (totalAmount > 0 && maxAmount == 0) {
			if (isDealOnly || hasProductDeal) {
				content = String.format(context.getString(R.string.market_text_free_shipping_for_product_deal_3), BCNumberFormat.formatPrice(totalAmount) + " " + currency);
			} else {
				content = String.format(context.getString(R.string.market_text_free_shipping_for_deal_and_normal_product_3), BCNumberFormat.formatPrice(totalAmount) + " " + currency);
			}
		} else {
			if (isDealOnly || hasProductDeal) {
				// Here the currency is added after the whole formatted string rather than after
				// the second argument.
				content = String.format(context.getString(R.string.market_text_free_shipping_for_product_deal_4), BCNumberFormat.formatPrice(maxAmount) + " " + currency, BCNumberFormat.formatPrice(totalAmount)) + " " + currency;
			} else {
				content = String.format(context.getString(R.string.market_text_free_shipping_for_deal_and_normal_product_4), BCNumberFormat.formatPrice(maxAmount) + " " + currency, BCNumberFormat.formatPrice(totalAmount) + " " + currency);
			}
		}
		return content;
	}

	public static String trimString(String string){
		if (string != null) {
			return string.trim();
		}
		// Null becomes an empty string, never null.
		return "";
	}

}
