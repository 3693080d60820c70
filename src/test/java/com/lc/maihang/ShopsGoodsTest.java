package com.lc.maihang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lc.maihang.ServerRule.next;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop and goods jobs G1-G19, started as the app starts their screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopsGoodsTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** Starts the screen with the extras its callers put and waits for its requests. */
    <T extends Activity> T open(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        backend.idle();
        return activity;
    }

    ShopInfoActivity shop(String id) {
        ShopItemData item = new ShopItemData();
        item.member_id = id;
        item.title = backend.server.state.shop(id).title;
        return open(ShopInfoActivity.class, new Intent().putExtra("shopItemData", item));
    }

    /** The first view under root showing the text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void G1_shopPage() {
        backend.login();
        ShopInfoActivity page = shop("101");
        View root = page.getWindow().getDecorView();
        assertEquals("南岗汽车维修中心", text(page, R.id.base_title_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.shopinfo_visitors_layout).getVisibility());
        assertEquals("哈尔滨市南岗区学府路1号", text(page, R.id.item_home_shopinfo_address_tv));
        assertEquals("0451-86660101", text(page, R.id.item_home_shop_phone_tv));
        assertEquals("37", text(page, R.id.item_browse_number_tv));
        assertEquals("12", text(page, R.id.item_dial_number_tv));
        State.ShopHit hit = backend.server.state.shop_hits.get(0);
        assertEquals("1", hit.user_id);
        assertEquals("101", hit.shop_id);
    }

    @Test
    public void G2_dialShop() {
        backend.login();
        ShopInfoActivity page = shop("101");
        page.findViewById(R.id.item_home_shop_phone_layout).performClick();
        backend.idle();
        Intent dial = next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0451-86660101", dial.getDataString());
        assertEquals("13", text(page, R.id.item_dial_number_tv));
        assertEquals(13, backend.server.state.shopPage("101").dial_number);
    }
}
