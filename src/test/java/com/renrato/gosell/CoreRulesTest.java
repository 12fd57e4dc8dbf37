package com.renrato.gosell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.CheckPhoneNumberUtils;
import com.renrato.gosell.utils.CountryCityHelper;
import com.renrato.gosell.utils.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Test
    public void pricesAndNumbersAsTheScreensShowThem() {
        // The "#,##0.##" pattern groups thousands and drops a zero decimal part.
        assertEquals("1,250,000", BCNumberFormat.formatPrice(1250000));
        assertEquals("12.5", BCNumberFormat.formatNumber(12.5));
        assertEquals("4.5", BCNumberFormat.formatRoundFloatRating(4.46f));
        // The "#" in "0.#" drops a zero decimal, so 4.0 gives "4" and not "4.0".
        assertEquals("4", BCNumberFormat.formatRoundFloatRating(4.0f));
    }

    @Test
    public void chatRoomsAreTheSameByTheirId() {
        ChatRoom room = new ChatRoom(), same = new ChatRoom(), unset = new ChatRoom();
        room.setRoomId("r1");
        same.setRoomId("r1");
        assertTrue(room.equals(same));
        assertEquals(room.hashCode(), same.hashCode());
        assertFalse(room.equals(null));
        assertFalse(room.equals("r1"));
        // indexOf calls room.equals(unset), so this checks that a set id does not match a null id.
        assertEquals("a room whose id is unset is no match", -1, java.util.Arrays.asList(unset).indexOf(room));
    }

    @Test
    public void phoneNumbersAreResolvedAndChecked() {
        assertEquals("+84901234567", CheckPhoneNumberUtils.resolvePhoneNumber("+84", "0901 234-567"));
        // A leading "00" replaces the given "+84" with the number's own code, 65.
        assertEquals("+6591234567", CheckPhoneNumberUtils.resolvePhoneNumber("+84", "0065 9123 4567"));
        assertTrue(CheckPhoneNumberUtils.isValidPhoneNumber("+84", "+84901234567"));
        // "12345" resolves to "+8412345", which has only 7 digits after "+", one short of the 8
        // the check requires.
        assertFalse("five digits", CheckPhoneNumberUtils.isValidPhoneNumber("+84", CheckPhoneNumberUtils.resolvePhoneNumber("+84", "12345")));
        assertFalse("other country", CheckPhoneNumberUtils.isValidPhoneNumber("+84", "+6591234567"));
        assertEquals("", CheckPhoneNumberUtils.resolvePhoneNumberEx("+84", ""));
    }

    @Test
    public void locationCodesNameTheirCountryOrStayRaw() {
        String vietnam = CountryCityHelper.locationCode2CountryString("VN-SG");
        assertFalse(vietnam.isEmpty() || vietnam.equals("VN-SG"));
        // The test requires a code with an unknown country to come back unchanged, even after a
        // known country has been looked up.
        assertEquals("an unknown country after a known one", "ZZ-XX", CountryCityHelper.locationCode2CountryString("ZZ-XX"));
    }

    /** The booking calendar's months start at midnight, also when it is opened in the afternoon. */
    @Test
    public void bookingMonthsStartAtMidnight() {
        java.util.TimeZone given = java.util.TimeZone.getDefault();
        // Picks the whole-hour offset that makes local time 13:xx, within -12 to +11. Example:
        // 03:00 UTC gives (13-3+36)%24-12 = 10, so GMT+10 reads 13:00. At 20:00 UTC it gives -7,
        // so GMT-07:00 reads 13:00.
        int offset = (13 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour() + 36) % 24 - 12;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            // This guards the setup: with the clock already past noon, a month start that kept the
            // current hour would fail the hour check.
            assertTrue("afternoon here", java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) >= 13);
            for (java.util.Date month : DateHelper.getNext12Months()) {
                java.util.Calendar start = java.util.Calendar.getInstance();
                start.setTime(month);
                assertEquals(1, start.get(java.util.Calendar.DAY_OF_MONTH));
                assertEquals(0, start.get(java.util.Calendar.HOUR_OF_DAY));
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            java.util.TimeZone.setDefault(given);
        }
    }
}
