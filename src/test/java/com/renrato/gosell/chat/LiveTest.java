/*
 * Robolectric tests that open a live stream from its share link and check what the floating player
 * shows and writes. mainFromLink and openPlayer form the shared path: the splash gets a VIEW
 * intent for the link, and the MainActivity intent it starts is opened. The overlay permission is
 * granted directly or through its settings screen, and the captured service intent is replayed
 * through a ServiceController. Polling then continues until a LiveStreamFloatingWindow sits in the
 * shadow window manager. Comment writes are read back from the realtime tree through
 * ChatTest.tree. FloatingWindowService.instance is static and is cleared after every test, so each
 * test has to open its own player.
 */
package com.renrato.gosell.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.modules.live.FloatingWindowService;
import com.renrato.gosell.ui.modules.live.event.MinimizeVideoEvent;
import com.renrato.gosell.ui.modules.live.ui.LiveStreamFloatingWindow;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.splash.SplashScreenActivity;
import com.renrato.gosell.utils.AppUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** J21 a live stream opened from its share link, on the default phone screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @BeforeClass
    public static void standInBackend() {
        // Called once before any test of the class, ahead of the first app start; the tests call
        // the same accessor again to configure or query the backend.
        AppDriver.backend();
    }

    /** One player per process: a window a test left open is gone with that test's app. */
    @After
    public void noPlayerLeft() {
        // Tests reach the player through this static field, so a value left over would point at
        // the service of the previous test's app.
        FloatingWindowService.instance = null;
    }

    /** The link opens the splash, which opens MainActivity with the stream id. */
    static Intent mainFromLink(String link) {
        // The link goes in as the data URI of an ACTION_VIEW intent, the way a browser hands a
        // link to the app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() drives the splash through create, start and resume, which is where it reads the
        // link and starts MainActivity.
        Robolectric.buildActivity(SplashScreenActivity.class, view).setup();
        // The intent the splash started for MainActivity carries the stream id as an extra; if the
        // splash started none, the assertion below fails the test.
        Intent main = AppDriver.nextStartedActivity(MainActivity.class);
        assertNotNull(main);
        return main;
    }

    /** MainActivity from the link; the overlay permission screen is answered; the service shows the window. */
    static LiveStreamFloatingWindow openPlayer(String link, boolean permitted) {
        // With permitted false the shadow reports no overlay permission, which forces MainActivity
        // down the permission-request path.
        ShadowSettings.setCanDrawOverlays(permitted);
        MainActivity main = AppDriver.open(MainActivity.class, mainFromLink(link));
        if (!permitted) {
            // MainActivity is expected to have started the system overlay-permission screen for a
            // result rather than the service.
            ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
            assertNotNull("overlay permission asked", ask);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
            // The permission is granted before RESULT_OK is delivered, so any check the activity
            // makes while handling the result sees it granted.
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(main).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null);
        }
        // Single-slot arrays let the lambdas store a result, since captured locals must be
        // effectively final.
        Intent[] start = {null};
        assertTrue("player service started", AppDriver.idleUntil(() -> {
            // Each poll drains every started-service intent queued on the application; only one
            // whose component is FloatingWindowService is kept, and others are dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(FloatingWindowService.class.getName())) start[0] = i;
            return start[0] != null;
        }));
        // Robolectric does not run started services by itself, so the captured intent is fed to a
        // fresh controller: onCreate, then onStartCommand with flags 0 and start id 1.
        ServiceController<FloatingWindowService> svc = Robolectric.buildService(FloatingWindowService.class, start[0]).create().startCommand(0, 1);
        // The window manager comes from the service's context because that is where the player
        // adds its window.
        WindowManager wm = (WindowManager) svc.get().getSystemService(Context.WINDOW_SERVICE);
        LiveStreamFloatingWindow[] window = {null};
        assertTrue("window shown", AppDriver.idleUntil(() -> {
            // The shadow window manager lists every view added to it; polling continues until one
            // is the player window.
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) if (v instanceof LiveStreamFloatingWindow) window[0] = (LiveStreamFloatingWindow) v;
            return window[0] != null;
        }));
        return window[0];
    }

    /**
     * Throws if the id is absent under root (NullPointerException) or names a view that is not a
     * TextView (ClassCastException).
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Used for the realtime tree: null where no data sits at the path, a Map where a node has
     * children.
     */
    static Object tree(String path) {
        return ChatTest.tree(path);
    }

    @Test
    public void linkOpensPlayerWithShopProductsAndControls() {
        // A null argument starts the app with no logged-in user, which the comment check below
        // depends on.
        AppDriver.startApp(null);
        // Passing false makes this test also cover the overlay-permission screen and its result.
        LiveStreamFloatingWindow w = openPlayer("https://www.shop-live.example/live/6", false);
        // The id the service reports as opening is the last path part of the link, here 6.
        assertTrue(FloatingWindowService.instance.get().isOpening("6"));
        // The shop name arrives asynchronously, so the test polls until the label is filled before
        // reading the product list.
        assertTrue("shop", AppDriver.idleUntil(() -> !text(w, R.id.lbLiveShopName).isEmpty()));
        RecyclerView products = w.findViewById(R.id.layout_live_stream_floating_window_product_list);
        // Stream 6 in the test data has two products.
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, w.findViewById(R.id.lbLiveStatus).getVisibility());

        // Logged out: a comment asks for login and nothing is written.
        ((EditText) w.findViewById(R.id.layout_live_stream_floating_window_et_comment)).setText("hello");
        // The box holds text, so the send is refused only because no user is logged in.
        w.findViewById(R.id.layout_live_stream_floating_window_btn_send).performClick();
        // The static flag on the dialog fragment reports whether the login prompt is up.
        assertTrue("login prompt", AppDriver.idleUntil(() -> AskForLoginOrCreateNewAccountDialogFragment.isShowing.get()));
        // Nothing was written under the stream's comment node.
        assertNull(tree("Livestream/6/comment"));

        // Minimize, then the shop ends the stream, then close.
        EventBus.getDefault().post(new MinimizeVideoEvent());
        // The floating close button is visible only in the minimized layout, so its visibility
        // shows the event was handled.
        assertTrue("minimized", AppDriver.idleUntil(() -> w.findViewById(R.id.layout_live_stream_floating_window_btn_floating_close).getVisibility() == View.VISIBLE));
        // Writing endTime straight into the realtime tree is what the player reacts to by hiding
        // its live badge.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Livestream/6/endTime").setValue(System.currentTimeMillis());
        // The badge was VISIBLE before the write and should become GONE, not just INVISIBLE.
        assertTrue("live badge off", AppDriver.idleUntil(() -> w.findViewById(R.id.lbLiveStatus).getVisibility() == View.GONE));
        w.findViewById(R.id.layout_live_stream_floating_window_btn_floating_close).performClick();
        // Closing the minimized window makes the service call stopSelf.
        assertTrue("closed", AppDriver.idleUntil(() -> shadowOf(FloatingWindowService.instance.get()).isStoppedBySelf()));
        // Removes the endTime written above so stream 6 reads as live again in the shared tree.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("Livestream/6/endTime").setValue(null);
    }

    /** A stream whose info gives its product list as null opens with an empty product list. */
    @Test
    public void streamWithoutProductsOpens() {
        // With permission already granted, no settings screen is started and the service starts at
        // once.
        AppDriver.startApp(null);
        LiveStreamFloatingWindow w = openPlayer("https://www.shop-live.example/live/7", true);
        assertTrue("shop", AppDriver.idleUntil(() -> !text(w, R.id.lbLiveShopName).isEmpty()));
        RecyclerView products = w.findViewById(R.id.layout_live_stream_floating_window_product_list);
        // A null product list in the stream info gives an adapter with zero items, and the player
        // still opens.
        assertEquals(0, products.getAdapter().getItemCount());
    }

    @Test
    public void commentRulesLoggedIn() {
        // A logged-in user is needed for comments to be written at all.
        ChatTest.loggedInApp();
        LiveStreamFloatingWindow w = openPlayer("https://www.shop-live.example/live/5", true);
        EditText box = w.findViewById(R.id.layout_live_stream_floating_window_et_comment);
        RecyclerView list = w.findViewById(R.id.layout_live_stream_floating_window_comment_list);
        // Baselines: the rows shown now and the comments already stored, since earlier runs may
        // have left some behind.
        int shown = list.getAdapter().getItemCount();
        Object before = tree("Livestream/5/comment");
        // A missing comment node counts as zero stored comments.
        int stored = before == null ? 0 : ((Map<?, ?>) before).size();

        box.setText("");
        w.findViewById(R.id.layout_live_stream_floating_window_btn_send).performClick();
        // The condition never holds, so this only idles the app for the given bound, long enough
        // for a wrongly accepted send to show up.
        AppDriver.idleUntil(() -> false, 300);
        // An empty comment adds no row.
        assertEquals("empty ignored", shown, list.getAdapter().getItemCount());

        // The nano-time suffix makes the text unique, so the new entry can be picked out among
        // comments from earlier runs.
        String comment = "Love the rings " + System.nanoTime();
        box.setText(comment);
        w.findViewById(R.id.layout_live_stream_floating_window_btn_send).performClick();
        // The box is cleared at once by the click, before any network round trip completes.
        assertEquals("", box.getText().toString());
        assertTrue("shown", AppDriver.idleUntil(() -> list.getAdapter().getItemCount() > shown));
        Map<?, ?> all = (Map<?, ?>) tree("Livestream/5/comment");
        // Exactly one child is added for one send.
        assertEquals(stored + 1, all.size());
        // Finds the stored child whose content equals the sent text; null if none matches.
        Map<?, ?> written = all.values().stream().map(v -> (Map<?, ?>) v).filter(v -> comment.equals(v.get("content"))).findFirst().orElse(null);
        assertNotNull("in the tree", written);
        // userId may come back from the tree as any Number type, so it is compared as a long with
        // the cached user's id.
        assertEquals(AppUtils.getGoSellUserCache().getId(), ((Number) written.get("userId")).longValue());
        // The timestamp is stored as a Long number, not as a string.
        assertTrue(written.get("timestamp") instanceof Long);
    }

    @Test
    public void linkIdParsing() {
        AppDriver.startApp(null);
        // A live path puts its last part, 42, into the open-live-stream extra.
        assertEquals("42", mainFromLink("https://www.shop-live.example/live/42").getStringExtra(MainActivity.ACTION_OPEN_LIVE_STREAM));
        // A link outside the live path gives MainActivity no stream extra.
        assertNull(mainFromLink("https://www.shop-live.example/shop/42").getStringExtra(MainActivity.ACTION_OPEN_LIVE_STREAM));
        // The service keeps the last path part of what it is handed.
        ServiceController<FloatingWindowService> svc = Robolectric.buildService(FloatingWindowService.class,
                new Intent().putExtra(FloatingWindowService.PARAM_LIVE_ROOM_ID, "https://www.shop-live.example/live/5")).create().startCommand(0, 1);
        // Handed a full link instead of a bare id, the service still keeps only the last path
        // part, 5.
        assertTrue(svc.get().isOpening("5"));
        // A null id never counts as opening.
        assertFalse(svc.get().isOpening(null));
        // Destroying the service keeps it from outliving this test.
        svc.destroy();
    }
}
