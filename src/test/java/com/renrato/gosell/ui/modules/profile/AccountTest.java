package com.renrato.gosell.ui.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.ui.modules.tabs.me.main_tab_me.MainTabMeFragment;
import com.renrato.gosell.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View meTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.activity_main_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        return fragment(main, MainTabMeFragment.class).getView();
    }

    static <T extends Activity> T follow(View clicked, Class<T> type) {
        clicked.performClick();
        Intent next = AppDriver.nextStartedActivity(type, 10000);
        assertNotNull("opened " + type.getSimpleName(), next);
        return AppDriver.open(type, next);
    }

    static void type(View root, int id, String text) {
        ((LimitEditTextView) root.findViewById(id)).getEditText().setText(text);
    }

    static String email() {
        return "u" + System.nanoTime() + "@mail.example";
    }

    /** Me tab → create account by email → the code screen → logged in, the Me tab shows the name. */
    static MainActivity createAccountByEmail(String email, String password, String name) {
        MainActivity main = AppDriver.startApp(null);
        View me = meTab(main);
        LoginOrCreateAccountActivity create = follow(me.findViewById(R.id.fragment_main_tab_me_tv_create_account), LoginOrCreateAccountActivity.class);
        View form = create.findViewById(R.id.fragment_social_create_account_displayName).getRootView();
        type(form, R.id.fragment_social_create_account_displayName, name);
        type(form, R.id.fragment_social_create_account_by_email_email_field, email);
        type(form, R.id.fragment_social_create_account_by_email_password_field, password);
        VerifyCodeActivity verify = follow(form.findViewById(R.id.fragment_social_create_account_by_email_submit), VerifyCodeActivity.class);
        View action = verify.findViewById(R.id.activity_social_verify_code_action);
        String code = AppDriver.backend().activationCode(email);
        type(verify.getWindow().getDecorView(), R.id.activity_social_verify_code_edittext, code.substring(0, 5));
        assertFalse("a code shorter than 6 keeps the button disabled", action.isEnabled());
        type(verify.getWindow().getDecorView(), R.id.activity_social_verify_code_edittext, code);
        assertTrue(action.isEnabled());
        action.performClick();
        assertTrue("logged in", AppDriver.idleUntil(() -> AppUtils.getGoSellUserCache().isLogged(), 10000));
        assertTrue(create.isFinishing());
        return main;
    }

    @Test
    public void createAccountByEmailLogsInAndMeTabShowsName() {
        String email = email();
        MainActivity main = createAccountByEmail(email, "Secret#123", "Ann Email");
        TextView name = meTab(main).findViewById(R.id.fragment_main_tab_me_tv_name);
        assertEquals("Ann Email", name.getText().toString());
        assertTrue(name.isShown());
        assertEquals(AppDriver.backend().userId(email).longValue(), AppUtils.getGoSellUserCache().getId());
    }
}
