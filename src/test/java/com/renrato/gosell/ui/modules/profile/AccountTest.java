/*
 * Runs the account flows through the app's own screens: sign-up by email or phone with the code
 * screen, login by email, phone and Facebook, logout, password reset, profile editing with an
 * avatar upload, replay of a stored login, and token refresh. The static steps at the top are
 * combined by each test and reused by AccountRulesTest. They open the Me tab, follow a click to
 * the next activity with AppDriver.nextStartedActivity and AppDriver.open, type into
 * LimitEditTextView fields, and poll with AppDriver.idleUntil for asynchronous results. Logged-in
 * state is read from the user cache, and addresses and phone numbers come from one shared counter,
 * so each test registers a fresh account with the same backend.
 */
package com.renrato.gosell.ui.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.chat.ChatTest;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.general.setting.fragment.EditBeecowProfileFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.create.CreateAccountByPhoneFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailFragment;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhoneFragment;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ForgotPassEmailActivity;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ForgotPassPhoneActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.ui.modules.tabs.cart.MainTabCartFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartInteractorImp;
import com.renrato.gosell.ui.modules.tabs.me.main_tab_me.MainTabMeFragment;
import com.renrato.gosell.ui.widget.GoSellSearchBar;
import com.renrato.gosell.ui.widget.SegmentTextIosStyle;
import com.renrato.gosell.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric; the backend and the user cache persist across tests in the JVM, which is
 * why every account is new.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Every account these helpers create is registered with this password; it has letters, a digit
     * and punctuation, as the password rules in AccountRulesTest require.
     */
    static final String PASSWORD = "Secret#123";
    /** Numbers unique within the test JVM, which holds the only stand-in backend. */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    @BeforeClass
    public static void standInBackend() {
        // Called once before the tests, with its result ignored, so the backend's setup precedes
        // the first app start.
        AppDriver.backend();
    }

    // ---- steps through the app's own screens ----
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type among the activity's top-level support fragments;
        // child fragments are not searched, so a nested fragment ends in the AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Selects the pager's last page and returns MainTabMeFragment's view; that fragment must
     * already be attached to the activity, or fragment throws.
     */
    static View meTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.activity_main_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        return fragment(main, MainTabMeFragment.class).getView();
    }

    /**
     * performClick runs the click at once; the activity is then created from the intent the click
     * started, and the assertion fails if none of that type started.
     */
    static <T extends Activity> T follow(View clicked, Class<T> type) {
        clicked.performClick();
        Intent next = AppDriver.nextStartedActivity(type);
        assertNotNull("opened " + type.getSimpleName(), next);
        return AppDriver.open(type, next);
    }

    /**
     * Form fields are LimitEditTextView wrappers, so the text goes into their inner EditText; any
     * other view type at the id throws ClassCastException.
     */
    static void type(View root, int id, String text) {
        ((LimitEditTextView) root.findViewById(id)).getEditText().setText(text);
    }

    /**
     * A hidden view reads as empty, so an error label that is not shown never equals its message.
     */
    static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v.isShown() ? v.getText().toString() : "";
    }

    static String str(int res) {
        return AppUtils.getString(res);
    }

    /**
     * Each call takes the next value of the shared counter, so no address repeats within the JVM
     * and each sign-up is new to the backend.
     */
    public static String email() {
        return "u" + SEQUENCE.incrementAndGet() + "@mail.example";
    }

    static String phone() {
        // "98" plus the counter padded to 7 digits gives 9 digits, e.g. 980000003 on the third
        // draw; the counter is shared with email, so phone numbers skip values.
        return String.format("98%07d", SEQUENCE.incrementAndGet());
    }

    static boolean logged() {
        GoSellUser u = AppUtils.getGoSellUserCache();
        // A cached user can exist without being logged in, such as a guest, so both the null check
        // and isLogged are needed.
        return u != null && u.isLogged();
    }

    static void verify(String login, boolean reset) {
        // The code screen must be the next started activity. With reset, Resend is tapped first
        // and the email-sent toast is awaited; the code then comes from the backend's reset or
        // activation record for that login.
        VerifyCodeActivity verify = AppDriver.open(VerifyCodeActivity.class, AppDriver.nextStartedActivity(VerifyCodeActivity.class));
        View root = verify.getWindow().getDecorView(), action = verify.findViewById(R.id.activity_social_verify_code_action);
        if (reset) {
            verify.findViewById(R.id.activity_social_verify_code_resend_action).performClick();
            assertTrue("Resend sends the code again to the address shown", AppDriver.idleUntil(() ->
                    str(R.string.social_send_code_email_success).equals(ShadowToast.getTextOfLatestToast())));
        }
        String code = reset ? AppDriver.backend().resetCode(login) : AppDriver.backend().activationCode(login);
        // The first 5 characters alone check that the action stays disabled below 6 characters
        // before the full code enables it.
        type(root, R.id.activity_social_verify_code_edittext, code.substring(0, 5));
        assertFalse("a code shorter than 6 keeps the button disabled", action.isEnabled());
        type(root, R.id.activity_social_verify_code_edittext, code);
        assertTrue(action.isEnabled());
        action.performClick();
        // Acceptance runs asynchronously, so the cache is polled until it shows a logged-in user.
        assertTrue("logged in", AppDriver.idleUntil(AccountTest::logged));
    }

    static LoginOrCreateAccountActivity openAccountScreen(MainActivity main, int buttonId) {
        // Both the login and the create-account buttons on the Me tab open
        // LoginOrCreateAccountActivity; the button id picks which.
        return follow(meTab(main).findViewById(buttonId), LoginOrCreateAccountActivity.class);
    }

    /** Me tab → create account by email → the code screen → logged in. */
    public static MainActivity createAccountByEmail(String email, String name) {
        // Starts the app fresh, so every helper begins from a new MainActivity.
        MainActivity main = AppDriver.startApp(null);
        LoginOrCreateAccountActivity create = openAccountScreen(main, R.id.fragment_main_tab_me_tv_create_account);
        // The email form is reached through its submit button's root view, so its fields are
        // looked up across that whole view tree.
        View form = create.findViewById(R.id.fragment_social_create_account_by_email_submit).getRootView();
        type(form, R.id.fragment_social_create_account_displayName, name);
        type(form, R.id.fragment_social_create_account_by_email_email_field, email);
        type(form, R.id.fragment_social_create_account_by_email_password_field, PASSWORD);
        form.findViewById(R.id.fragment_social_create_account_by_email_submit).performClick();
        // The activation code, not a reset code, confirms the new account.
        verify(email, false);
        // The sign-up screen finishes once the code is accepted.
        assertTrue(create.isFinishing());
        return main;
    }

    static MainActivity createAccountByPhone(String phone, String name) {
        MainActivity main = AppDriver.startApp(null);
        LoginOrCreateAccountActivity create = openAccountScreen(main, R.id.fragment_main_tab_me_tv_create_account);
        // The phone form is reached through its fragment's view, unlike the email form.
        View form = fragment(create, CreateAccountByPhoneFragment.class).getView();
        type(form, R.id.fragment_social_create_account_displayName, name);
        type(form, R.id.fragment_social_create_account_by_phone_phone_number_field, phone);
        type(form, R.id.fragment_social_create_account_by_phone_password_field, PASSWORD);
        form.findViewById(R.id.fragment_social_create_account_by_phone_submit).performClick();
        // Phone sign-up goes through the same code screen, keyed by the number.
        verify(phone, false);
        return main;
    }

    static GeneralFragmentContainerActivity openEditProfile(MainActivity main) {
        // The Me tab's edit-profile row opens a generic fragment container that hosts the profile
        // form.
        return follow(meTab(main).findViewById(R.id.fragment_main_tab_me_rl_edit_profile), GeneralFragmentContainerActivity.class);
    }

    /** Edit profile → Logout → the confirm dialog's positive button. */
    public static void logout(MainActivity main) {
        GeneralFragmentContainerActivity edit = openEditProfile(main);
        edit.findViewById(R.id.fragment_general_edit_beecow_profile_tv_logout).performClick();
        // The confirm dialog's message is checked first, so only the logout dialog gets confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.dialog_logout_message), org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the logged-out cache and the edit screen finishing, since either alone
        // could precede the other.
        assertTrue(AppDriver.idleUntil(() -> !logged() && edit.isFinishing()));
    }

    // ---- jobs ----
    @Test
    public void createAccountByEmailLogsInAndMeTabShowsName() {
        String email = email();
        MainActivity main = createAccountByEmail(email, "Ann Email");
        TextView name = meTab(main).findViewById(R.id.fragment_main_tab_me_tv_name);
        assertTrue(name.isShown());
        assertEquals("Ann Email", name.getText().toString());
        // The cached user id must equal the id the backend gave this email, showing the session
        // belongs to the new account.
        assertEquals(AppDriver.backend().userId(email).longValue(), AppUtils.getGoSellUserCache().getId());
    }

    /** Me tab → Login → the email tab; a wrong password first shows the code's error. */
    public static void loginByEmail(MainActivity main, String email, String password) {
        // The wrong password Wrong#123 is tried first on every call, so each login through this
        // helper also checks the failure message, then reuses the same form.
        LoginOrCreateAccountActivity login = openAccountScreen(main, R.id.fragment_main_tab_me_tv_login);
        View form = fragment(login, LoginEmailFragment.class).getView();
        View submit = form.findViewById(R.id.fragment_social_login_email_check_email);
        type(form, R.id.fragment_social_login_email_email_field, email);
        type(form, R.id.fragment_social_login_email_password_field, "Wrong#123");
        submit.performClick();
        assertTrue("the code's error for a wrong password", AppDriver.idleUntil(() ->
                str(R.string.social_login_failed).equals(text(form, R.id.fragment_social_login_email_tv_error_password))));
        // The failed attempt must leave the user logged out.
        assertFalse(logged());
        type(form, R.id.fragment_social_login_email_password_field, password);
        submit.performClick();
        // Success shows in both the cache and the login screen finishing.
        assertTrue(AppDriver.idleUntil(() -> logged() && login.isFinishing()));
    }

    @Test
    public void logoutThenLoginByEmail() {
        String email = email();
        MainActivity main = createAccountByEmail(email, "Bob Email");
        logout(main);
        // After logout the Me tab switches back to the guest rows.
        assertTrue("guest rows again", meTab(main).findViewById(R.id.fragment_main_tab_me_ll_guest).isShown());

        LoginOrCreateAccountActivity login = openAccountScreen(main, R.id.fragment_main_tab_me_tv_login);
        View form = fragment(login, LoginEmailFragment.class).getView();
        // The errors appear while typing, without a submit.
        type(form, R.id.fragment_social_login_email_email_field, "bob@mail");
        type(form, R.id.fragment_social_login_email_password_field, "short");
        assertEquals(str(R.string.social_invalid_email), text(form, R.id.fragment_social_login_email_tv_error_email));
        assertEquals(str(R.string.social_invalid_password), text(form, R.id.fragment_social_login_email_tv_error_password));
        // Closed so that loginByEmail opens a fresh login screen.
        login.finish();

        loginByEmail(main, email, PASSWORD);
        // The Me tab shows the account's name again after the new login.
        assertEquals("Bob Email", text(meTab(main), R.id.fragment_main_tab_me_tv_name));
    }

    @Test
    public void phoneRegisterThenPhoneLogin() {
        // A fresh number keeps this account apart from earlier tests.
        String phone = phone();
        MainActivity main = createAccountByPhone(phone, "Cat Phone");
        assertEquals("Cat Phone", text(meTab(main), R.id.fragment_main_tab_me_tv_name));
        logout(main);

        LoginOrCreateAccountActivity login = openAccountScreen(main, R.id.fragment_main_tab_me_tv_login);
        // The login screen is kept open for the country checks and the phone login that follow.
        View form = fragment(login, LoginPhoneFragment.class).getView();
        // a country tapped while a search still narrows the list is the one chosen
        assertEquals("+1", pickCountry(login, 2, "Vietnam"));
        // forgot password, the country changed there: the code is checked under the country the reset was asked for
        type(form, R.id.fragment_social_login_phone_phone_number_field, phone);
        // The reset screen opens from the phone form's forgot-password link with the number typed
        // there.
        ForgotPassPhoneActivity forgot = follow(form.findViewById(R.id.fragment_social_login_phone_forgot_pass), ForgotPassPhoneActivity.class);
        // The reset screen shows the country list in its own activity's fragment manager, not in a
        // child manager.
        RecyclerView rows = openCountries(forgot.findViewById(R.id.fragment_social_login_phone_choose_country_code),
                forgot.getSupportFragmentManager(), 0).getView().findViewById(R.id.fragment_choose_country_code_list_layout_rv_list);
        AppDriver.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The chosen code appears after the list closes, so it is polled for.
        assertTrue(AppDriver.idleUntil(() -> "+84".equals(text(forgot.getWindow().getDecorView(), R.id.fragment_social_login_phone_country_code))));
        type(forgot.getWindow().getDecorView(), R.id.fragment_social_login_phone_password_field, "Fresh#789");
        forgot.findViewById(R.id.fragment_social_login_phone_submit).performClick();
        Intent verify = AppDriver.nextStartedActivity(VerifyCodeActivity.class);
        assertNotNull("reset asked for the +84 phone", verify);
        // The code screen receives the country code chosen on the reset screen, not the login
        // form's.
        assertEquals("+84", verify.getStringExtra(VerifyCodeActivity.COUNTRY_CODE));
        forgot.finish();
        // Row 0 with no search sets the login form's code to +84, the same country the reset used.
        assertEquals("+84", pickCountry(login, 0, null));
        type(form, R.id.fragment_social_login_phone_phone_number_field, "12");
        // A 2-digit number shows the phone error at once.
        assertEquals(str(R.string.social_phone_invalid), text(form, R.id.fragment_social_login_phone_tv_error_phone_number));
        type(form, R.id.fragment_social_login_phone_phone_number_field, phone);
        type(form, R.id.fragment_social_login_phone_password_field, "Wrong#123");
        form.findViewById(R.id.fragment_social_login_phone_submit).performClick();
        // A wrong password shows the login-failed message under the password field.
        assertTrue(AppDriver.idleUntil(() -> str(R.string.social_login_failed).equals(text(form, R.id.fragment_social_login_phone_tv_error_password))));
        type(form, R.id.fragment_social_login_phone_password_field, PASSWORD);
        form.findViewById(R.id.fragment_social_login_phone_submit).performClick();
        // The right password logs in and closes the login screen.
        assertTrue(AppDriver.idleUntil(() -> logged() && login.isFinishing()));
        // The Me tab shows the account's name after the phone login.
        assertEquals("Cat Phone", text(meTab(main), R.id.fragment_main_tab_me_tv_name));
    }

    @Test
    public void autoLoginReplaysStoredLoginAndLogsOutWhenRefused() {
        // Sign-up, logout and login leave an email login stored for replay, which the next start
        // uses.
        String email = email();
        MainActivity main = createAccountByEmail(email, "Dan Auto");
        logout(main);
        loginByEmail(main, email, PASSWORD);
        // the replay succeeds while the shop profile that follows it cannot be fetched (no network)
        AppDriver.backend().fail("/storeservice/api/stores/user/", 0);
        MainActivity next;
        try {
            // A fresh start replays the stored login.
            next = AppDriver.startApp(null);
            // Lets pending startup work finish before the failure is switched off.
            AppDriver.settle();
        } finally {
            AppDriver.backend().fail(null, 0);
        }
        // Login holds even though the store profile could not be fetched.
        assertTrue("still logged in after the replay", logged());
        assertEquals("Dan Auto", text(meTab(next), R.id.fragment_main_tab_me_tv_name));

        // The password is reset elsewhere, so the stored login no longer works.
        GoSellApi.getSocialService().requestForgotPasswordWithEmailAccount(json("{\"email\":\"" + email + "\"}")).blockingGet();
        GoSellApi.getSocialService().finishResetPassword(json("{\"key\":\"" + AppDriver.backend().resetCode(email)
                + "\",\"newPassword\":\"Other#456\"}")).blockingGet();
        // This start replays the old, now refused password.
        MainActivity third = AppDriver.startApp(null);
        // A refused replay ends in logout.
        assertTrue("a refused replay logs out", AppDriver.idleUntil(() -> !logged()));
        // the Me tab turns to the guest's view when the logout's answer ends the session
        assertTrue(AppDriver.idleUntil(() -> meTab(third).findViewById(R.id.fragment_main_tab_me_ll_guest).isShown()));
    }

    /** Taps a country chooser; the country list it opens in that fragment manager, once the row at that position is laid out. */
    static ChooseCountryCodeListDialogFragment openCountries(View chooser, FragmentManager shownIn, int row) {
        // Tapped through AppDriver.tap so the chooser's click runs. The manager must be where the
        // list is shown: the phone fragment's child manager on the login screen, the activity's
        // own on the reset screen. get() throws if no list was added.
        AppDriver.tap(chooser);
        ChooseCountryCodeListDialogFragment picker = (ChooseCountryCodeListDialogFragment) shownIn.getFragments().stream()
                .filter(f -> f instanceof ChooseCountryCodeListDialogFragment).findFirst().get();
        RecyclerView list = picker.getView().findViewById(R.id.fragment_choose_country_code_list_layout_rv_list);
        assertTrue(AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(row) != null));
        return picker;
    }

    /** On the Phone tab, opens the country list, taps its row at that position and, if given, searches right after (the tap takes effect 250 ms later); returns the code the form shows. */
    static String pickCountry(LoginOrCreateAccountActivity login, int row, String search) {
        // The tab strip's first child holds the tab views; child 1 is the Phone tab, whose form
        // holds the country chooser.
        AppDriver.tap(((ViewGroup) ((ViewGroup) login.findViewById(R.id.activity_social_create_account_v2_tabs)).getChildAt(0)).getChildAt(1));
        // Looked up after the tab tap, so the phone fragment is attached.
        LoginPhoneFragment phone = fragment(login, LoginPhoneFragment.class);
        ChooseCountryCodeListDialogFragment picker = openCountries(phone.getView().findViewById(R.id.fragment_social_login_phone_choose_country_code),
                phone.getChildFragmentManager(), row);
        RecyclerView list = picker.getView().findViewById(R.id.fragment_choose_country_code_list_layout_rv_list);
        // The search bar opens before the row tap, and the query is set right after it, so the
        // query lands while the tap is still pending.
        if (search != null) AppDriver.tap(picker.getView().findViewById(R.id.fragment_choose_country_code_list_layout_btn_search));
        AppDriver.tap(list.findViewHolderForAdapterPosition(row).itemView);
        if (search != null) {
            ((GoSellSearchBar) picker.getView().findViewById(R.id.fragment_choose_country_code_list_layout_search_bar)).getSearchView().setQuery(search, false);
            // the search comes after its own 300 ms pause; the main clock stands still meanwhile, so the tap is still pending
            long end = System.currentTimeMillis() + AppDriver.WAIT_MS;
            // Each round idles the main looper, then parks 20 ms of real time. The loop stops at
            // one row or at WAIT_MS, and the assertion then requires exactly one.
            while (list.getAdapter().getItemCount() > 1 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
            }
            assertEquals("searched", 1, list.getAdapter().getItemCount());
        }
        // The list dismisses itself once the pending tap runs, so waiting for it to detach makes
        // sure the chosen code is on the form before it is read.
        assertTrue("the list closes", AppDriver.idleUntil(() -> !picker.isAdded()));
        // The returned code is the one the form shows, whichever row was finally chosen.
        return text(phone.getView(), R.id.fragment_social_login_phone_country_code);
    }

    static RequestBody json(String s) {
        // JSON body for direct API calls, built with okhttp's RequestBody.create(MediaType,
        // String) overload.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
    }

    @Test
    public void resetPasswordByEmail() {
        String email = email();
        MainActivity main = createAccountByEmail(email, "Eve Reset");
        logout(main);
        LoginOrCreateAccountActivity login = openAccountScreen(main, R.id.fragment_main_tab_me_tv_login);
        // Forgot-password opens from the email login tab.
        ForgotPassEmailActivity forgot = follow(fragment(login, LoginEmailFragment.class).getView()
                .findViewById(R.id.fragment_social_login_email_forgot_pass), ForgotPassEmailActivity.class);
        View form = forgot.getWindow().getDecorView();
        // A fresh address from email() was never registered, so the reset screen must call it
        // unknown.
        type(form, R.id.fragment_social_login_email_email_field, email());
        type(form, R.id.fragment_social_login_email_password_field, "Fresh#789");
        form.findViewById(R.id.fragment_social_login_email_check_email).performClick();
        // The unknown-email error is checked under the email field.
        assertTrue("unknown email", AppDriver.idleUntil(() -> str(R.string.email_not_exist).equals(text(form, R.id.fragment_social_login_email_tv_error_email))));

        type(form, R.id.fragment_social_login_email_email_field, email);
        form.findViewById(R.id.fragment_social_login_email_check_email).performClick();
        // The reset code also logs the user in.
        verify(email, true);
        // The Me tab shows the account's name again after the reset.
        assertTrue(AppDriver.idleUntil(() -> "Eve Reset".equals(text(meTab(main), R.id.fragment_main_tab_me_tv_name))));
        // A direct login with the new password answering 200 shows that the reset changed the
        // password.
        assertEquals(200, GoSellApi.getSocialService().loginEmail(json("{\"username\":\"" + email
                + "\",\"password\":\"Fresh#789\",\"rememberMe\":true}")).blockingGet().code());
    }

    /** A Facebook user (no email, no phone, no avatar) edits the profile: the email is required; then an avatar is uploaded on Save. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileSavesNameGenderBirthdayThenAvatar() throws Exception {
        MainActivity main = AppDriver.startApp(null);
        // The Facebook account has no email, which the form checks below.
        loginByFacebook(main);
        GeneralFragmentContainerActivity edit = openEditProfile(main);
        EditBeecowProfileFragment form = fragment(edit, EditBeecowProfileFragment.class);
        View root = form.getView(), save = root.findViewById(R.id.fragment_general_edit_beecow_profile_btn_save);
        // With no email on the account, the email field shows the required label and Save stays
        // disabled.
        assertEquals(str(R.string.error_label_required), text(root, R.id.fragment_general_edit_beecow_profile_tv_email_notice));
        assertFalse(save.isEnabled());
        String address = email();
        ((EditText) root.findViewById(R.id.fragment_general_edit_beecow_profile_tv_et_email)).setText(address);
        ((EditText) root.findViewById(R.id.fragment_general_edit_beecow_profile_tv_et_yourname)).setText("Fay Edited");
        ((SegmentTextIosStyle) root.findViewById(R.id.fragment_general_edit_beecow_profile_st_user_gender)).setCurrentSegmentIndex(1);
        // onDateSet is called directly with month 4, zero-based as in DatePickerDialog's listener,
        // so the saved birthday reads 1990-05-12.
        form.onDateSet(null, 1990, 4, 12);
        // An email now filled in enables Save.
        assertTrue(save.isEnabled());
        save.performClick();
        // The screen finishes when the save goes through, without any phone number.
        assertTrue("saved without a phone", AppDriver.idleUntil(edit::isFinishing));
        GoSellUser saved = GoSellApi.getSocialService().getCurrentBeecowProfile().blockingGet().body();
        assertEquals("Fay Edited", saved.getDisplayName());
        // Gender segment index 1 is saved as FEMALE.
        assertEquals("FEMALE", saved.getGender());
        assertTrue(saved.getBirthday().startsWith("1990-05-12"));
        assertEquals(address, saved.getEmail());
        // The Me tab shows the saved name.
        assertEquals("the Me tab shows the new name", "Fay Edited", text(meTab(main), R.id.fragment_main_tab_me_tv_name));

        GeneralFragmentContainerActivity again = openEditProfile(main);
        EditBeecowProfileFragment form2 = fragment(again, EditBeecowProfileFragment.class);
        // The reopened form shows the saved gender index and birthday year.
        assertEquals(1, ((SegmentTextIosStyle) form2.getView().findViewById(R.id.fragment_general_edit_beecow_profile_st_user_gender)).getCurrentSegmentIndex());
        assertTrue(text(form2.getView(), R.id.fragment_general_edit_beecow_profile_tv_et_birthday).contains("1990"));
        // A 64×64 JPEG written to the cache directory becomes the gallery photo through
        // ChatTest.Gallery, registered under the media authority.
        File photo = new File(again.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ChatTest.Gallery.photo = photo.getAbsolutePath();
        Robolectric.setupContentProvider(ChatTest.Gallery.class, "media");
        // Picking an avatar asks for storage permissions first.
        form2.getView().findViewById(R.id.fragment_general_edit_beecow_profile_btn_pick_avatar).performClick();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant is simulated: the shadow grants both storage permissions, and the result
        // callback is called by hand with both granted (0) under request code 1026.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        again.onRequestPermissionsResult(1026, asked, new int[]{0, 0});
        DialogFragment[] picker = {null};
        // The array lets the polling lambda return the dialog found by tag; at least two children
        // are required because child 1 is tapped next.
        assertTrue("photo listed", AppDriver.idleUntil(() -> (picker[0] = (DialogFragment) form2.getChildFragmentManager()
                .findFragmentByTag("ChoosePhotoDialogFragment")) != null && MeTabTest.list(picker[0].getView()).getChildCount() > 1));
        // Marks the list's second child as selected.
        MeTabTest.list(picker[0].getView()).getChildAt(1).findViewById(R.id.item_choose_photo_dialog_rl_select).performClick();
        ((ViewGroup) ((ViewGroup) picker[0].getView()).getChildAt(1)).getChildAt(1).performClick();
        // Save uploads the chosen photo along with the profile.
        form2.getView().findViewById(R.id.fragment_general_edit_beecow_profile_btn_save).performClick();
        // Saved once the screen finishes and the fetched profile's avatar has an image UUID.
        assertTrue("saved with the uploaded avatar", AppDriver.idleUntil(() -> again.isFinishing()
                && GoSellApi.getSocialService().getCurrentBeecowProfile().blockingGet().body().getAvatar().getImageUUID() != null));
    }

    @Test
    public void expiredTokenIsRefreshedByTheAuthenticator() {
        // A signed-up account gives real tokens to expire.
        createAccountByEmail(email(), "Gus Token");
        String before = AppUtils.getGoSellUserCache().getAccessToken();
        // Expired tokens make the next call get a 401, which TokenAuthenticator answers with a
        // refresh and a retry.
        AppDriver.backend().expireAccessTokens();
        retrofit2.Response<GoSellUser> profile = GoSellApi.getSocialService().getCurrentBeecowProfile().blockingGet();
        // The caller only sees the retried call's 200 and the profile body.
        assertEquals(200, profile.code());
        assertEquals("Gus Token", profile.body().getDisplayName());
        // The refresh replaced the cached access token.
        assertNotEquals(before, AppUtils.getGoSellUserCache().getAccessToken());
    }

    /** Me tab → Login → the Facebook button; the SDK's callback hands the token to the app. */
    static void loginByFacebook(MainActivity main) {
        LoginOrCreateAccountActivity login = openAccountScreen(main, R.id.fragment_main_tab_me_tv_login);
        // The button starts the SDK flow, but no Facebook response comes, so the test calls the
        // activity's onSuccess itself.
        fragment(login, LoginEmailFragment.class).getView().findViewById(R.id.login_facebook_segment_label_login_with_facebook_btn_login).performClick();
        // The counter makes each token unique, and it expires an hour from now.
        AccessToken token = new AccessToken("fb-token-" + SEQUENCE.incrementAndGet(), "app-id", "fb-user", Collections.singleton("email"),
                null, null, null, new Date(System.currentTimeMillis() + 3600000), null, null);
        login.onSuccess(new LoginResult(token, null, Collections.singleton("email"), Collections.emptySet()));
        // Logged in once the cache says so and the login screen finishes.
        assertTrue(AppDriver.idleUntil(() -> logged() && login.isFinishing()));
    }

    @Test
    public void facebookCallbackLogsInThroughSocialLogin() {
        MainActivity main = AppDriver.startApp(null);
        // The guest's id, taken before the Facebook login.
        long guest = AppUtils.getGoSellUserCache().getId();
        loginByFacebook(main);
        // The id is unchanged, so the social login turns the guest account into the Facebook user
        // instead of creating a new account.
        assertEquals("the guest account becomes the Facebook user", guest, AppUtils.getGoSellUserCache().getId());
        // The name shown is the backend's default for a Facebook user, built from that id.
        assertEquals("facebook user " + guest, text(meTab(main), R.id.fragment_main_tab_me_tv_name));
    }

    /** Logout ends the session: the next requests carry a guest's token, so the cart and the notifications tab show no more of the user's. */
    @Test
    public void logoutEndsTheSessionAndTheTabsShowTheGuest() {
        // Logs in as a demo account the backend already holds, then gives it one marketing
        // notification and one cart line so both tabs have something to show.
        loginByEmail(AppDriver.startApp(null), "demo@hoamai.example", "Demo@1234");
        AppDriver.backend().pushMarketing(AppUtils.getGoSellUserCache().getId(), "Sale", "Pearls -20%", "URL", "https://www.storefront.example/pearls");
        AtomicInteger added = new AtomicInteger();
        // Item 1002, model 0, quantity 1 is added through the interactor, and the counter records
        // the answer.
        ShoppingCartInteractorImp.getInstance().addToCart(1002, 0, 1).subscribe(r -> added.incrementAndGet());
        assertTrue(AppDriver.idleUntil(() -> added.get() == 1));
        // A new start loads the cart and the notifications for the logged-in user.
        MainActivity main = AppDriver.startApp(null);
        main.findViewById(R.id.bottom_navigation_tab_cart).performClick();
        // The cart list belongs to the cart tab's fragment, found after its tab is tapped.
        RecyclerView cart = fragment(main, MainTabCartFragment.class).getView().findViewById(R.id.fragment_main_tab_cart_rc_list);
        RecyclerView notes = main.findViewById(R.id.fragment_main_tab_notification_list);
        assertTrue("the user's cart and notification", AppDriver.idleUntil(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() > 0
                && notes.getAdapter() != null && notes.getAdapter().getItemCount() > 0));
        // Kept to show that logout replaces the token.
        String token = AppUtils.getGoSellUserCache().getAccessToken();

        logout(main);
        // Logout swaps in a different token for the guest.
        assertNotEquals(token, AppUtils.getGoSellUserCache().getAccessToken());
        // The cached user id equals the id stored under key_uer_id, so both point to the same
        // guest.
        assertEquals(AppUtils.getGoSellUserCache().getId(), GoSellCacheHelper.getSocialCache().getLong("key_uer_id"));
        // The user's cart and notifications are gone: the cart list is hidden and the notification
        // list is empty.
        assertTrue("the guest's empty cart and no notifications", AppDriver.idleUntil(() -> !cart.isShown()
                && notes.getAdapter().getItemCount() == 0));
    }
}
