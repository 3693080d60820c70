/*
 * Drives the contacts, friend and chat screens end to end under Robolectric against an in-process
 * backend held by a per-test rule. Each test logs a member in, opens a screen directly or by
 * clicking through from home, then checks the rows, the toasts and the backend's state rows. Chat
 * traffic never leaves the device: route posts a message to the backend as the IM service would,
 * and deliver hands raw message bytes to the IM client after faking which activity is on top. The
 * chat helper both asserts the private conversation URI and opens that screen, so the
 * screen-opening helpers chain.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.find;
import static com.lc.maihang.Views.image;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.texts;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lc.maihang.activity.contacts.AddFriendActivity;
import com.lc.maihang.activity.contacts.ContactsActivity;
import com.lc.maihang.activity.contacts.FriendListActivity;
import com.lc.maihang.activity.contacts.FriendsActivity;
import com.lc.maihang.activity.contacts.SearchFriendActivity;
import com.lc.maihang.activity.enquiry.EnquiryInfoActivity;
import com.lc.maihang.activity.home.EventDetailsActivity;
import com.lc.maihang.activity.map.SosHelpInfoActivity;
import com.lc.maihang.RongYunView.GoodViewMessage;
import com.lc.maihang.rongyun.RongYunGood;
import com.lc.maihang.rongyun.SubConversationListActivtiy;
import com.lc.maihang.server.State;
import com.lc.maihang.utils.RongYunUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The contacts, friends and chat jobs X1-X13, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Each test gets a fresh rule, and tests reach straight into backend.server.state to seed rows
     * or check what a click changed.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /** The chat screen the activity opened through the IM service, with the peer's id. */
    private SubConversationListActivtiy chat(Activity from, String targetId) {
        // The next started intent must be the private conversation URI. The comparison is split
        // because the query carries the peer id: clearQuery leaves only the path to compare, and
        // targetId is checked on its own before the intent is opened through the rule.
        Intent intent = next(from);
        assertEquals("rong://com.lc.maihang/conversation/private", intent.getData().buildUpon().clearQuery().build().toString());
        assertEquals(targetId, intent.getData().getQueryParameter("targetId"));
        return backend.open(SubConversationListActivtiy.class, intent);
    }

    /**
     * Returns the i-th child of a list after forcing a layout. An unlaid RecyclerView or ListView
     * has no children, so getChildAt would return null without these two calls.
     */
    private static View row(ViewGroup list, int i) {
        // A fixed 720 by 4000 box is tall enough to lay out every row these tests index, up to the
        // third message in X9.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list.getChildAt(i);
    }

    /** A person sends a chat message: the IM service routes it to the backend. */
    private static void route(String from, String to, String content) throws Exception {
        // Posts straight to the backend's routing endpoint, so the backend records the message
        // without any device sending it.
        ServerRule.call("chat/message_route", "from_id", from, "to_id", to, "content", content);
    }

    /** ...and delivers it to this device, while the activity is on top. */
    private void deliver(Activity top, String from, String objectName, String json) {
        // The tests expect the device's reaction to depend on the foreground screen. With home on
        // top (X12) no notification is posted, but with another chat on top (X13) one is. The
        // single running task is faked so that top reads as foreground.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(top, top.getClass());
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        // The payload is the message JSON as UTF-8 bytes, tagged with the IM object name such as
        // RC:TxtMsg or LC:ACT, which selects the message type.
        RongIMClient.getInstance().receive(from, objectName, json.getBytes(StandardCharsets.UTF_8));
        // Runs the work that receiving posted, so views and toasts are settled before the caller
        // asserts.
        backend.idle();
    }

    /** The seeded member opens the contacts from the home screen. */
    private ContactsActivity contacts() {
        backend.login();
        NavigationActivity main = backend.home();
        // The message icon in the home title leads to contacts, and follow expects
        // ContactsActivity to be the screen this click starts.
        main.findViewById(R.id.home_title_message_layout).performClick();
        return backend.follow(main, ContactsActivity.class);
    }

    @Test
    public void X1_conversations() {
        ContactsActivity contacts = contacts();
        RecyclerView list = contacts.findViewById(R.id.contacts_recycler_view);
        // The first conversation row belongs to shop 101 and shows its last text with the unread
        // badge visible. Tapping it must open the private chat with target 101.
        View row = row(list, 0);
        assertEquals("南岗汽车维修中心", text(row, R.id.item_message_name_tv));
        assertEquals("您好，机油有货", text(row, R.id.item_message_content_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_message_unread_tv).getVisibility());
        row.findViewById(R.id.item_message_layout).performClick();
        chat(contacts, "101");

        // The second tab shows another kind of session, which has no rows here, so the empty text
        // replaces the list.
        backend.click(contacts, R.id.contact_radio2);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("消息会话空空如也~", text(contacts, R.id.empty_tv));
    }

    @Test
    public void X2_deleteConversation() {
        RecyclerView list = contacts().findViewById(R.id.contacts_recycler_view);
        View row = row(list, 0);
        // deleted on another device first
        State.Conversation shown = backend.server.state.conversations.remove(0);
        backend.click(row, R.id.item_delete_tv);
        assertEquals("会话不存在", toast());

        backend.server.state.conversations.add(shown);
        backend.click(row, R.id.item_delete_tv);
        assertTrue(backend.server.state.conversations.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void X3_friendRequests() {
        ContactsActivity contacts = contacts();
        // The right title image opens the incoming friend requests.
        contacts.findViewById(R.id.base_right_img).performClick();
        AddFriendActivity requests = backend.follow(contacts, AddFriendActivity.class);
        RecyclerView list = requests.findViewById(R.id.new_friend_recycler_view);
        View row = row(list, 0);
        assertEquals("张先生", text(row, R.id.item_ask_friend_name_tv));
        assertEquals("你好我是张先生", text(row, R.id.item_ask_friend_content_tv));
        // Accepting flips the request's status to "1" and leaves four friend rows in the backend.
        // The accepted request drops out of the list, which then shows its empty text.
        backend.click(row, R.id.item_ask_friend_btn);
        assertEquals("添加好友成功", toast());
        assertEquals("1", backend.server.state.friend_requests.get(0).status);
        assertEquals(4, backend.server.state.friends.size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无可添加的新朋友", text(requests, R.id.empty_tv));

        requests.findViewById(R.id.add_to_add_layout).performClick();
        // Only the intent's target class is checked; the search screen is not opened here.
        assertEquals(SearchFriendActivity.class.getName(), screen(next(requests)));
    }

    /**
     * Types the phone number and presses search, with the id spelled as it stands in the layout.
     * It returns the same screen so a row lookup can chain off it.
     */
    private SearchFriendActivity search(SearchFriendActivity screen, String phone) {
        type(screen, R.id.search_friend_et, phone);
        backend.click(screen, R.id.serach_friend_btn);
        return screen;
    }

    @Test
    public void X4_findUserAndSendRequest() {
        // This account is member 2. The backend row's fields show it: from_id 2 and to_id 3, the
        // searched phone number's member.
        backend.login("13900000000", "123456");
        SearchFriendActivity screen = search(backend.open(SearchFriendActivity.class), "13700000000");
        RecyclerView list = screen.findViewById(R.id.search_friend_recycler_view);
        View row = row(list, 0);
        assertEquals("张先生", text(row, R.id.item_search_friend_name_tv));
        assertEquals("+新朋友", text(row, R.id.item_search_friend_btn));
        row.findViewById(R.id.item_search_friend_btn).performClick();
        type(ShadowDialog.getLatestDialog().findViewById(R.id.request_et), "我是李师傅");
        ShadowDialog.getLatestDialog().findViewById(R.id.request_affirm_btn).performClick();
        backend.idle();
        assertEquals("好友请求已发送", toast());
        // Index 1 because the seed already holds one request at index 0. The joined string reads
        // from>to content status, and status "0" is pending, unlike "1" after acceptance in X3.
        State.FriendRequest sent = backend.server.state.friend_requests.get(1);
        assertEquals("2>3 我是李师傅 0", sent.from_id + ">" + sent.to_id + " " + sent.content + " " + sent.status);

        // Searching again and tapping the same button now only toasts, because a pending request
        // from this member already exists.
        row(search(screen, "13700000000").findViewById(R.id.search_friend_recycler_view), 0)
                .findViewById(R.id.item_search_friend_btn).performClick();
        assertEquals("等待对方通过验证", toast());
    }

    @Test
    public void X4_searchChecks() {
        backend.login("13900000000", "123456");
        SearchFriendActivity screen = backend.open(SearchFriendActivity.class);
        // Each pair is an input and the toast the screen must show. An empty field, seven digits
        // and an 11-digit number starting with 12 fail the local checks. An unknown number gets a
        // not-found toast, and the member's own number ends in the generic network-error toast.
        String[][] cases = {{"", "请输入搜索的手机号码"}, {"1390000", "请输入11位手机号码"}, {"12345678901", "请输入正确的手机号码"},
                {"13600000000", "亲，搜索的用户不存在呢~"}, {"13900000000", "sorry,网络开了个小差儿~"}};
        for (String[] c : cases) {
            search(screen, c[0]);
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], toast());
        }
        // a friend already
        row(search(screen, "13800000000").findViewById(R.id.search_friend_recycler_view), 0)
                .findViewById(R.id.item_search_friend_btn).performClick();
        assertEquals("你们已经是好友啦~", toast());
        // an empty greeting
        search(screen, "13700000000");
        row(screen.findViewById(R.id.search_friend_recycler_view), 0).findViewById(R.id.item_search_friend_btn).performClick();
        // A greeting of only a space counts as empty. The dialog stays open, and the request table
        // still holds only the seeded row.
        type(ShadowDialog.getLatestDialog().findViewById(R.id.request_et), " ");
        ShadowDialog.getLatestDialog().findViewById(R.id.request_affirm_btn).performClick();
        assertEquals("输入请求内容，对方更容易通过验证哦", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, backend.server.state.friend_requests.size());
    }

    @Test
    public void X5_friendsListAndChat() {
        ContactsActivity contacts = contacts();
        // The second right title image opens the friends list, sorted with a letter header.
        contacts.findViewById(R.id.base_right_img2).performClick();
        FriendsActivity friends = backend.follow(contacts, FriendsActivity.class);
        View row = row(friends.findViewById(R.id.friend_recyclerview), 0);
        assertEquals("李师傅", text(row, R.id.item_friend_name_tv));
        // The letter header shows the initial for the friend's name, here "L".
        assertEquals("L", text(row, R.id.item_tv_letter_tv));
        row.performClick();
        SubConversationListActivtiy chat = chat(friends, "2");
        View screen = root(chat);
        assertEquals("李师傅", text(screen, R.id.base_title_name));
        type(find(screen, EditText.class), "师傅在吗");
        find(screen, "发送").performClick();
        // The message is the first in target 2's history and already reports SENT without idling.
        // Its row in the chat list appears only after the posted work runs.
        Message sent = RongIMClient.getInstance().getHistoryMessages("2").get(0);
        assertEquals("师傅在吗", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        backend.idle();
        assertNotNull(find(row(find(screen, ListView.class), 0), "师傅在吗"));
    }

    @Test
    public void X5_temporaryFriendsAndEmptyList() {
        backend.login();
        // friend_type "2" lists temporary friends, which for this member are the shop. Type "1"
        // lists regular friends, and the member with phone 13700000000 has none, so the empty
        // layout shows.
        FriendsActivity temporary = backend.open(FriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)
                .putExtra("friend_type", "2").putExtra("isShare", false));
        assertEquals("南岗汽车维修中心", text(row(temporary.findViewById(R.id.friend_recyclerview), 0), R.id.item_friend_name_tv));

        backend.login("13700000000", "123456");
        FriendsActivity none = backend.open(FriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)
                .putExtra("friend_type", "1").putExtra("isShare", false));
        assertEquals("亲还有没添加好友哦~", text(none, R.id.empty_tv));
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Builds the intent that FriendsActivity and FriendListActivity both read: which friend list
     * to load and whether a tap shares rather than chats.
     */
    private static Intent friends(Class<? extends Activity> screen, String type, boolean share) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("friend_type", type).putExtra("isShare", share);
    }

    @Test
    public void X6_shareActivityToFriend() {
        backend.login();
        // In share mode with an activity_id, tapping a friend sends the event card and closes the
        // screen. The backend then records a conversation for member 2 from member 1 with the
        // "[活动]" preview, marked unread.
        FriendsActivity friends = backend.open(FriendsActivity.class, friends(FriendsActivity.class, "1", true).putExtra("activity_id", "1"));
        row(friends.findViewById(R.id.friend_recyclerview), 0).performClick();
        backend.idle();
        assertEquals("分享成功", toast());
        assertTrue(friends.isFinishing());
        State.Conversation received = backend.server.state.conversations.get(0);
        assertEquals("2 1 [活动] true", received.member_id + " " + received.reception_id + " " + received.content + " " + received.unread);

        // the friend's app gets the card from the IM service and opens the event from it
        State.ImMessage card = backend.server.state.im_messages.get(backend.server.state.im_messages.size() - 1);
        assertEquals("1 2", card.from + " " + card.to);
        // Logs in as the receiving member 2, then replays the stored card through the IM client
        // while home is on top.
        backend.login("13900000000", ServerRule.PASSWORD);
        NavigationActivity main = backend.home();
        deliver(main, card.from, card.object_name, card.content);
        RongYunUtils.startChart(main, "王先生", "1", "");
        SubConversationListActivtiy chat = chat(main, "1");
        // The event card's layout opens the event details screen with the id, title and shop id
        // carried in the card, here "1", the event's title and "101".
        row(find(root(chat), ListView.class), 0).findViewById(R.id.item_act_layout).performClick();
        Intent act = next(chat);
        assertEquals(EventDetailsActivity.class.getName(), screen(act));
        assertEquals("1 春季免费检测 101", act.getStringExtra("activity_id") + " " + act.getStringExtra("title") + " " + act.getStringExtra("shop_id"));
    }

    @Test
    public void X7_friendList() {
        backend.login();
        // In share mode for temporary friends, this list does not send anything. Tapping a row
        // only toasts the chosen friend's name.
        FriendListActivity list = backend.open(FriendListActivity.class, friends(FriendListActivity.class, "2", true));
        View row = row(list.findViewById(R.id.friend_recyclerview), 0);
        assertEquals("南岗汽车维修中心", text(row, R.id.item_friend_name_tv));
        row.findViewById(R.id.item_friend_layouyt).performClick();
        assertEquals("分享的临时好友：南岗汽车维修中心", toast());
    }

    @Test
    public void X7_friendListNextPage() {
        backend.login();
        // fifteen more friends beside the seed's one: two pages of fifteen
        for (int i = 10; i < 25; i++) {
            State.Member member = new State.Member();
            member.id = "9" + i;
            member.nickname = "车友" + i;
            member.avatar = "";
            backend.server.state.members.add(member);
            State.Friend friend = new State.Friend();
            friend.member_id = "1";
            friend.friend_id = member.id;
            backend.server.state.friends.add(friend);
        }
        FriendListActivity list = backend.open(FriendListActivity.class, friends(FriendListActivity.class, "1", false));
        RecyclerView rows = list.findViewById(R.id.friend_recyclerview);
        assertEquals(15, rows.getAdapter().getItemCount());
        // scrolled to the end, the list asks for the next page
        rows.scrollBy(0, 10000);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        backend.idle();
        assertEquals(16, rows.getAdapter().getItemCount());
    }

    @Test
    public void X8_openPrivateChatWithGoodsCard() {
        backend.login();
        NavigationActivity main = backend.home();
        // as the goods page's 客服 button
        RongYunUtils.connect(main, "南岗汽车维修中心", "101", 0, new RongYunGood("全合成机油 5W-30",
                "http://www.shop-api.example/uploads/goods/1.png", "1", "298.00"));
        SubConversationListActivtiy chat = chat(main, "101");
        View card = row(find(root(chat), ListView.class), 0);
        assertEquals("全合成机油 5W-30", text(card, R.id.my_good_title));
        assertEquals("298.00", text(card, R.id.my_good_money));
        Message sent = RongIMClient.getInstance().getHistoryMessages("101").get(0);
        assertEquals("1", ((GoodViewMessage) sent.getContent()).getId());
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
    }

    @Test
    public void X9_customMessageCards() {
        backend.login();
        NavigationActivity main = backend.home();
        // Three custom object names, each delivered in turn while home is on top. They fill
        // message rows 0, 1 and 2 in the same order once the chat opens.
        deliver(main, "101", "LC:ACT", "{\"id\":\"7\",\"pic\":\"http://www.shop-api.example/a/7.png\",\"name\":\"春季保养\",\"shop_id\":\"101\"}");
        deliver(main, "101", "LC:ASK", "{\"id\":\"3\",\"car_type\":\"奥迪A4L\",\"vin\":\"LFV2A21K0A3000001\"}");
        deliver(main, "101", "LC:SOS", "{\"id\":\"5\",\"car_type\":\"迈腾\",\"level\":\"轻微\"}");
        RongYunUtils.startChart(main, "南岗汽车维修中心", "101", "");
        SubConversationListActivtiy chat = chat(main, "101");
        ListView messages = find(root(chat), ListView.class);

        row(messages, 0).findViewById(R.id.item_act_layout).performClick();
        Intent act = next(chat);
        assertEquals(EventDetailsActivity.class.getName(), screen(act));
        assertEquals("7 春季保养 101", act.getStringExtra("activity_id") + " " + act.getStringExtra("title") + " " + act.getStringExtra("shop_id"));

        View ask = row(messages, 1);
        assertEquals("奥迪A4L LFV2A21K0A3000001", text(ask, R.id.tv_car_type) + " " + text(ask, R.id.tv_vin_code));
        ask.findViewById(R.id.item_actitem_layout).performClick();
        Intent enquiry = next(chat);
        assertEquals(EnquiryInfoActivity.class.getName(), screen(enquiry));
        assertEquals("3", enquiry.getStringExtra("enquiry_id"));
        // The extra is read with a default of true, so false proves the card sets isSend to false
        // rather than leaving it out.
        assertFalse(enquiry.getBooleanExtra("isSend", true));

        View sos = row(messages, 2);
        assertEquals("迈腾 轻微", text(sos, R.id.sos_car_type_tv) + " " + text(sos, R.id.sos_car_level_tv));
        sos.findViewById(R.id.item_sositem_layout).performClick();
        Intent help = next(chat);
        assertEquals(SosHelpInfoActivity.class.getName(), screen(help));
        assertEquals("5", help.getStringExtra("sos_id"));
    }

    /** The device's media store, which a camera intent's file URI is handed to; keeps the file scanned. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read what the provider saw. It is never reset, so it holds the
         * last value from any test in this process.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void X10_chatPlugins() {
        // Registering under the media store authority sends the app's calls to that authority into
        // this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        backend.login();
        NavigationActivity main = backend.home();
        RongYunUtils.startChart(main, "南岗汽车维修中心", "101", "");
        SubConversationListActivtiy chat = chat(main, "101");
        View screen = root(chat);
        // The plugin bar offers pictures but not files.
        assertNotNull(find(screen, "图片"));
        assertNull(find(screen, "文件"));
        // Without the camera permission, the first tap only requests it. After the grant, the same
        // tap starts an image capture for a result, and the capture file's path reaches the media
        // store provider.
        find(screen, "拍照").performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        find(screen, "拍照").performClick();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(MediaStoreProvider.scanned.endsWith("/kangshi_img/my_camera.jpg"));
    }

    /**
     * Sends the push broadcast only to this app's package, with the sender, text, empty data and
     * target name extras read by the receiver.
     */
    private static void push(String action) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("senderName", "张先生")
                .putExtra("pushContent", "车修好了吗").putExtra("pushData", "").putExtra("targetUserName", "李师傅"));
    }

    @Test
    public void X11_pushNotificationReceiver() throws Exception {
        backend.login("13900000000", "123456");
        NavigationActivity main = backend.home();
        ContactsActivity contacts = backend.open(ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.contacts_recycler_view);
        // Routing a message from member 3 to member 2 gives the backend a conversation for the
        // logged-in member 2 that the list can later load.
        route("3", "2", "车修好了吗");

        // A clicked push only marks the home message icon unread and leaves the open conversation
        // list untouched. An arrived push makes the list reload and show the sender.
        push("io.rong.push.intent.MESSAGE_CLICKED");
        backend.idle();
        assertEquals(R.mipmap.my_message_unread, image(main.findViewById(R.id.home_title_message_iv)));
        assertEquals(0, list.getAdapter().getItemCount());

        push("io.rong.push.intent.MESSAGE_ARRIVED");
        backend.idle();
        assertEquals("张先生", text(row(list, 0), R.id.item_message_name_tv));
    }

    @Test
    public void X12_globalImListeners() throws Exception {
        backend.login("13900000000", "123456");
        NavigationActivity main = backend.home();
        route("3", "2", "在吗");
        // Delivered while home is on top: the unread icon is set, and no system notification is
        // posted.
        deliver(main, "3", "RC:TxtMsg", "{\"content\":\"在吗\"}");
        assertEquals(R.mipmap.my_message_unread, image(main.findViewById(R.id.home_title_message_iv)));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        // Being kicked by another client toasts and clears both the stored uid and the token to
        // empty strings.
        RongIMClient.getInstance().setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertEquals("其他设备登录了您的账户，您将退出登录~", toast());
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertEquals("", BaseApplication.BasePreferences.getToken());
    }

    @Test
    public void X13_customConversationList() {
        backend.login();
        NavigationActivity main = backend.home();
        RongYunUtils.startChart(main, "南岗汽车维修中心", "101", "");
        SubConversationListActivtiy chat = chat(main, "101");
        // a message from another chat while this one is on top
        deliver(chat, "2", "RC:TxtMsg", "{\"content\":\"晚上一起吃饭\"}");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        SubConversationListActivtiy list = backend.open(SubConversationListActivtiy.class, shadowOf(notification.contentIntent).getSavedIntent());
        View screen = root(list);
        assertEquals("消息", text(screen, R.id.base_title_name));
        ListView rows = find(screen, ListView.class);
        assertEquals(1, rows.getAdapter().getCount());
        View row = row(rows, 0);
        // The single row's content texts are the sender id "2" and the message, joined by a
        // newline. Tapping the row must open the private chat with target 2.
        assertEquals(Collections.singletonList("2\n晚上一起吃饭"), texts(row.findViewById(R.id.rc_content)));
        rows.performItemClick(row, 0, 0);
        chat(list, "2");
    }
}
