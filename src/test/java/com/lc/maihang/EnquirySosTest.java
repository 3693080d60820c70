/*
 * Drives two flows against the stubbed backend and checks both the screens and the records it
 * keeps in backend.server.state. In the enquiry flow one member sends a parts enquiry and another
 * quotes prices back; in the SOS flow a member sends a help request to nearby shops from a map.
 * Cards exchanged over the IM service are read from state.im_messages and decoded with the app's
 * message classes. tapCard replays such a card through RongIMClient and the app's item providers
 * to see what screen it opens. Car models reach screens only through chooseCar's EventBus post,
 * and static ShadowMediaPlayer hooks let tests see playback. Each test logs in before opening a
 * screen, because what it shows depends on the member.
 */
package com.lc.maihang;

import static com.lc.maihang.MyShopTest.tap;
import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.all;
import static com.lc.maihang.Views.locate;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lc.maihang.RongYunView.custom.CustomAskMessage;
import com.lc.maihang.RongYunView.custom.CustomSOSMessage;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.GalleryActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.enquiry.EnquiryInfoActivity;
import com.lc.maihang.activity.enquiry.ExactEnquiryActivity;
import com.lc.maihang.activity.home.SosStoreListActivity;
import com.lc.maihang.activity.map.NearbyActivity;
import com.lc.maihang.activity.map.SosActivity;
import com.lc.maihang.activity.map.SosHelpActivity;
import com.lc.maihang.activity.map.SosHelpInfoActivity;
import com.lc.maihang.activity.mine.MyInquiryListActivity;
import com.lc.maihang.adapter.BaskAdapter;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.server.State;
import com.lc.maihang.view.AudioRecordButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Enquiries E1-E5 and the SOS map O1-O5. */
@RunWith(RobolectricTestRunner.class)
public class EnquirySosTest {
    /**
     * Prefix of the URLs under which the backend keeps uploaded files; state.files is keyed by
     * such URLs, as the voice and VIN picture checks show.
     */
    private static final String UPLOADS = "http://www.shop-api.example/uploads/";

    @Rule
    public ServerRule backend = new ServerRule();

    /** Opens the car type chooser from the row and hands the screen the model it returns. */
    private static void chooseCar(Activity activity, int row) {
        // The chooser itself is only asserted, never driven. The post on the default EventBus is
        // what delivers the model, which is why the calling screen shows that title afterwards.
        activity.findViewById(row).performClick();
        assertEquals(CarTypeChooseActivity.class.getName(), screen(next(activity)));
        EventBus.getDefault().post(AccessoriesTest.carType("1", "3", "奥迪A4L"));
    }

    /** Repair shop 101, which has let the app record, opens the exact enquiry from the parts tab. */
    private ExactEnquiryActivity exactEnquiry() {
        // Logs in as shop 101 and grants the recording and storage permissions before the screen
        // opens, so anything the screen checks on start already sees them granted.
        backend.login("13800000101", ServerRule.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // fromTab taps the icon on the given main tab and returns the Intent it started, or null
        // when the app refuses, as enquiriesStayWithTheShopsTheyConcern shows.
        return backend.open(ExactEnquiryActivity.class, backend.fromTab(R.id.main_radio2, R.id.item_enquiry_img));
    }

    @Test
    public void E1_createEnquiry() throws IOException {
        ExactEnquiryActivity form = exactEnquiry();
        chooseCar(form, R.id.rl_car_type);
        assertEquals("奥迪A4L", text(form, R.id.tv_type_name));
        type(form.findViewById(R.id.et_vin_code), "LFV2A24G0E3000002");
        form.findViewById(R.id.vin_img).performClick();
        backend.pick(form, "vin.png");
        RecyclerView table = form.findViewById(R.id.rv_table);
        // The part table starts with one row; tapping its foot adds a second one.
        type(all(table, R.id.et_name).get(0), "机油滤芯");
        all(table, R.id.rl_foot).get(0).performClick();
        // Idling lets the table lay out the added row before all() looks it up by index 1.
        backend.idle();
        type(all(table, R.id.et_name).get(1), "空气滤芯");
        type(form.findViewById(R.id.enquiry_info_et), "两万公里保养");
        ((RecyclerView) form.findViewById(R.id.rv_pic)).getChildAt(0).performClick();
        backend.pick(form, "car1.png", "car2.png");
        backend.click(form, R.id.base_right_name);

        assertEquals("发布成功", toast());
        assertTrue(form.isFinishing());
        State state = backend.server.state;
        // Index 0 is the seeded enquiry that E3 opens as id 1, so the one just sent is at index 1.
        State.Enquiry sent = state.enquiries.get(1);
        assertEquals(Arrays.asList("101", "3", "奥迪A4L", "LFV2A24G0E3000002", "两万公里保养"),
                Arrays.asList(sent.member_id, sent.car_two_id, sent.title, sent.VIN, sent.explain));
        // pick writes each file name as the file's content, so the stored bytes name the file that
        // was uploaded for the VIN photo.
        assertEquals("vin.png", new String(state.files.get(sent.vin_img), UTF_8));
        // The photos are stored as one comma-joined string of upload keys, in picking order.
        String[] photos = sent.img.split(",");
        assertEquals("car2.png", new String(state.files.get(photos[1]), UTF_8));
        assertEquals("空气滤芯", sent.demand.get(1).parts);
        // Sending also creates a quote entry for member 102, the receiving parts member who
        // replies in E4.
        assertEquals("102", sent.quotes.get(0).member_id);

        // The newest IM message is the enquiry card from 101 to 102. Its content decodes to the
        // new enquiry's id "2", the model title and the VIN.
        State.ImMessage card = state.im_messages.get(state.im_messages.size() - 1);
        assertEquals(Arrays.asList("101", "102", "LC:ASK"), Arrays.asList(card.from, card.to, card.object_name));
        CustomAskMessage ask = new CustomAskMessage(card.content.getBytes(UTF_8));
        assertEquals(Arrays.asList("2", "奥迪A4L", "LFV2A24G0E3000002"), Arrays.asList(ask.getId(), ask.getCar_type(), ask.getVin()));
        State.Conversation chat = state.conversations.get(0);
        assertEquals(Arrays.asList("102", "101", "[询价]"), Arrays.asList(chat.member_id, chat.reception_id, chat.content));
        assertTrue(chat.unread);
    }

    private static MotionEvent touch(int action) {
        // Down time and event time are 0, at point (10,10), with no meta state; only the action
        // differs between calls.
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    @Test
    public void E2_recordPlayDeleteVoiceNote() throws IOException {
        // Every media source reports a 3000 ms duration, and each player created is collected, so
        // the test can check which one is playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ExactEnquiryActivity form = exactEnquiry();
        AudioRecordButton record = form.findViewById(R.id.btn_record);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // the microphone fills the file the recorder writes to
        String recording = ReflectionHelpers.getField(record, "filePath");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write("voice".getBytes(UTF_8));
        }
        // Moves the clock 3200 ms between press and release, so the recording has a length; the
        // label then reads 3".
        ShadowSystemClock.advanceBy(Duration.ofMillis(3200));
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        backend.idle();

        assertEquals("录制成功", toast());
        assertEquals("3\"", text(form, R.id.record_play_time_tv));
        assertEquals(View.GONE, record.getVisibility());
        // The recording is converted to an .mp3 next to the .amr file, and that converted file is
        // what gets uploaded.
        assertTrue(new File(recording.replace(".amr", ".mp3")).exists());
        // The first voice upload is stored as voice/1.mp3 and holds the bytes written above.
        assertEquals("voice", new String(backend.server.state.files.get(UPLOADS + "voice/1.mp3"), UTF_8));

        form.findViewById(R.id.record_play_layout).performClick();
        assertTrue(players.get(0).isPlaying());

        // Deleting hides the player row and brings back the record button.
        form.findViewById(R.id.record_delete_img).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.record_play_layout).getVisibility());
        assertEquals(View.VISIBLE, record.getVisibility());
        chooseCar(form, R.id.rl_car_type);
        type(form.findViewById(R.id.enquiry_info_et), "听听发动机声音");
        form.findViewById(R.id.vin_img).performClick();
        backend.pick(form, "vin.png");
        backend.click(form, R.id.base_right_name);
        // After the delete the enquiry is sent with an empty voice field, so no note recorded
        // earlier goes with it.
        assertEquals("", backend.server.state.enquiries.get(1).voice);
    }

    /** The card the IM service delivered shows in the receiver's chat; tapping it opens what it starts. */
    private Intent tapCard(State.ImMessage card) {
        NavigationActivity chat = backend.home();
        // The single running task is given the home screen as its top activity, so the app sees
        // itself in the foreground while the card arrives.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = chat.getComponentName();
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Message message = RongIMClient.getInstance().receive(card.from, card.object_name, card.content.getBytes(UTF_8));
        // Any object name other than LC:ASK is treated as an SOS card, so only these two card
        // types can be replayed here.
        IContainerItemProvider.MessageProvider<MessageContent> bubble = card.object_name.equals("LC:ASK")
                ? (IContainerItemProvider.MessageProvider) BaseApplication.askItemProvider
                : (IContainerItemProvider.MessageProvider) BaseApplication.sosItemProvider;
        // Builds the bubble with no parent and binds it at position 0, then clicks it. The Intent
        // it starts is returned so callers can check the target and extras.
        View view = bubble.newView(chat, null);
        bubble.bindView(view, 0, new UIMessage(message));
        view.performClick();
        return next(chat);
    }

    private static Intent sheet(String enquiryId, boolean isSend) {
        // isSend tells the sheet whether it is opened as the sender's copy (true, from the
        // sender's own list in E5) or as the receiver's (false, from a card).
        return new Intent().putExtra("enquiry_id", enquiryId).putExtra("isSend", isSend);
    }

    @Test
    public void E3_viewEnquirySheet() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        backend.login("13800000102", ServerRule.PASSWORD);
        // Message 0 is the seeded enquiry card, which opens enquiry 1 for its receiver, 102.
        Intent opened = tapCard(backend.server.state.im_messages.get(0));
        assertEquals(EnquiryInfoActivity.class.getName(), screen(opened));
        assertEquals("1", opened.getStringExtra("enquiry_id"));
        assertFalse(opened.getBooleanExtra("isSend", true));

        EnquiryInfoActivity sheet = backend.open(EnquiryInfoActivity.class, opened);
        assertEquals("奥迪A4L", text(sheet, R.id.tv_type_name));
        assertEquals("LFV2A24G0E3000001", text(sheet, R.id.tv_vin_code));
        assertEquals("前刹车异响，需要一套刹车片", text(sheet, R.id.tv_info));
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        List<View> parts = all(sheet.findViewById(R.id.rv_table), R.id.et_name);
        assertEquals("刹车盘", ((TextView) parts.get(1)).getText().toString());
        // The receiver may fill in prices but not change the parts the sender asked for.
        assertFalse(parts.get(1).isEnabled());
        assertTrue(all(sheet.findViewById(R.id.rv_table), R.id.et_price).get(1).isEnabled());
        assertEquals("发送", text(sheet, R.id.base_right_name));

        sheet.findViewById(R.id.voice_layout).performClick();
        // Idling the main looper lets the player prepared for the voice note start before its
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(players.size() - 1).isPlaying());
        sheet.findViewById(R.id.vin_code_img).performClick();
        Intent gallery = next(sheet);
        assertEquals(GalleryActivity.class.getName(), screen(gallery));
        // The VIN thumbnail opens the gallery on the uploaded VIN picture's full URL.
        assertEquals(UPLOADS + "pics/vin1.png",
                ((ArrayList<BaskAdapter.BaskItem>) gallery.getSerializableExtra("images")).get(0).path);
    }

    @Test
    public void E4_replyWithQuote() {
        backend.login("13800000102", ServerRule.PASSWORD);
        EnquiryInfoActivity sheet = backend.open(EnquiryInfoActivity.class, sheet("1", false));
        List<View> prices = all(sheet.findViewById(R.id.rv_table), R.id.et_price);
        type(prices.get(0), "320");
        type(prices.get(1), "450");
        backend.click(sheet, R.id.base_right_name);

        assertEquals("发送成功", toast());
        assertTrue(sheet.isFinishing());
        State state = backend.server.state;
        State.Quote quote = state.enquiries.get(0).quotes.get(0);
        // is_reply goes from 0 to 1 once prices are sent; enquiriesStayWithTheShopsTheyConcern
        // checks that a refused send leaves it at 0.
        assertEquals(1, quote.is_reply);
        assertEquals("450", quote.demand.get(1).offer);
        State.ImMessage card = state.im_messages.get(state.im_messages.size() - 1);
        assertEquals(Arrays.asList("102", "101", "LC:ASK"), Arrays.asList(card.from, card.to, card.object_name));

        // Logging back in as the sender shows the quoted price in the same table row, so the offer
        // is stored per part row.
        backend.login("13800000101", ServerRule.PASSWORD);
        sheet = backend.open(EnquiryInfoActivity.class, sheet("1", false));
        assertEquals("450", text(sheet.findViewById(R.id.rv_table), R.id.et_price, 1));
    }

    @Test
    public void E5_myInquiries() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyInquiryListActivity list = backend.open(MyInquiryListActivity.class, backend.fromTab(R.id.main_radio4, R.id.my_inquiry_layout));
        View rows = list.findViewById(R.id.myinquiry_recycler_view);
        assertEquals("南岗汽车维修中心", text(rows, R.id.item_inquiry_name_tv, 0));
        all(rows, R.id.item_inquiry_layout).get(0).performClick();
        Intent opened = next(list);
        assertEquals(EnquiryInfoActivity.class.getName(), screen(opened));
        // Opened from the member's own list, the sheet is marked as sent.
        assertTrue(opened.getBooleanExtra("isSend", false));

        all(rows, R.id.item_inquiry_delete_tv).get(0).performClick();
        backend.idle();
        // Deleting the only listed enquiry removes it from the backend, and the list falls back to
        // its empty text.
        assertTrue(backend.server.state.enquiries.isEmpty());
        assertEquals("询价单记录空空如也~", text(list, R.id.empty_tv));
    }

    /** The icons the map draws for its markers, in the order they were added. */
    private static List<View> markers(MapView map) {
        List<View> icons = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Only children tagged with a Marker count as marker icons, so other views the map
            // adds are skipped.
            if (map.getChildAt(i).getTag() instanceof Marker) {
                icons.add(map.getChildAt(i));
            }
        }
        return icons;
    }

    /** A map app is installed that takes geo: addresses. */
    private static Intent mapApp(String address) {
        // The address is encoded into the query of a geo URI at 0,0. The same intent is
        // registered, so the package manager resolves it to a made-up app and tests can compare
        // the data the screen sends.
        Intent navigate = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.maps";
        app.activityInfo.name = "com.example.maps.Navigate";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(navigate, app);
        return navigate;
    }

    @Test
    public void O1_sosMap() {
        backend.login();
        NavigationActivity main = backend.home();
        main.findViewById(R.id.main_tab_sos).performClick();
        SosActivity sos = backend.open(SosActivity.class, next(main));
        List<View> icons = markers(sos.findViewById(R.id.mapView));
        // The map shows the two shops nearby; tapping the first icon fills the popup with its name
        // and distance.
        assertEquals(2, icons.size());
        icons.get(0).performClick();
        assertEquals("南岗汽车维修中心", text(sos, R.id.marker_popup_title_tv));
        assertEquals("距您2km", text(sos, R.id.marker_popup_distance_tv));
        sos.findViewById(R.id.sos_item_btn).performClick();
        Intent help = next(sos);
        assertEquals(SosHelpActivity.class.getName(), screen(help));
        assertEquals("101", help.getStringExtra("shop_id"));
        // The popup's button opens the help form for that one shop, marked fromInfoWindow, while
        // the big SOS button opens it with shop id "0".
        assertTrue(help.getBooleanExtra("fromInfoWindow", false));
        sos.findViewById(R.id.sos_btn).performClick();
        assertEquals("0", next(sos).getStringExtra("shop_id"));
    }

    @Test
    public void O2_sendOneKeyHelp() throws IOException {
        backend.login();
        SosHelpActivity help = backend.open(SosHelpActivity.class, new Intent().putExtra("fromInfoWindow", false).putExtra("shop_id", "0"));
        // The phone field starts with the logged-in member's number, and the shop count is 0
        // before a range is chosen.
        assertEquals("13800000000", text(help, R.id.phone_et));
        assertEquals("涵盖商家数量: 0", text(help, R.id.tv_shop_num));
        SeekBar range = help.findViewById(R.id.seek_bar);
        range.setProgress(5);
        // setProgress alone does not end a drag, so the stop-tracking callback is called by hand;
        // idling lets the count request finish and show 2.
        shadowOf(range).getOnSeekBarChangeListener().onStopTrackingTouch(range);
        backend.idle();
        assertEquals("涵盖商家数量: 2", text(help, R.id.tv_shop_num));
        chooseCar(help, R.id.rl_car_type);
        // Ticking the serious box is stored as damage level "2" and arrives in the card as 严重损坏.
        help.findViewById(R.id.cb_serious).performClick();
        type(help.findViewById(R.id.et_info), "高速上爆胎");
        ((RecyclerView) help.findViewById(R.id.rv_pic)).getChildAt(0).performClick();
        backend.pick(help, "tyre.png");
        backend.click(help, R.id.tv_send);

        assertEquals("求救信息已发送给2家商家", toast());
        assertTrue(help.isFinishing());
        State state = backend.server.state;
        // Index 0 is the seeded request that O4 opens as id 1, so the new one is at index 1.
        State.Sos sent = state.sos.get(1);
        assertEquals(Arrays.asList("1", "奥迪A4L", "2", "高速上爆胎", "13800000000", "哈尔滨市"),
                Arrays.asList(sent.member_id, sent.title, sent.damage_level, sent.explain, sent.phone, sent.area_name));
        assertEquals("tyre.png", new String(state.files.get(sent.img.get(0)), UTF_8));
        // The request is sent to both shops in range; the newest card is the one for 103, the last
        // shop in that list.
        assertEquals(Arrays.asList("101", "103"), sent.shops);
        State.ImMessage card = state.im_messages.get(state.im_messages.size() - 1);
        assertEquals(Arrays.asList("103", "LC:SOS"), Arrays.asList(card.to, card.object_name));
        CustomSOSMessage received = new CustomSOSMessage(card.content.getBytes(UTF_8));
        assertEquals(Arrays.asList("2", "奥迪A4L", "严重损坏"), Arrays.asList(received.getId(), received.getCar_type(), received.getLevel()));
    }

    @Test
    public void O3_rescueShopList() {
        backend.login();
        SosHelpActivity help = backend.open(SosHelpActivity.class, new Intent().putExtra("fromInfoWindow", false).putExtra("shop_id", "0"));
        // The list is opened with the help form's own extras, where no range has been set, so it
        // shows its empty state.
        help.findViewById(R.id.tv_shop_more).performClick();
        SosStoreListActivity near = backend.open(SosStoreListActivity.class, next(help));
        assertEquals("暂无维修厂信息哟~", text(near, R.id.empty_tv));
        assertEquals(View.VISIBLE, near.findViewById(R.id.empty_layout).getVisibility());

        // With a distance of 5 the list shows both shops in range in this order; tapping the
        // second passes its ShopItemData, for 103.
        SosStoreListActivity list = backend.open(SosStoreListActivity.class, new Intent().putExtra("distance", 5));
        View rows = list.findViewById(R.id.sos_list_recyclerView);
        assertEquals(Arrays.asList("南岗汽车维修中心", "南岗4S保养店"), Arrays.asList(
                text(rows, R.id.item_home_shop_title_tv, 0), text(rows, R.id.item_home_shop_title_tv, 1)));
        all(rows, R.id.item_home_shop_layout).get(1).performClick();
        Intent shop = next(list);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        assertEquals("103", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);
    }

    @Test
    public void O4_viewSosRequest() {
        backend.login("13800000101", ServerRule.PASSWORD);
        // Message 1 is the seeded SOS card, which opens request 1 for shop 101 as receiver.
        Intent opened = tapCard(backend.server.state.im_messages.get(1));
        assertEquals("1", opened.getStringExtra("sos_id"));
        assertFalse(opened.getBooleanExtra("isSend", true));
        SosHelpInfoActivity info = backend.open(SosHelpInfoActivity.class, opened);
        assertEquals("迈腾", text(info, R.id.sos_info_damage_cartype_tv));
        assertEquals("严重损坏", text(info, R.id.sos_info_damage_level_tv));
        assertEquals("高速上爆胎，无法行驶", text(info, R.id.sos_info_explain_tv));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.sos_info_recyclerview)).getAdapter().getItemCount());

        info.findViewById(R.id.sos_info_phone_tv).performClick();
        // Both the phone and the map icon ask for confirmation in a dialog first; the intent is
        // started only after affirm is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm).performClick();
        Intent dial = next(info);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        // The map app is registered before the tap, so the screen finds an app for the geo intent
        // and starts it with the request's area name.
        Intent navigate = mapApp("哈尔滨市");
        info.findViewById(R.id.sos_info_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm).performClick();
        assertEquals(navigate.getData(), next(info).getData());
    }

    @Test
    public void O5_nearbyStations() {
        // Opened without logging in; the name extra drives both the title and the count label,
        // here three stations.
        NearbyActivity nearby = backend.open(NearbyActivity.class, new Intent().putExtra("name", "电桩"));
        assertEquals("附近电桩", text(nearby, R.id.base_title_name));
        assertEquals("3个", text(nearby, R.id.base_right_name));
        List<View> icons = markers(nearby.findViewById(R.id.nearby_mapView));
        assertEquals(3, icons.size());
        icons.get(0).performClick();
        assertEquals("江畔充电站", text(nearby, R.id.nearby_marker_popup_title_tv));
        Intent navigate = mapApp("江畔充电站");
        nearby.findViewById(R.id.nearby_nav_tv).performClick();
        assertEquals(navigate.getData(), next(nearby).getData());
    }

    @Test
    public void enquiryChecksEachInputInTurn() throws IOException {
        ExactEnquiryActivity form = exactEnquiry();
        // MyShopTest.tap clicks through the backend and returns the toast shown, so each assertion
        // names the first check still failing.
        assertEquals("请选择车型", tap(backend, form, R.id.base_right_name));
        chooseCar(form, R.id.rl_car_type);
        assertEquals("请添加车架号照片", tap(backend, form, R.id.base_right_name));
        form.findViewById(R.id.vin_img).performClick();
        backend.pick(form, "vin.png");
        type(form.findViewById(R.id.et_vin_code), "LFV2A24G0E3");
        // A partial VIN is refused, but clearing it lets the form go on to the description check,
        // so a VIN may be left empty.
        assertEquals("请输入17位车架号", tap(backend, form, R.id.base_right_name));
        type(form.findViewById(R.id.et_vin_code), "");
        assertEquals("请简单说明您的诉求", tap(backend, form, R.id.base_right_name));
        // Only the seeded enquiry is stored: none of the refused attempts reached the backend.
        assertEquals(1, backend.server.state.enquiries.size());

        // a quick enquiry asks for no VIN photo
        ExactEnquiryActivity quick = backend.open(ExactEnquiryActivity.class, backend.fromTab(R.id.main_radio2, R.id.item_fast_enquiry_img));
        chooseCar(quick, R.id.rl_car_type);
        assertEquals("请简单说明您的诉求", tap(backend, quick, R.id.base_right_name));
    }

    @Test
    public void enquiriesStayWithTheShopsTheyConcern() {
        backend.login("13800000101", ServerRule.PASSWORD);
        EnquiryInfoActivity sheet = backend.open(EnquiryInfoActivity.class, sheet("1", false));
        // the refusal reaches only the request's onFail, which the sheet leaves silent
        tap(backend, sheet, R.id.base_right_name);
        assertFalse(sheet.isFinishing());
        assertEquals(0, backend.server.state.enquiries.get(0).quotes.get(0).is_reply);

        backend.login();
        backend.open(EnquiryInfoActivity.class, sheet("1", false));
        // A member who is neither party to enquiry 1 is turned away with a toast.
        assertEquals("无权查看此询价单", toast());
        backend.fromTab(R.id.main_radio4, R.id.my_inquiry_layout);
        assertEquals("sorry，此功能只针对配件商开放~", toast());
        // The enquiry icon starts no screen for a member who is not a repair shop; a toast
        // explains why.
        assertNull(backend.fromTab(R.id.main_radio2, R.id.item_enquiry_img));
        assertEquals("我们专供维修厂哦~", toast());
    }

    @Test
    public void sosHelpChecksEachInputInTurn() {
        backend.login();
        SosHelpActivity help = backend.open(SosHelpActivity.class, new Intent().putExtra("fromInfoWindow", true).putExtra("shop_id", "101"));
        // When opened from a shop's popup the form has no range row, because the request goes only
        // to that shop.
        assertEquals(View.GONE, help.findViewById(R.id.ll_distance).getVisibility());
        assertEquals("请选择车型", tap(backend, help, R.id.tv_send));
        chooseCar(help, R.id.rl_car_type);
        assertEquals("请简单说明当前情况", tap(backend, help, R.id.tv_send));
        type(help.findViewById(R.id.et_info), "电瓶没电");
        type(help.findViewById(R.id.phone_et), "");
        assertEquals("手机号不能为空", tap(backend, help, R.id.tv_send));
        type(help.findViewById(R.id.phone_et), "1380000");
        assertEquals("手机号格式错误", tap(backend, help, R.id.tv_send));
        // None of the refused sends stored a request; only the seeded one is there.
        assertEquals(1, backend.server.state.sos.size());

        type(help.findViewById(R.id.phone_et), "13900000000");
        // With a valid phone the request goes to shop 101 alone, so the toast reports one shop.
        assertEquals("求救信息已发送给1家商家", tap(backend, help, R.id.tv_send));
        assertEquals(Arrays.asList("101"), backend.server.state.sos.get(1).shops);
    }

    @Test
    public void aFixReachesTheGuideAfterTheAppStopsListening() {
        // no city stored yet: the guide listens for the first fix beside the app, which stops listening on it
        backend.start(GuideActivity.class, null);
        // Delivers one location fix while the guide is listening and then lets queued work run.
        locate(45.75, 126.63);
        backend.idle();
        // Exactly one entry under this log tag is expected for the single fix delivered.
        assertEquals(1, ShadowLog.getLogsForTag("定位-").size());
    }
}
