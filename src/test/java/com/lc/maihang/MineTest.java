/*
 * Drives the Mine tab and the screens it opens against the test backend, checking both what each
 * screen shows and what reaches the server. Each test first seeds backend.server.state, then logs
 * in and opens a screen. It then taps views by id or by visible text, confirms dialogs and reads
 * the last toast. Finally it checks the started intents, the screen text and the same server
 * state. The helpers idle the main looper before looking up text, so lists and dialogs are laid
 * out. They also idle the backend after taps, so requests the tap started have finished before
 * anything is asserted.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.row;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static com.lc.maihang.Views.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.mine.AboutUsActivity;
import com.lc.maihang.activity.mine.AddEditAddressActivity;
import com.lc.maihang.activity.mine.AreaListActivity;
import com.lc.maihang.activity.mine.BrowsingHistoryActivity;
import com.lc.maihang.activity.mine.CityListActivity;
import com.lc.maihang.activity.mine.CommisionActivity;
import com.lc.maihang.activity.mine.CouponListActivity;
import com.lc.maihang.activity.mine.CustomerServiceActivity;
import com.lc.maihang.activity.mine.DistributorActivity;
import com.lc.maihang.activity.mine.EditNicknameActivity;
import com.lc.maihang.activity.mine.FeedbackActivity;
import com.lc.maihang.activity.mine.HelpCenterActivity;
import com.lc.maihang.activity.mine.IntegraActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.mine.MessageActivity;
import com.lc.maihang.activity.mine.MyCollectActivity;
import com.lc.maihang.activity.mine.MyDistributionOrderActivity;
import com.lc.maihang.activity.mine.MyQRcodeActivity;
import com.lc.maihang.activity.mine.MyShopActivity;
import com.lc.maihang.activity.mine.NewMyWalletActivity;
import com.lc.maihang.activity.mine.PersonalInfoActivity;
import com.lc.maihang.activity.mine.ProvinceListActivity;
import com.lc.maihang.activity.mine.RedPacketListActivity;
import com.lc.maihang.activity.mine.SettingActivity;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.dialog.HeadDialog;
import com.lc.maihang.dialog.SexDialog;
import com.lc.maihang.fragment.MyFragment;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The Mine tab's jobs M1, M2, M4-M8 and M10-M20, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The backend shared by every test; tests write its server state before opening a screen and
     * read that state back afterwards.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * Set only by mine(); tests that read next(main) or follow(main, ...) must call mine() or
     * fromMine first, or main is still null.
     */
    private NavigationActivity main;

    /** Logs in and opens the Mine tab from the main shell; returns its view. */
    private View mine() {
        // Login comes before start so the shell opens already logged in; the fragment lookup then
        // depends on the tab being added under its class name as tag.
        backend.login();
        main = backend.start(NavigationActivity.class, null);
        backend.click(main, R.id.main_radio4);
        return main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName()).getView();
    }

    /** Taps a Mine tab entry and opens the screen it starts. */
    private <T extends Activity> T fromMine(int entry, Class<T> screen) {
        // mine() starts a new shell each time and reassigns main, so the screen is followed from
        // that latest shell.
        mine().findViewById(entry).performClick();
        return backend.follow(main, screen);
    }

    /** Taps the nearest tappable view (or list row) around the text shown on the screen or dialog, once laid out, and waits. */
    private void tap(View root, String text) {
        // Advancing the main looper by 100 ms lets pending layout passes and posted work run, so
        // text in freshly filled lists or dialogs can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Views.tap(root, text);
        // Idling after the tap lets any request the tap started finish before the caller asserts
        // on state or toasts.
        backend.idle();
    }

    private void tap(Activity screen, String text) {
        tap(root(screen), text);
    }

    /** The view showing the text on the screen once it is laid out, or null. */
    private static View shown(Activity screen, String text) {
        // Returns null when no view shows the text; the deletion tests rely on that to prove a row
        // is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return withText(root(screen), text);
    }

    /** Checks the started screen is the web page with that url and title. */
    private static void assertWeb(Intent started, String url, String title) {
        assertEquals(WebActivity.class.getName(), screen(started));
        assertEquals(url, started.getStringExtra("url"));
        assertEquals(title, started.getStringExtra("title"));
    }

    /** Confirms the dialog open last, after checking its question. */
    private void affirm(String question) {
        // Checking the title first makes the test fail if a different dialog is the latest one,
        // instead of confirming it blindly.
        assertEquals(question, text(root(ShadowDialog.getLatestDialog()), R.id.affirm_title));
        backend.affirm();
    }

    /** Taps the title's right button (保存, 提交) and returns the toast it shows. */
    private static String save(Activity screen) {
        // The toast is read with no idling, so this only suits checks that the screen makes before
        // sending any request.
        screen.findViewById(R.id.base_right_name).performClick();
        return toast();
    }

    /** Member 1 looked at the goods at that time. */
    private void look(String id, String goodsId, String time) {
        // Entries with a distinct id let the history test count what is left after one deletion.
        State.Browse look = new State.Browse();
        look.id = id;
        look.user_id = "1";
        look.goods_id = goodsId;
        look.create_time = time;
        backend.server.state.browse.add(look);
    }

    @Test
    public void M1_mineOverview() {
        // One collected goods, one browse record and one order with only user_id set feed the
        // counts checked below. The other counts come from the backend's own data.
        backend.server.state.member("1").collect_goods.add("1");
        look("1", "2", "2024-05-01 10:00:00");
        State.Order unpaid = new State.Order();
        unpaid.user_id = "1";
        backend.server.state.orders.add(unpaid);
        View v = mine();
        assertEquals("车主小王", text(v, R.id.my_nickname_tv));
        assertEquals("V1 普通会员", text(v, R.id.my_level_tv));
        // Order of ids matches the expected array: coupons, red packets, integral, commission,
        // collected goods, collected shops, browsing history.
        int[] counts = {R.id.my_coupons_num_tv, R.id.my_redpacket_num_tv, R.id.my_integral_num_tv, R.id.my_commission_num_tv,
                R.id.my_collection_goods_tv, R.id.my_collection_shops_tv, R.id.my_browsing_history_tv};
        String[] shown = new String[counts.length];
        for (int i = 0; i < counts.length; i++) {
            shown[i] = ((TextView) v.findViewById(counts[i])).getText().toString();
        }
        assertArrayEquals(new String[]{"1", "1", "120", "80", "1", "1", "1"}, shown);
        // The seeded order, with its other fields at State.Order defaults, counts as awaiting
        // payment; with no order awaiting delivery, that badge is hidden entirely rather than
        // showing zero.
        assertEquals("1", text(v, R.id.my_waitpay_num_tv));
        assertEquals(View.GONE, v.findViewById(R.id.my_waittake_num_tv).getVisibility());
        // Loading the overview also stores the identity id and nickname in preferences.
        assertEquals("5", BaseApplication.BasePreferences.readIdentityId());
        assertEquals("车主小王", BaseApplication.BasePreferences.readNickName());
    }

    @Test
    public void M2_mineEntries() {
        View v = mine();
        // Each row holds a view id, the screen it must start and the expected "type" extra. A 0
        // also passes when no extra is sent, because getIntExtra falls back to 0. For example, the
        // awaiting-payment entry must start MyOrderActivity with type 2, and all orders uses type
        // 1.
        Object[][] entries = {{R.id.my_realname_tv, CarOwnerActivity.class, 0}, {R.id.my_waitpay_layout, MyOrderActivity.class, 2},
                {R.id.my_waittake_layout, MyOrderActivity.class, 3}, {R.id.my_waitevaluation_layout, MyOrderActivity.class, 4},
                {R.id.my_change_layout, MyOrderActivity.class, 5}, {R.id.my_allorder_layout, MyOrderActivity.class, 1},
                {R.id.my_wallet_layout, NewMyWalletActivity.class, 0}, {R.id.my_commission_layout, CommisionActivity.class, 0},
                {R.id.my_my_distribut_layout, CommisionActivity.class, 0},
                {R.id.my_commission_item_layout, CommisionActivity.class, 0},
                {R.id.my_qr_code_layout, MyQRcodeActivity.class, 0}, {R.id.my_coupons_layout, CouponListActivity.class, 0},
                {R.id.my_redpacket_layout, RedPacketListActivity.class, 0}, {R.id.my_integral_layout, IntegraActivity.class, 0},
                {R.id.my_my_shop_layout, MyShopActivity.class, 0}, {R.id.my_distributor_layout, DistributorActivity.class, 0},
                {R.id.my_distribut_roder_layout, MyDistributionOrderActivity.class, 0}};
        for (Object[] entry : entries) {
            v.findViewById((int) entry[0]).performClick();
            // One intent is read per click; a click that started nothing gives null and fails in
            // screen().
            Intent started = next(main);
            assertEquals(((Class<?>) entry[1]).getName(), screen(started));
            assertEquals(entry[2], started.getIntExtra("type", 0));
        }
        // For this member the inquiry entry starts no screen and only shows a toast.
        v.findViewById(R.id.my_inquiry_layout).performClick();
        assertNull(next(main));
        assertEquals("sorry，此功能只针对配件商开放~", toast());
    }

    @Test
    public void M4_personalInfo() {
        // Sex "1" shows as 男; M6 shows unset as 未设置 and "2" as 女.
        backend.server.state.member("1").sex = "1";
        PersonalInfoActivity info = fromMine(R.id.my_avatar, PersonalInfoActivity.class);
        assertEquals("个人资料", text(info, R.id.base_title_name));
        assertEquals("车主小王", text(info, R.id.personal_info_nickname));
        assertEquals("男", text(info, R.id.personal_info_sex));
    }

    @Test
    public void M5_changeAvatar() throws Exception {
        // An empty avatar makes the new value written by the upload easy to tell apart.
        backend.server.state.member("1").avatar = "";
        PersonalInfoActivity info = fromMine(R.id.my_avatar, PersonalInfoActivity.class);
        info.findViewById(R.id.personal_info_set_head).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HeadDialog);
        // Picking from the album sends ACTION_PICK; returning a content URI with RESULT_OK makes
        // the screen start a crop whose EXTRA_OUTPUT names a file.
        tap(root(ShadowDialog.getLatestDialog()), "从相册选择");
        Intent pick = next(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = next(info);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The bytes written into the crop output file are the exact bytes the upload must carry,
        // checked against the server's stored file.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        // The crop result carries no data; the screen reads the image from the output file it
        // chose.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        backend.idle();

        // The server stores the upload under a key that becomes the member's avatar. The same key
        // must reach preferences, and the Rong user cache must keep the member's name.
        String avatar = backend.server.state.member("1").avatar;
        assertArrayEquals(new byte[]{1, 2, 3}, backend.server.state.files.get(avatar));
        assertEquals(avatar, BaseApplication.BasePreferences.readAvatar());
        assertEquals("车主小王", io.rong.imkit.RongContext.getInstance().getUserInfoFromCache("1").getName());
        assertEquals("头像修改成功", toast());
    }

    @Test
    public void M5_cameraPhoto() throws Exception {
        // The folder is fixed when BaseApplication loads, in the first test of the JVM; each test has its own storage.
        BaseApplication.FILE_FOLDER_NAME = Environment.getExternalStorageDirectory().getPath()
                + "/MaiHang_app_folder/camera_crop_cache/";
        PersonalInfoActivity info = fromMine(R.id.my_avatar, PersonalInfoActivity.class);
        // The camera permission is granted before tapping, so the storage check, not a permission
        // request, decides the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With storage removed, tapping 拍照 only toasts and starts no camera intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        info.findViewById(R.id.personal_info_set_head).performClick();
        tap(root(ShadowDialog.getLatestDialog()), "拍照");
        assertEquals("设备没有SD卡", toast());
        assertNull(next(info));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.personal_info_set_head).performClick();
        tap(root(ShadowDialog.getLatestDialog()), "拍照");
        Intent camera = next(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = next(info);
        // The crop requests an output width of 480.
        assertEquals(480, crop.getIntExtra("outputX", 0));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The crop target lives under FILE_FOLDER_NAME in this test's storage, which may not exist
        // yet, so it is created before writing.
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{4, 5});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        backend.idle();
        assertArrayEquals(new byte[]{4, 5}, backend.server.state.files.get(backend.server.state.member("1").avatar));
    }

    @Test
    public void M6_changeSex() {
        PersonalInfoActivity info = fromMine(R.id.my_avatar, PersonalInfoActivity.class);
        assertEquals("未设置", text(info, R.id.personal_info_sex));
        info.findViewById(R.id.personal_info_edit_sex).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SexDialog);
        tap(root(ShadowDialog.getLatestDialog()), "女");
        // Idling lets the sex update finish before the label, the stored value "2" and the toast
        // are checked.
        backend.idle();
        assertEquals("女", text(info, R.id.personal_info_sex));
        assertEquals("2", backend.server.state.member("1").sex);
        assertEquals("性别修改成功", toast());
    }

    @Test
    public void M7_editNickname() {
        // The Mine view is kept so the test can check that the new nickname also reaches the tab's
        // header after saving.
        View v = mine();
        v.findViewById(R.id.my_avatar).performClick();
        PersonalInfoActivity info = backend.follow(main, PersonalInfoActivity.class);
        info.findViewById(R.id.personal_info_edit_nickname).performClick();
        EditNicknameActivity edit = backend.follow(info, EditNicknameActivity.class);
        assertEquals("车主小王", text(edit, R.id.edit_nickname_name));
        edit.findViewById(R.id.edit_nickname_clear).performClick();
        assertEquals("", text(edit, R.id.edit_nickname_name));
        // Hyphen and digits are accepted; M7_nicknameChecks shows a space and a three-letter name
        // are rejected.
        type(edit, R.id.edit_nickname_name, "老王-2024");
        backend.click(edit, R.id.base_right_name);

        assertEquals("老王-2024", backend.server.state.member("1").nickname);
        assertEquals("老王-2024", text(info, R.id.personal_info_nickname));
        assertEquals("老王-2024", text(v, R.id.my_nickname_tv));
        assertEquals("老王-2024", BaseApplication.BasePreferences.readNickName());
        assertEquals("昵称修改成功", toast());
        // A successful save finishes the editor, which is why the personal info screen and the
        // Mine tab are read afterwards.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void M7_nicknameChecks() {
        backend.login();
        // Opens the editor directly with the current nickname as the "nickname" extra, skipping
        // the Mine tab.
        EditNicknameActivity edit = backend.start(EditNicknameActivity.class, new Intent().putExtra("nickname", "车主小王"));
        // Checks run in this order: empty, then length, then format; each save stops at the first
        // failing rule.
        type(edit, R.id.edit_nickname_name, "");
        assertEquals("请输入昵称", save(edit));
        type(edit, R.id.edit_nickname_name, "abc");
        assertEquals("昵称长度有误", save(edit));
        type(edit, R.id.edit_nickname_name, "车主 小王");
        assertEquals("昵称格式有误", save(edit));
        // After idling, the nickname on the server is unchanged and the editor is still open, so
        // no invalid save sent a request.
        backend.idle();
        assertEquals("车主小王", backend.server.state.member("1").nickname);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void M8_clearCache() {
        SettingActivity setting = fromMine(R.id.my_setting, SettingActivity.class);
        setting.findViewById(R.id.setting_clean_layout).performClick();
        affirm("确定清除缓存 ？");
        assertEquals("已清除缓存", toast());
        // After clearing, the cache size label reads 0K.
        assertEquals("0K", text(setting, R.id.setting_cache_tv));
    }

    @Test
    public void M10_aboutUs() {
        SettingActivity setting = fromMine(R.id.my_setting, SettingActivity.class);
        setting.findViewById(R.id.setting_aboutus_layout).performClick();
        AboutUsActivity about = backend.follow(setting, AboutUsActivity.class);
        assertTrue(text(about, R.id.aboutus_version_tv).startsWith("V"));
        about.findViewById(R.id.aboutus_helpcenter).performClick();
        assertEquals(HelpCenterActivity.class.getName(), screen(next(about)));
        about.findViewById(R.id.aboutus_user_layout).performClick();
        assertWeb(next(about), "http://www.shop.example/index.php/interfaces/information/to_pol_sta_agree", "用户协议");
    }

    @Test
    public void M11_helpCenter() {
        backend.login();
        HelpCenterActivity help = backend.open(HelpCenterActivity.class);
        tap(help, "如何修改收货地址");
        assertWeb(next(help), "http://www.shop.example/index.php/interfaces/config/info_view?id=2", "如何修改收货地址");
    }

    @Test
    public void M12_customerServiceHotline() {
        // CALL_PHONE is granted up front so tapping the hotline goes straight to the confirm
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerServiceActivity service = fromMine(R.id.my_service_layout, CustomerServiceActivity.class);
        assertEquals("服务与反馈", text(service, R.id.base_title_name));
        service.findViewById(R.id.customeservice_phone).performClick();
        // The confirm button reads 呼叫, and confirming starts ACTION_DIAL with a tel: URI, not a
        // direct call.
        assertEquals("呼叫", text(root(ShadowDialog.getLatestDialog()), R.id.affirm_affirm));
        affirm("拨打电话 400-800-1234");
        Intent dial = next(service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void M12_noHotline() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // An empty service phone makes the hotline entry toast instead of opening the dialog or
        // starting an intent.
        backend.server.state.service_phone = "";
        backend.login();
        CustomerServiceActivity service = backend.open(CustomerServiceActivity.class);
        service.findViewById(R.id.customeservice_phone).performClick();
        assertEquals("暂无服务热线", toast());
        assertNull(next(service));
    }

    @Test
    public void M13_feedback() {
        CustomerServiceActivity service = fromMine(R.id.my_service_layout, CustomerServiceActivity.class);
        service.findViewById(R.id.customeservice_feedback).performClick();
        FeedbackActivity feedback = backend.follow(service, FeedbackActivity.class);
        // The feedback type is chosen by tapping its label, and the server stores the type,
        // content and contact exactly as entered.
        tap(feedback, "页面问题");
        type(feedback, R.id.feedback_content, "订单页加载慢");
        type(feedback, R.id.feedback_contenttype, "wang@mail.example");
        backend.click(feedback, R.id.base_right_name);

        State.Feedback sent = backend.server.state.feedback.get(0);
        assertEquals(Arrays.asList("页面问题", "订单页加载慢", "wang@mail.example"),
                Arrays.asList(sent.type, sent.content, sent.contact));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void M13_feedbackChecks() {
        backend.login();
        FeedbackActivity feedback = backend.open(FeedbackActivity.class);
        // The checks run in order: type, then content, then contact format; "wang" is neither a
        // phone number nor an email.
        assertEquals("请选择反馈类型", save(feedback));
        tap(feedback, "其他");
        assertEquals("请输入反馈内容", save(feedback));
        type(feedback, R.id.feedback_content, "建议增加夜间模式");
        type(feedback, R.id.feedback_contenttype, "wang");
        assertEquals("手机号或邮箱格式错误", save(feedback));
        backend.idle();
        assertTrue(backend.server.state.feedback.isEmpty());
    }

    @Test
    public void M14_systemMessages() {
        MessageActivity messages = fromMine(R.id.my_message, MessageActivity.class);
        tap(messages, "欢迎注册");
        assertWeb(next(messages), "http://www.shop.example/index.php/interfaces/member_message/detail?message_id=1&user_id=1",
                "欢迎注册");
    }

    /** A second address of member 1, not the default. */
    static void secondAddress(State state) {
        State.Address a = new State.Address();
        a.id = "2";
        a.user_id = "1";
        a.name = "李女士";
        a.phone = "13900000000";
        a.area_id = "230102";
        a.address = "友谊路9号";
        // Only one address can be the default at a time; M15 relies on this status to see it move.
        a.status = "2";
        state.addresses.add(a);
    }

    @Test
    public void M15_addressBook() {
        secondAddress(backend.server.state);
        MemberAddressListActivity list = fromMine(R.id.my_address_layout, MemberAddressListActivity.class);
        // row() finds the list row that holds the full area-plus-street text, so 编辑 is tapped on
        // that address's row and not on another.
        tap(row(shown(list, "黑龙江省 哈尔滨市 道里区 友谊路9号")), "编辑");
        Intent edit = next(list);
        assertEquals(AddEditAddressActivity.class.getName(), screen(edit));
        // The edit screen receives the whole address as a serializable "item" extra, checked here
        // by its id.
        assertEquals("2", ((AddressItemData) edit.getSerializableExtra("item")).id);

        tap(row(shown(list, "李女士")), "设为默认");
        // Making the second address the default flips both statuses, leaving a single default.
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(backend.server.state.addresses.get(0).status,
                backend.server.state.addresses.get(1).status));

        tap(row(shown(list, "王先生")), "删除");
        // Deletion only happens after confirming; afterwards the server keeps one address and the
        // row leaves the list.
        affirm("确认要删除该地址吗?");
        assertEquals(1, backend.server.state.addresses.size());
        assertNull(shown(list, "王先生"));
    }

    @Test
    public void M16_addAddress() {
        MemberAddressListActivity list = fromMine(R.id.my_address_layout, MemberAddressListActivity.class);
        list.findViewById(R.id.base_right_name).performClick();
        AddEditAddressActivity add = backend.follow(list, AddEditAddressActivity.class);
        type(add, R.id.add_edit_address_name, "李女士");
        type(add, R.id.add_edit_address_phone, "13900000000");
        type(add, R.id.add_edit_address_address, "友谊路9号");
        // The area is set through three chained pickers; tapping the district finishes all three
        // and writes the joined names back into the add screen.
        add.findViewById(R.id.add_edit_address_setting).performClick();
        ProvinceListActivity provinces = backend.follow(add, ProvinceListActivity.class);
        tap(provinces, "黑龙江省");
        CityListActivity cities = backend.follow(provinces, CityListActivity.class);
        tap(cities, "哈尔滨市");
        AreaListActivity areas = backend.follow(cities, AreaListActivity.class);
        tap(areas, "道里区");
        assertTrue(areas.isFinishing() && cities.isFinishing() && provinces.isFinishing());
        assertEquals("黑龙江省 哈尔滨市 道里区", text(add, R.id.add_edit_address_area));
        backend.click(add, R.id.base_right_name);

        // The new address is appended after the seeded one and saved as not the default.
        State.Address saved = backend.server.state.addresses.get(1);
        assertEquals(Arrays.asList("李女士", "13900000000", "230102", "友谊路9号", "2"),
                Arrays.asList(saved.name, saved.phone, saved.area_id, saved.address, saved.status));
        assertEquals("收货地址添加成功", toast());
        assertTrue(add.isFinishing());
        assertTrue(shown(list, "黑龙江省 哈尔滨市 道里区 友谊路9号").isShown());
    }

    @Test
    public void M16_editAddress() {
        backend.login();
        MemberAddressListActivity list = backend.open(MemberAddressListActivity.class);
        // Only the seeded address is listed, so the single 编辑 opens it.
        tap(list, "编辑");
        AddEditAddressActivity edit = backend.follow(list, AddEditAddressActivity.class);
        assertEquals("修改地址", text(edit, R.id.base_title_name));
        // Edit mode fills the area field from the saved address and titles the screen 修改地址.
        assertEquals("黑龙江省 哈尔滨市 南岗区", text(edit, R.id.add_edit_address_area));
        type(edit, R.id.add_edit_address_address, "学府路200号");
        backend.click(edit, R.id.base_right_name);
        assertEquals("学府路200号", backend.server.state.addresses.get(0).address);
        assertEquals("修改收货地址成功", toast());
        assertTrue(shown(list, "黑龙江省 哈尔滨市 南岗区 学府路200号").isShown());
    }

    @Test
    public void M16_addressChecks() {
        backend.login();
        // A null intent opens the screen in add mode.
        AddEditAddressActivity add = backend.start(AddEditAddressActivity.class, null);
        // The checks run in order: name, phone present, phone format, area, detailed address; each
        // save reports only the first failure.
        assertEquals("请输入收货人姓名", save(add));
        type(add, R.id.add_edit_address_name, "李女士");
        assertEquals("请输入联系号码", save(add));
        type(add, R.id.add_edit_address_phone, "12345");
        assertEquals("手机号验证失败", save(add));
        type(add, R.id.add_edit_address_phone, "13900000000");
        assertEquals("请选择区域", save(add));
        // The area is typed straight into its field, which is enough to pass the area check
        // without the pickers.
        type(add, R.id.add_edit_address_area, "黑龙江省 哈尔滨市 道里区");
        assertEquals("请输入详细地址", save(add));
        backend.idle();
        // After idling, only the seeded address exists, so none of the invalid saves reached the
        // server.
        assertEquals(1, backend.server.state.addresses.size());
    }

    @Test
    public void M17_favouriteGoods() {
        // Two goods are collected; tapping one opens its detail with that goods' id.
        Collections.addAll(backend.server.state.member("1").collect_goods, "1", "2");
        MyCollectActivity collect = fromMine(R.id.my_collection_goods_layout, MyCollectActivity.class);
        tap(collect, "空气滤清器");
        Intent goods = next(collect);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("2", goods.getStringExtra("goods_id"));

        // The right button toggles edit mode and its label becomes 完成. In edit mode, tapping a row
        // selects it instead of opening it.
        collect.findViewById(R.id.base_right_name).performClick();
        assertEquals("完成", text(collect, R.id.base_right_name));
        // Removing with nothing selected only toasts.
        tap(collect, "取消收藏");
        assertEquals("请选择商品", toast());
        tap(collect, "空气滤清器");
        tap(collect, "取消收藏");
        affirm("您要取消收藏商品吗？");
        // Only the selected goods is removed from the member's collection; the other stays.
        assertEquals(Collections.singletonList("1"), backend.server.state.member("1").collect_goods);
        assertEquals("取消收藏成功", toast());
        assertNull(shown(collect, "空气滤清器"));
    }

    @Test
    public void M18_favouriteShops() {
        // The member's collected shop comes from the backend's own data; tapping it opens the
        // shop's screen.
        MyCollectActivity collect = fromMine(R.id.my_collection_shops_layout, MyCollectActivity.class);
        tap(collect, "南岗汽车维修中心");
        Intent shop = next(collect);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));

        collect.findViewById(R.id.base_right_name).performClick();
        tap(collect, "南岗汽车维修中心");
        tap(collect, "取消收藏");
        affirm("您要取消收藏店铺吗？");
        // Removing the only collected shop leaves the member's shop list empty.
        assertTrue(backend.server.state.member("1").collect_shops.isEmpty());
        assertEquals("取消收藏成功", toast());
        assertNull(shown(collect, "南岗汽车维修中心"));
    }

    @Test
    public void M19_browsingHistory() {
        // Two views on different days make the list group rows under day headers.
        look("1", "1", "2024-05-01 09:00:00");
        look("2", "3", "2024-05-02 10:00:00");
        BrowsingHistoryActivity history = fromMine(R.id.my_browsing_history_layout, BrowsingHistoryActivity.class);
        assertTrue(shown(history, "2024-05-01").isShown());
        tap(history, "陶瓷刹车片");
        Intent goods = next(history);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("3", goods.getStringExtra("goods_id"));

        history.findViewById(R.id.base_right_name).performClick();
        tap(history, "删除");
        // As with collections, deleting with nothing selected only toasts.
        assertEquals("请选择要删除的记录", toast());
        // Selecting and deleting the goods viewed on the earlier day leaves one record and removes
        // that day's header, since no row remains under it.
        tap(history, "全合成机油 5W-30");
        tap(history, "删除");
        affirm("您要删除记录？");
        assertEquals(1, backend.server.state.browse.size());
        assertEquals("删除成功", toast());
        assertNull(shown(history, "2024-05-01"));
    }

    @Test
    public void M20_licencePage() {
        // The company info entry opens the licence page as a web screen with its url and title.
        mine().findViewById(R.id.my_company_info_layout).performClick();
        assertWeb(next(main), "http://www.shop.example/index.php/interfaces/ad/license_two", "证照信息");
    }
}
