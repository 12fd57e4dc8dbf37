/*
 * Checks account rules without driving screens. The login presenters' email, password and phone
 * validators and ValidationUtils' code and display-name checks are called directly. The login
 * stored for replay is read from the social cache after sign-up, login and logout.
 * TokenAuthenticator is fed hand-built 401 responses to see when it refreshes and retries and when
 * it returns null. The account flows come from AccountTest's static helpers, and unauthorized
 * builds the 401s against the backend's base URL.
 */
package com.renrato.gosell.ui.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.rest.authenticator.TokenAuthenticator;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailInteractorImp;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailPresenterImp;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhoneInteractorImp;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhonePresenterImp;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android context that the presenters, cache and authenticator use.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void emailPasswordPhoneAndCodeChecks() {
        LoginEmailPresenterImp email = new LoginEmailPresenterImp(new LoginEmailInteractorImp());
        // An address with spaces around it passes, while one whose domain has no dot fails, as
        // does an empty string.
        assertTrue(email.isValidEmail(" ann@mail.example "));
        assertFalse(email.isValidEmail("ann@mail"));
        assertFalse(email.isValidEmail(""));
        // This password passes with letters, a digit and punctuation at 8 characters; each case
        // below drops one of these, cuts the length to 4 or adds a space.
        assertTrue(email.validatePassword("abcd123!"));
        assertFalse("no punctuation", email.validatePassword("abcd1234"));
        assertFalse("no digit", email.validatePassword("abcdefg!"));
        assertFalse("too short", email.validatePassword("ab1!"));
        assertFalse("space not allowed", email.validatePassword("abcd 123!"));
        assertTrue(email.validateInput("ann@mail.example", "abcd123!"));
        // A null password makes the combined check fail instead of throwing.
        assertFalse(email.validateInput("ann@mail.example", null));

        LoginPhonePresenterImp phone = new LoginPhonePresenterImp(new LoginPhoneInteractorImp());
        // Phone numbers of 8 to 15 digits pass: 7 and 16 digits fail, and letters fail even at a
        // valid length.
        assertTrue(phone.isValidPhone("90900011"));
        assertFalse("under 8", phone.isValidPhone("9090001"));
        assertFalse("over 15", phone.isValidPhone("9090001112223334"));
        assertFalse(phone.isValidPhone("90900abc"));

        // A 5-digit code fails, also with spaces around it; a 6-digit code passes.
        assertFalse(ValidationUtils.validateCode("12345"));
        assertFalse("trimmed", ValidationUtils.validateCode(" 12345 "));
        assertTrue(ValidationUtils.validateCode("123456"));
        // validateDisplayName answers with a code: 0 for empty, 2 for a disallowed character, 1
        // for a name of 129 characters, and -1 for a valid name.
        assertEquals(0, ValidationUtils.validateDisplayName(""));
        assertEquals(2, ValidationUtils.validateDisplayName("Ann!"));
        // A char[129] is all NUL characters; replacing them with 'a' gives a 129-character name.
        assertEquals(1, ValidationUtils.validateDisplayName(new String(new char[129]).replace('\0', 'a')));
        assertEquals(-1, ValidationUtils.validateDisplayName("Ann Lee"));
    }

    @Test
    public void storedLoginIsKeptForReplayAndDroppedOnLogout() throws Exception {
        String email = AccountTest.email();
        MainActivity main = AccountTest.createAccountByEmail(email, "Ivy Store");
        // After a verified sign-up the login-type key is empty; only an explicit login stores one.
        assertEquals("a verified sign-up stores no login to replay", "", GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_TYPE"));
        AccountTest.logout(main);
        AccountTest.loginByEmail(main, email, AccountTest.PASSWORD);
        assertEquals("LOGIN_TYPE_EMAIL", GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_TYPE"));
        // The stored credentials are JSON behind decryptAes, holding the username and the password
        // exactly as typed.
        JSONObject stored = new JSONObject(StringUtils.decryptAes(GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_DATA_ENCODED")));
        assertEquals(email, stored.getString("username"));
        assertEquals(AccountTest.PASSWORD, stored.getString("password"));
        AccountTest.logout(main);
        // Logout clears both the login type and the stored credentials, leaving nothing to replay.
        assertEquals("", GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_TYPE"));
        assertEquals("", GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_DATA_ENCODED"));
    }

    static Response unauthorized(String path, Response prior) {
        // A bare 401 for the path; a non-null prior response makes it look like a retried request,
        // which the authenticator sees through priorResponse.
        return new Response.Builder().request(new Request.Builder().url(AppDriver.backend().baseUrl() + path).build())
                .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").priorResponse(prior).build();
    }

    @Test
    public void tokenRefreshRetriesOnceAndGivesUpOnABadRefresh() {
        AccountTest.createAccountByEmail(AccountTest.email(), "Jon Token");
        TokenAuthenticator authenticator = new TokenAuthenticator();
        String before = AppUtils.getGoSellUserCache().getAccessToken();
        // The route argument is null because only the response is used. A first 401 refreshes the
        // tokens and returns the request to send again.
        Request retry = authenticator.authenticate(null, unauthorized("/api/account", null));
        GoSellUser now = AppUtils.getGoSellUserCache();
        assertNotEquals(before, now.getAccessToken());
        // The returned request carries the refreshed access token from the user cache as a Bearer
        // header.
        assertEquals("Bearer " + now.getAccessToken(), retry.header("Authorization"));

        // A 401 that already has a prior response counts as a retry, and no second refresh is
        // tried.
        assertNull("a retried request is not refreshed again", authenticator.authenticate(null, unauthorized("/api/account", unauthorized("/api/account", null))));
        // A 401 from the refresh endpoint itself is not refreshed, so a refresh cannot loop.
        assertNull("the refresh call is not refreshed", authenticator.authenticate(null, unauthorized("/api/authenticate/refresh", null)));
        now.setRefreshToken("unknown");
        // The bad refresh token is written synchronously so the next authenticate reads it; the
        // backend refuses it, and null lets the 401 through.
        GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(now);
        assertNull("a refused refresh returns the 401", authenticator.authenticate(null, unauthorized("/api/account", null)));
    }
}
