package com.renrato.gosell.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.item_details.ProductDetailsTest;
import com.renrato.gosell.ui.general.camera.BeecowCameraActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.adapter.MessageAdapter;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.ChatRepository;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.profile.AccountTest;
import com.renrato.gosell.ui.widget.BottomNavigationViewEx;
import com.renrato.gosell.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import q.rorbin.badgeview.QBadgeView;

/** J18 chat with the shop from the cart, logged in as the seed's demo user, on the default phone screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static final String EMAIL = "demo@hoamai.example", PASSWORD = "Demo@1234";

    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    /** Logs in as a user does, from the Me tab; the login joins the user to the chat tree. */
    static MainActivity loggedInApp() {
        MainActivity main = AppDriver.startApp(null);
        AccountTest.loginByEmail(main, EMAIL, PASSWORD);
        assertTrue("user node", AppDriver.idleUntil(() -> !RoomControllerImp.getInstance().getUserNode().isEmpty()));
        return main;
    }

    static ActivityController<ChatRoomActivity> roomScreen;

    /** The chat button on the shop card of a product's page. */
    static ChatRoomActivity openRoomFromShopCard(MainActivity main) {
        ItemDetailsActivity page = ProductDetailsTest.openFromHome(main, 1002);
        AppDriver.tap(page.findViewById(R.id.item_market_product_detail_shop_info_btn_chat));
        Intent room = AppDriver.nextStartedActivity(ChatRoomActivity.class);
        assertNotNull("room opened", room);
        roomScreen = Robolectric.buildActivity(ChatRoomActivity.class, room).setup();
        ChatRoomActivity activity = roomScreen.get();
        assertTrue("room created", AppDriver.idleUntil(() -> !ChatRoomActivity.currentChatRoomId.isEmpty()));
        return activity;
    }

    static View find(View root, int id) {
        if (root == null) return null;
        View v = root.findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    static List<Message> shown(ChatRoomActivity room) {
        RecyclerView list = room.findViewById(R.id.social_activity_chat_room_recycleview);
        return ((MessageAdapter) list.getAdapter()).getData();
    }

    static Message shownText(ChatRoomActivity room, String text) {
        for (Message m : new ArrayList<>(shown(room))) if (text.equals(m.getText())) return m;
        return null;
    }

    static Object tree(String path) {
        Object[] value = {null};
        boolean[] done = {false};
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(path);
        ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); done[0] = true; }
            @Override public void onCancelled(DatabaseError e) { done[0] = true; }
        });
        AppDriver.idleUntil(() -> done[0]);
        ref.removeEventListener(listener);
        return value[0];
    }

    static Map<String, Object> treeMessage(String roomId, String text) {
        Object all = tree("Rooms/" + roomId + "/messages");
        if (!(all instanceof Map)) return null;
        for (Object m : ((Map<?, ?>) all).values()) {
            if (m instanceof Map && text.equals(((Map<?, ?>) m).get("text"))) {
                @SuppressWarnings("unchecked") Map<String, Object> found = (Map<String, Object>) m;
                return found;
            }
        }
        return null;
    }

    static ChatMessageEntity localMessage(String roomId, String text) {
        ChatMessageEntity[] found = {null};
        AppDriver.idleUntil(() -> {
            for (ChatMessageEntity e : io(() -> ChatRepository.getInstance().getMessageByRoomIdFristTime(roomId, 0)))
                if (text.equals(e.getText())) found[0] = e;
            return found[0] != null;
        });
        return found[0];
    }

    /** What the shop's app writes: a message from the room's other member, whom the chat server listed. */
    static void shopWrites(String roomId, String text) {
        String shopNode = null;
        for (Object node : ((Map<?, ?>) tree("Rooms/" + roomId + "/users")).keySet())
            if (!node.equals(RoomControllerImp.getInstance().getUserNode())) shopNode = (String) node;
        Map<String, Object> sender = new HashMap<>();
        sender.put("id", 9999);
        sender.put("name", "Hoa Mai shop");
        sender.put("userNode", shopNode);
        Map<String, Object> message = new HashMap<>();
        message.put("sender", sender);
        message.put("type", "TEXT");
        message.put("text", text);
        message.put("timestamp", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference().child("Rooms/" + roomId + "/messages").push().setValue(message);
    }

    static void send(ChatRoomActivity room, String text) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        ((EditText) room.findViewById(R.id.social_activity_chat_room_editext)).setText(text);
        room.findViewById(R.id.social_activity_chat_room_send).performClick();
    }

    @Test
    public void chatWithShopFromShopCard() throws Exception {
        MainActivity main = loggedInApp();
        ChatRoomActivity room = openRoomFromShopCard(main);
        String roomId = ChatRoomActivity.currentChatRoomId;

        String text = "Is the pearl necklace in stock? " + System.nanoTime();
        send(room, text);
        assertTrue("shown", AppDriver.idleUntil(() -> shownText(room, text) != null && shownText(room, text).getStatus() == 1));
        assertEquals(MessageType.TEXT_OUTCOMMING.name(), shownText(room, text).getType());
        assertNotNull("in the tree", treeMessage(roomId, text));
        assertEquals("TEXT", treeMessage(roomId, text).get("type"));
        assertNotNull("in Room", localMessage(roomId, text));

        String reply = "Yes, 15 left " + System.nanoTime();
        shopWrites(roomId, reply);
        assertTrue("reply shown", AppDriver.idleUntil(() -> shownText(room, reply) != null));
        assertEquals(MessageType.TEXT_INCOMMING.name(), shownText(room, reply).getType());

        // Leave the room; the next reply marks it unread until it is opened again.
        roomScreen.pause().stop().destroy();
        assertEquals("", ChatRoomActivity.currentChatRoomId);
        String later = "Anything else? " + System.nanoTime();
        shopWrites(roomId, later);
        assertTrue("unread", AppDriver.idleUntil(() -> unread(roomId) == 1));
        Field redDot = MainActivity.class.getDeclaredField("mChatRedDotBadgeView");
        redDot.setAccessible(true);
        QBadgeView dot = (QBadgeView) redDot.get(main);
        BottomNavigationViewEx tabs = main.findViewById(R.id.activity_main_bottom_navigation);
        assertTrue("red dot", AppDriver.idleUntil(() -> dot.getBadgeNumber() == 1));
        assertEquals("red dot on the notifications tab", tabs.getBottomNavigationItemView(MainActivity.TAB_NOTIFICATION_INDEX), dot.getParent());

        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra(ChatRoomActivity.ROOM_ID, roomId).putExtra(ChatRoomActivity.CHAT_WITH_ROLE, "USER");
        ChatRoomActivity again = AppDriver.open(ChatRoomActivity.class, reopen);
        assertTrue("read once opened", AppDriver.idleUntil(() -> unread(roomId) == 0));
        assertTrue("history shown", AppDriver.idleUntil(() -> shownText(again, later) != null && shownText(again, text) != null));
    }

    /** J17 then J18: after a logout in Edit profile, the next account on the phone chats under its own node. */
    @Test
    public void nextAccountAfterLogoutChatsUnderItsOwnNode() {
        MainActivity main = AccountTest.createAccountByEmail(AccountTest.email(), "Ann First");
        String first = "gosell-user-" + AppUtils.getGoSellUserCache().getId();
        assertTrue("first node", AppDriver.idleUntil(() -> first.equals(RoomControllerImp.getInstance().getUserNode())));
        AccountTest.logout(main);
        AccountTest.loginByEmail(main, EMAIL, PASSWORD);
        String second = "gosell-user-" + AppUtils.getGoSellUserCache().getId();
        ChatRoomActivity room = openRoomFromShopCard(main);
        String roomId = ChatRoomActivity.currentChatRoomId, text = "From the second account " + System.nanoTime();
        send(room, text);
        assertTrue("in the tree", AppDriver.idleUntil(() -> treeMessage(roomId, text) != null));
        assertEquals(second, ((Map<?, ?>) treeMessage(roomId, text).get("sender")).get("userNode"));
        assertFalse("the first account is no member", ((Map<?, ?>) tree("Rooms/" + roomId + "/users")).containsKey(first));
    }

    @Test
    public void sendRulesAndFailedSendIsResentOnlyByRetry() {
        ChatRoomActivity room = openRoomFromShopCard(loggedInApp());
        String roomId = ChatRoomActivity.currentChatRoomId;
        EditText box = room.findViewById(R.id.social_activity_chat_room_editext);
        int count = shown(room).size();

        send(room, "   ");
        AppDriver.idleUntil(() -> false, 1000);
        assertEquals("whitespace cleared", "", box.getText().toString());
        assertEquals("nothing sent", count, shown(room).size());

        String emoji = io.github.rockerhieu.emojicon.emoji.Emojicon.getEmojicons(1)[3].getEmoji();
        int emojis = treeCount(roomId, emoji);
        send(room, "");
        assertTrue("empty box sends the emoji", AppDriver.idleUntil(() -> treeCount(roomId, emoji) == emojis + 1));

        // Offline: the message is shown as failed and not written.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        String text = "sent offline " + System.nanoTime();
        send(room, text);
        assertTrue("failed", AppDriver.idleUntil(() -> shownText(room, text) != null && shownText(room, text).getStatus() == 2));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, nothing re-sends it by itself (the job queue only stores rooms) ...
        AppDriver.idleUntil(() -> false, 2000);
        assertNull(treeMessage(roomId, text));
        // ... until the user taps retry on the failed row.
        RecyclerView list = room.findViewById(R.id.social_activity_chat_room_recycleview);
        View[] retry = {null};
        assertTrue(AppDriver.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i), r = row.findViewById(R.id.social_item_chat_retry);
                android.widget.TextView content = row.findViewById(R.id.social_item_chat_text_content);
                if (r != null && r.isShown() && content != null && text.equals(content.getText().toString())) retry[0] = r;
            }
            return retry[0] != null;
        }));
        retry[0].performClick();
        assertTrue("re-sent", AppDriver.idleUntil(() -> treeMessage(roomId, text) != null));
    }

    static int treeCount(String roomId, String text) {
        Object all = tree("Rooms/" + roomId + "/messages");
        if (!(all instanceof Map)) return 0;
        int n = 0;
        for (Object m : ((Map<?, ?>) all).values()) if (m instanceof Map && text.equals(((Map<?, ?>) m).get("text"))) n++;
        return n;
    }

    /** The device's gallery, as the media provider answers it: one photo. */
    public static class Gallery extends android.content.ContentProvider {
        public static String photo;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(p);
            if (photo != null) c.addRow(new Object[]{photo, "Camera"});
            return c;
        }
        @Override public String getType(android.net.Uri u) { return null; }
        /** A shot from the camera screen becomes the gallery's photo. */
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
            photo = v.getAsString(android.provider.MediaStore.Images.Media.DATA);
            getContext().getContentResolver().notifyChange(u, null);
            return u;
        }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The photo button: not yet allowed, it asks for the storage permission; once granted the gallery is read and the picker opens. */
    static View picker(ChatRoomActivity room) {
        Robolectric.setupContentProvider(Gallery.class, "media");
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        room.findViewById(R.id.social_activity_chat_room_picture).performClick();
        assertEquals(asked.length, shadowOf(room).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        room.onRequestPermissionsResult(1026, asked, new int[]{0, 0});
        DialogFragment[] picker = {null};
        assertTrue("picker", AppDriver.idleUntil(() -> (picker[0] = (DialogFragment)
                room.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment")) != null && picker[0].getView() != null));
        return picker[0].getView();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPickedIsUploadedAndShown() throws Exception {
        ChatRoomActivity room = openRoomFromShopCard(loggedInApp());
        String roomId = ChatRoomActivity.currentChatRoomId;
        java.io.File file = new java.io.File(room.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(1600, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.photo = file.getAbsolutePath();
        View picker = picker(room);
        View[] select = {null};
        assertTrue("photo listed", AppDriver.idleUntil(() -> (select[0] = find(picker, R.id.item_choose_photo_dialog_rl_select)) != null));
        select[0].performClick();
        View send = findButton(picker, room.getString(R.string.social_activity_chat_room_send));
        assertTrue(send.isEnabled());
        send.performClick();

        Message photo = uploadedPhoto(room);
        assertNotNull("photo shown and uploaded", photo);
        // Decoded at a quarter of its size, then sent as a JPEG.
        assertEquals(400, BitmapFactory.decodeFile(Uri.parse(photo.getPhotoURL()).getPath()).getWidth());
        Object stored = tree("Rooms/" + roomId + "/messages/" + photo.getKey());
        assertEquals("PHOTO", ((Map<?, ?>) stored).get("type"));
        assertEquals(photo.getPhotoURL(), ((Map<?, ?>) stored).get("photoURL"));
    }

    /** The sent photo once the Storage stand-in holds its bytes (it answers a file: address). */
    static Message uploadedPhoto(ChatRoomActivity room) {
        Message[] photo = {null};
        AppDriver.idleUntil(() -> {
            for (Message m : new ArrayList<>(shown(room)))
                if (MessageType.PHOTO_OUTCOMMING.name().equals(m.getType()) && m.getStatus() == 1 && m.getPhotoURL() != null && m.getPhotoURL().startsWith("file:")) photo[0] = m;
            return photo[0] != null;
        });
        return photo[0];
    }

    /** The camera tile asks for the camera permission, then opens the camera; the shot comes back ticked and Send sends it. */
    @Test
    public void cameraTileShotIsSent() {
        Gallery.photo = null;
        ChatRoomActivity room = openRoomFromShopCard(loggedInApp());
        View picker = picker(room);
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker).getChildAt(0);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertTrue(AppDriver.idleUntil(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(room).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        room.onRequestPermissionsResult(1026, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Intent camera = AppDriver.nextStartedActivity(BeecowCameraActivity.class);
        assertNotNull("camera opened", camera);
        // No camera answers at first: the screen still pauses and comes back.
        ActivityController<BeecowCameraActivity> shots = AppDriver.launch(BeecowCameraActivity.class, camera);
        shots.pause().resume();
        // Then the phone's back camera; Robolectric's answers each shot with empty bytes, which its bitmaps decode.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        shots.pause().resume();
        BeecowCameraActivity screen = shots.get();
        AppDriver.tap(screen.findViewById(R.id.fragment_beecow_camera_btn_shot));
        View send = findButton(picker, room.getString(R.string.social_activity_chat_room_send));
        assertTrue("the shot ticked enables Send", AppDriver.idleUntil(() -> Gallery.photo != null && send.isEnabled()));
        // The sheet opens at its peek height, which hides the foot of Send; a drag up shows it whole.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from((View) picker.getParent());
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        assertTrue(AppDriver.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        AppDriver.tap(send);
        assertNotNull("the shot sent and stored", uploadedPhoto(room));
    }

    static View findButton(View root, String text) {
        if (root instanceof android.widget.Button && text.equals(((android.widget.Button) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = findButton(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void messageTypesUnreadAndOrder() throws Throwable {
        AppDriver.startApp(null);
        com.renrato.gosell.firebase.model.Sender me = new com.renrato.gosell.firebase.model.Sender();
        me.setId(7L);
        me.setUserNode("gosell-user-7");
        com.renrato.gosell.firebase.model.Sender shop = new com.renrato.gosell.firebase.model.Sender();
        shop.setId(9L);
        shop.setUserNode("gosell-store-9");
        String[][] cases = {{"TEXT", "TEXT_OUTCOMMING", "TEXT_INCOMMING"}, {"STICKER", "STICKER_OUTCOMMING", "STICKER_INCOMMING"},
                {"PHOTO", "PHOTO_OUTCOMMING", "PHOTO_INCOMMING"}, {"SEPARATE", "SEPARATE", "SEPARATE"}};
        for (String[] c : cases) {
            assertEquals(c[1], typed(c[0], me, me));
            assertEquals(c[2], typed(c[0], shop, me));
            assertEquals(c[0].equals("SEPARATE") ? "" : c[0], com.renrato.gosell.firebase.helper.FirebaseHelper.formatMessageType(c[2]));
        }
        assertEquals(MessageType.SEPARATE.ordinal(), MessageType.getChatRowType("VIDEO"));

        // Unread: a newer message from the shop marks a closed room; my own, an older one, or an open room do not.
        RoomControllerImp.getInstance().setUserNode("gosell-user-7");
        String roomId = "rule-room-" + System.nanoTime();
        runJob(roomId, shop, 1000);
        assertEquals(1, unread(roomId));
        runJob(roomId, me, 2000);
        assertEquals("own message keeps the state", 1, unread(roomId));
        ChatRoomActivity.currentChatRoomId = roomId;
        runJob(roomId, shop, 3000);
        assertEquals("open room is read", 0, unread(roomId));
        ChatRoomActivity.currentChatRoomId = "";
        runJob(roomId, shop, 500);
        assertEquals("older message keeps the state", 0, unread(roomId));
        runJob(roomId, shop, 4000);
        assertEquals(1, unread(roomId));

        // Order: the room sorts by time, with a time row at the top and before a gap of more than 30 minutes.
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        MessageAdapter adapter = new MessageAdapter(a, rv, null);
        long t = 1_700_000_000_000L;
        adapter.addMessageList(new ArrayList<>(java.util.Arrays.asList(msg("c", t + 40 * 60000L), msg("a", t), msg("b", t + 60000L))), false);
        AppDriver.idleUntil(() -> adapter.getData().size() == 5);
        List<String> order = new ArrayList<>();
        for (Message m : adapter.getData()) order.add(m.getText() == null ? m.getType() : m.getText());
        assertEquals(java.util.Arrays.asList("SEPARATE", "a", "b", "SEPARATE", "c"), order);
    }

    static String typed(String type, com.renrato.gosell.firebase.model.Sender from, com.renrato.gosell.firebase.model.Sender me) {
        Message m = new Message();
        m.setType(type);
        m.setSender(from);
        com.renrato.gosell.firebase.helper.FirebaseHelper.parseMessageType(m, me);
        return m.getType();
    }

    static Message msg(String text, long time) {
        Message m = new Message();
        m.setKey(text);
        m.setText(text);
        m.setType(MessageType.TEXT_INCOMMING.name());
        m.setTimestamp(time);
        return m;
    }

    static void runJob(String roomId, com.renrato.gosell.firebase.model.Sender from, long time) throws Throwable {
        com.renrato.gosell.firebase.model.ChatRoom room = new com.renrato.gosell.firebase.model.ChatRoom();
        room.setRoomId(roomId);
        room.setNode("gosell-user-7");
        Message m = msg("m" + time, time);
        m.setSender(from);
        room.setLastMessage(m);
        Throwable[] failed = {null};
        Thread jobThread = new Thread(() -> {
            try {
                new com.renrato.gosell.ui.modules.messenger.chat.message.job.ChatRoomJob(room, m).onRun();
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        jobThread.start();
        jobThread.join();
        if (failed[0] != null) throw failed[0];
    }

    /** The local database is read off the main thread, as the app does. */
    static <T> T io(java.util.concurrent.Callable<T> read) {
        return io.reactivex.Single.fromCallable(() -> java.util.Optional.ofNullable(read.call()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().orElse(null);
    }

    static int unread(String roomId) {
        RoomEntity r = io(() -> RoomRepository.getInstance().getRoomByRoomId(roomId));
        return r == null ? -1 : r.getHasNewMessage();
    }
}
