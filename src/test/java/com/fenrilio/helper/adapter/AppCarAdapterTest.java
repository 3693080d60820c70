/*
 * Drives AppCarAdapter's cart logic without any list on screen: a callback copies the total and
 * the select-all state into fields, and the test toggles goods and shops first in buy mode, then
 * in delete mode.
 */
package com.fenrilio.helper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCarAdapterTest {
    private float total;
    private boolean all;
    private int selected;

    /**
     * Each good is created with its shop, the link through which the shop's own check follows its
     * goods.
     */
    private static AppCarAdapter.GoodItem good(AppCarAdapter.ShopItem shop, float price, int number) {
        AppCarAdapter.GoodItem good = new AppCarAdapter.GoodItem(shop);
        good.price = price;
        good.number = number;
        return good;
    }

    @Test
    public void totalsFollowTheBuyChecksAndDeleteModeKeepsItsOwn() {
        AppCarAdapter cart = new AppCarAdapter(RuntimeEnvironment.getApplication()) {
        };
        cart.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onTotalChange(float t) {
                total = t;
            }

            @Override
            protected void onSelectAllChange(boolean b) {
                all = b;
            }
        });
        AppCarAdapter.ShopItem shop = new AppCarAdapter.ShopItem();
        AppCarAdapter.GoodItem tyre = good(shop, 2.5f, 2);
        AppCarAdapter.GoodItem oil = good(shop, 1f, 3);
        cart.addItem(shop);
        cart.addItem(tyre);
        cart.addItem(oil);

        // Only tyre checked gives 2.5 * 2 = 5; adding oil's 1 * 3 gives 8, and with every good of
        // the only shop checked both the shop and select-all turn on.
        cart.goodSelect(tyre, true);
        assertEquals(5f, total, 0.001);
        assertFalse(all);
        assertFalse(shop.isSelect);
        cart.goodSelect(oil, true);
        assertEquals(8f, total, 0.001);
        assertTrue(all);
        assertTrue(shop.isSelect);

        // Delete mode keeps separate isDelete checks: select-all starts off, the shop's check
        // marks both goods, and unchecking oil leaves one selected.
        cart.deleteType(true);
        assertFalse(all);
        cart.shopSelect(shop, true);
        assertTrue(tyre.isDelete && oil.isDelete && all);
        cart.goodSelect(oil, false);
        cart.getSelected(new AppCarAdapter.OnSelectedCallBack() {
            @Override
            public void onSelected(List<AppCarAdapter.GoodItem> list, int count) {
                selected = count;
            }
        });
        assertEquals(1, selected);
        // The shop's delete check clears, while its buy check from before stays set.
        assertFalse(shop.isDelete);
        assertTrue(shop.isSelect);
    }
}
