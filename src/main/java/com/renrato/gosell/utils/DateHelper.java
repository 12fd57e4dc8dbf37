package com.renrato.gosell.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.renrato.gosell.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateHelper {

    final public static String SERVER_FULL_DATE_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static String formatTimestamp(long timestamp) {
        DateTime dateTime = new DateTime(timestamp);
        return dateTime.toString("dd MMMM, yyyy - HH:mm:ss");
    }

    /**
     * Durations are shown as H:MM:SS from one hour up and as MM:SS below that. For example,
     * 3723000 ms gives 1:02:03 and 65000 ms gives 01:05. Zero or negative input gives "-:-".
     */
    public static String formatVideoLength(long milliseconds) {
        if (milliseconds > 0) {
            long totalSecond = milliseconds / 1000;

            long hours = totalSecond / 3600;
            long mins = (totalSecond % 3600) / 60;
            long secs = totalSecond % 60;


            if (hours > 0)
                return String.format("%1$d:%2$02d:%3$02d", hours, mins, secs);
            else
                return String.format("%1$02d:%2$02d", mins, secs);
        } else {
            return "-:-";
        }
    }


    /**
     * Parses an ISO-8601 string with Joda. Empty or unparseable input yields 0, so callers cannot
     * tell it apart from the epoch.
     */
    public static long getCreateAtMilisecond(String createdAt) {
        try {
            if (StringUtils.isEmpty(createdAt)) {
                return 0;
            } else {
                DateTime dateTime = DateTime.parse(createdAt);
                return dateTime.getMillis();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return 0;
        }
    }

    /**
     * Relative "time ago" label. Seconds elapsed fall into buckets: under 60 is now, under 120 is
     * 1 min, under 3600 is N mins, under 6400 is 1 hr, under a day is N hrs, under two days is
     * yesterday plus the time, and under ten days is N days. Anything older is an absolute date
     * that omits the year when it falls in the current year.
     */
    public static String formatDate(Date createdAt, boolean isShort) {
        if (createdAt == null) {
            return "";
        }
        long time = createdAt.getTime();
        // A Date's millis are already UTC-based, so subtracting from UTC now gives true elapsed
        // time. A future date gives a negative value and lands in the "now" bucket.
        long secondsCreatedAt = (DateTime.now(DateTimeZone.UTC).getMillis() - time) / 1000;

        if (secondsCreatedAt < 60) {// now
            return AppUtils.getString(R.string.general_date_format_unit_now);
        } else if (secondsCreatedAt < 120) { // min ago
            return "" + (secondsCreatedAt / 60) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_min_short) : AppUtils.getString(R.string.general_date_format_unit_min));
        } else if (secondsCreatedAt < 3600) { // mins ago
            return "" + (secondsCreatedAt / 60) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_mins_short) : AppUtils.getString(R.string.general_date_format_unit_mins));
        } else if (secondsCreatedAt < 64 * 100) { // hour ago
            return "" + (secondsCreatedAt / 3600) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_hr_short) : AppUtils.getString(R.string.general_date_format_unit_hr));
        } else if (secondsCreatedAt < 24 * 3600) { // hours ago
            return "" + (secondsCreatedAt / 3600) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_hrs_short) : AppUtils.getString(R.string.general_date_format_unit_hrs));
        } else if (secondsCreatedAt < 2 * 24 * 3600) { // yesterday
            // "kk" is the 1-24 hour field, so midnight prints as 24.
            SimpleDateFormat formatter = new SimpleDateFormat("kk:mm");
            Date date = new Date(time);
            return AppUtils.getString(R.string.general_date_format_unit_yesterday) + formatter.format(date);
        } else if (secondsCreatedAt < 10 * 24 * 3600) { // days ago
            return "" + (secondsCreatedAt / (24 * 3600)) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_day_short) : AppUtils.getString(R.string.general_date_format_unit_day));
        } else {
            if (isThisYear(time)) {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date_short));
                Date date = new Date(time);
                return formatterMonth.format(date);
            } else {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date));
                Date date = new Date(time);
                return formatterMonth.format(date);
            }
        }
    }

    /**
     * Same buckets as the Date overload, with the timestamp given in epoch milliseconds.
     */
    public static String formatDate(long timestamp, boolean isShort) {

        long secondsCreatedAt = (DateTime.now(DateTimeZone.UTC).getMillis() - timestamp) / 1000;

        if (secondsCreatedAt < 60) {// now
            return AppUtils.getString(R.string.general_date_format_unit_now);
        } else if (secondsCreatedAt < 120) { // min ago
            return "" + (secondsCreatedAt / 60) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_min_short) : AppUtils.getString(R.string.general_date_format_unit_min));
        } else if (secondsCreatedAt < 3600) { // mins ago
            return "" + (secondsCreatedAt / 60) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_mins_short) : AppUtils.getString(R.string.general_date_format_unit_mins));
        } else if (secondsCreatedAt < 64 * 100) { // hour ago
            return "" + (secondsCreatedAt / 3600) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_hr_short) : AppUtils.getString(R.string.general_date_format_unit_hr));
        } else if (secondsCreatedAt < 24 * 3600) { // hours ago
            return "" + (secondsCreatedAt / 3600) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_hrs_short) : AppUtils.getString(R.string.general_date_format_unit_hrs));
        } else if (secondsCreatedAt < 2 * 24 * 3600) { // yesterday
            SimpleDateFormat formatter = new SimpleDateFormat("kk:mm");
            Date date = new Date(timestamp);
            return AppUtils.getString(R.string.general_date_format_unit_yesterday) + formatter.format(date);
        } else if (secondsCreatedAt < 10 * 24 * 3600) { // days ago
            return "" + (secondsCreatedAt / (24 * 3600)) + (isShort ? AppUtils.getString(R.string.general_date_format_unit_day_short) : AppUtils.getString(R.string.general_date_format_unit_day));
        } else {
            if (isThisYear(timestamp)) {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date_short));
                Date date = new Date(timestamp);
                return formatterMonth.format(date);
            } else {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date));
                Date date = new Date(timestamp);
                return formatterMonth.format(date);
            }
        }

    }

    /**
     * Online-status variant: an online user always shows "active now" whatever the timestamp. The
     * other buckets match formatDate but use status-specific strings.
     */
    public static String formatDateOnlineStatus(long timestamp, boolean isOnline) {
        if (isOnline) {
            return AppUtils.getString(R.string.general_date_online_status_format_active_now);
        }

        long secondsCreatedAt = (DateTime.now(DateTimeZone.UTC).getMillis() - timestamp) / 1000;

        if (secondsCreatedAt < 60) {// now
            return AppUtils.getString(R.string.general_date_online_status_format_recently_online);
        } else if (secondsCreatedAt < 120) { // min ago
            return AppUtils.getString(R.string.general_date_online_status_format_unit_min, (secondsCreatedAt / 60));
        } else if (secondsCreatedAt < 3600) { // mins ago
            return AppUtils.getString(R.string.general_date_online_status_format_unit_mins, (secondsCreatedAt / 60));
        } else if (secondsCreatedAt < 64 * 100) { // hour ago
            // Always formats 1, because every value in this bucket divides to 1 hour.
            return AppUtils.getString(R.string.general_date_online_status_format_unit_hr, 1);
        } else if (secondsCreatedAt < 24 * 3600) { // hours ago
            return AppUtils.getString(R.string.general_date_online_status_format_unit_hrs, (secondsCreatedAt / 3600));
        } else if (secondsCreatedAt < 2 * 24 * 3600) { // yesterday
            return AppUtils.getString(R.string.general_date_online_status_format_unit_yesterday);
        } else if (secondsCreatedAt < 10 * 24 * 3600) { // days ago
            long daySeconds = (secondsCreatedAt / (24 * 3600));
            // Within this bucket daySeconds is always at least 2 (two days or more), so the
            // singular branch is not reached from here.
            if (daySeconds > 1) {
                return AppUtils.getString(R.string.general_date_online_status_format_unit_days, daySeconds);
            } else {
                return AppUtils.getString(R.string.general_date_online_status_format_unit_day, daySeconds);
            }
        } else {
            if (isThisYear(timestamp)) {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date_short));
                Date date = new Date(timestamp);
                return formatterMonth.format(date);
            } else {
                SimpleDateFormat formatterMonth = new SimpleDateFormat(AppUtils.getString(R.string.general_date_format_date));
                Date date = new Date(timestamp);
                return formatterMonth.format(date);
            }
        }

    }

    public static String formatDate(int days) {
        if (days > 1) {
            return days + " " + AppUtils.getString(R.string.general_unit_days);
        } else {
            return days + " " + AppUtils.getString(R.string.general_unit_day);
        }
    }

    /**
     * Counts whole days until the timestamp, rounding up any partial day. For example, 1.5 days
     * ahead gives 2. A past timestamp gives zero or a negative count truncated toward zero.
     */
    public static int getDayRemains(long timestamp) {
        long secondsCreatedAt = (timestamp - DateTime.now(DateTimeZone.UTC).getMillis()) / 1000;
        int remainSecond = (int) (secondsCreatedAt % (24 * 3600));
        int numDay = (int) (secondsCreatedAt / (24 * 3600));
        if (remainSecond > 0) {
            numDay++;
        }
        return numDay;
    }

    public static String formatDateToDateTime(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    /**
     * The comparison uses the device's default time zone and calendar.
     */
    private static boolean isThisYear(long timestamp) {

        Calendar startTime = Calendar.getInstance();
        Calendar nowTime = Calendar.getInstance();
        startTime.setTimeInMillis(timestamp);

        return startTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR);

    }

    @SuppressLint("SimpleDateFormat")
    @NonNull
    public static String formatDateFromStringDateUTC(String day, String format) {
        TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_FULL_DATE_FORMAT_Z, Locale.getDefault());
        dateFormat.setTimeZone(gmtTimeZone);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(day));
            calendar.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat simpleDate = new SimpleDateFormat(format);

            return simpleDate.format(calendar.getTime());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
    * Returns the first day of the current month and of each of the next 11 months.
    * */
    public static List<Date> getNext12Months() {
        List<Date> next12Months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        next12Months.add(calendar.getTime());

        // Starts from the first of the current month, which is already added, and appends 11 more
        // months for 12 in total. Adding a month to day 1 never clamps, so each entry stays on day
        // 1.
        for (int i = 0; i < 11; i++) {
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            next12Months.add(calendar.getTime());
        }
        return next12Months;
    }

    public static List<Date> getAllDaysOfMonths(List<Date> months) {
        List<Date> listDates = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(months.get(i));

            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            listDates.add(calendar.getTime());

            // The month's own length (28-31) sets how many days are appended after day 1, so each
            // month contributes exactly its number of days.
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int j = 0; j < lastDay - 1; j++) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                listDates.add(calendar.getTime());
            }

        }
        return listDates;
    }

    public static Date getFirstDateOfMonth(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Compares "HH:mm" strings numerically by hour and then minute. Returns 1, 0 or -1, and also
     * returns -1 for empty or malformed input, which matches the "earlier" result.
     */
    public static int compareTime(String time1, String time2) {
        if (StringUtils.isEmpty(time1) || StringUtils.isEmpty(time2)) {
            return -1;
        }
        try {
            int hour1 = Integer.valueOf(time1.split(":")[0]);
            int min1 = Integer.valueOf(time1.split(":")[1]);

            int hour2 = Integer.valueOf(time2.split(":")[0]);
            int min2 = Integer.valueOf(time2.split(":")[1]);

            if (hour1 > hour2)
                return 1;
            else if (hour1 < hour2)
                return -1;
            return Integer.compare(min1, min2);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String formatDateFromDate(Date date, String format) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        return formatDate.format(date);
    }
}
