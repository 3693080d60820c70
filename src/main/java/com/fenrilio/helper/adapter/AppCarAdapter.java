/*
 * Adds cart selection to the recycler adapter over a flat list in which each good points to its
 * shop by reference. Every mutator marks items through mark(), which picks isSelect or isDelete by
 * the current mode. It then calls accounting(), which recomputes the shop checks, the total and
 * the select-all state, redraws the list and reports to the ShopCarCallBack in a fixed order.
 * Holders get the mode passed into their load, so rows can draw the right flag.
 */
package com.fenrilio.helper.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A cart-like list of shops (ShopItem) each followed by its goods (GoodItem). In normal mode the
 * checks mark goods to buy (isSelect); in delete mode they mark goods to delete (isDelete), so the
 * two modes keep separate selections. Every change of the checks is followed by accounting().
 */
public abstract class AppCarAdapter extends AppRecyclerAdapter {
    /**
     * false means normal mode (isSelect) and true means delete mode (isDelete); mark, marked and
     * getSelected all choose their flag by it.
     */
    private boolean deleteType;
    private ShopCarCallBack shopCarCallBack;

    public AppCarAdapter(Object context) {
        super(context);
    }

    public void setShopCarCallBack(ShopCarCallBack shopCarCallBack) {
        this.shopCarCallBack = shopCarCallBack;
    }

    public boolean isDeleteType() {
        return deleteType;
    }

    /**
     * Switches between normal and delete mode and redraws the list in it.
     */
    public void deleteType(boolean deleteType) {
        this.deleteType = deleteType;
        accounting();
    }

    /**
     * Checks or unchecks the shop and all of its goods.
     */
    public void shopSelect(ShopItem shop, boolean select) {
        mark(shop, select);
        // Goods are matched to the shop by identity (==), not by position, so goods placed away
        // from their shop row still follow it.
        for (Object item : getList()) {
            if (item instanceof GoodItem && ((GoodItem) item).shop == shop) {
                mark((Item) item, select);
            }
        }
        accounting();
    }

    public void goodSelect(GoodItem good, boolean select) {
        mark(good, select);
        accounting();
    }

    public void selectAll(boolean select) {
        for (Object item : getList()) {
            // Shops and goods are marked alike; items of other Item classes are passed to mark,
            // which ignores them.
            mark((Item) item, select);
        }
        accounting();
    }

    /**
     * Sets only the current mode's flag and leaves the other mode's flag as it was, so switching
     * mode brings back that mode's earlier checks.
     */
    private void mark(Item item, boolean select) {
        if (item instanceof ShopItem) {
            if (deleteType) {
                ((ShopItem) item).isDelete = select;
            } else {
                ((ShopItem) item).isSelect = select;
            }
        } else if (item instanceof GoodItem) {
            if (deleteType) {
                ((GoodItem) item).isDelete = select;
            } else {
                ((GoodItem) item).isSelect = select;
            }
        }
    }

    private static boolean marked(GoodItem good, boolean deleteType) {
        return deleteType ? good.isDelete : good.isSelect;
    }

    /**
     * Brings the checks of shops that have goods in line with their goods, redraws the list and reports the mode,
     * the total (price × number of the goods checked to buy) and whether every good is checked in the
     * current mode: screens set their edit label and selection counts from these after every change.
     */
    public void accounting() {
        // The total always sums goods with isSelect, even in delete mode; for example, goods at
        // 2.5×2 and 3×1 that are checked to buy give 8.0.
        float total = 0;
        // all becomes true only once a good is seen, so an empty list, or one holding only shops,
        // reports false.
        boolean all = false;
        for (Object item : getList()) {
            if (item instanceof GoodItem) {
                GoodItem good = (GoodItem) item;
                all = true;
                if (good.isSelect) {
                    total += good.price * good.number;
                }
            }
        }
        for (Object item : getList()) {
            if (item instanceof GoodItem) {
                // An AND over every good in the current mode: one unchecked good makes all false.
                all &= marked((GoodItem) item, deleteType);
            } else if (item instanceof ShopItem) {
                // Stays null until a good of this shop is found, then stays true while each of its
                // goods is checked. A shop with no goods keeps its own check.
                Boolean shopAll = null;
                for (Object other : getList()) {
                    if (other instanceof GoodItem && ((GoodItem) other).shop == item) {
                        // For example, goods that are checked, checked and unchecked take shopAll
                        // from null to true, true and then false.
                        shopAll = (shopAll == null || shopAll) && marked((GoodItem) other, deleteType);
                    }
                }
                if (shopAll != null) {
                    // The shop's check follows its goods, so checking every good of a shop one by
                    // one also checks the shop.
                    mark((Item) item, shopAll);
                }
            }
        }
        // The redraw comes before the callbacks, so screens that read the items see the updated
        // flags.
        notifyDataSetChanged();
        if (shopCarCallBack != null) {
            shopCarCallBack.onDeleteTypeChange(deleteType);
            shopCarCallBack.onTotalChange(total);
            shopCarCallBack.onSelectAllChange(all);
            shopCarCallBack.onAccountingEnd();
        }
    }

    /**
     * Hands the callback the goods checked in the current mode and their count.
     */
    public void getSelected(OnSelectedCallBack callBack) {
        // Goods are collected in list order, so the count passed on always equals the list's size.
        List<GoodItem> selected = new ArrayList<>();
        for (Object item : getList()) {
            if (item instanceof GoodItem && marked((GoodItem) item, deleteType)) {
                selected.add((GoodItem) item);
            }
        }
        callBack.onSelected(selected, selected.size());
    }

    public static class ShopItem extends Item {
        public boolean isSelect;
        public boolean isDelete;
    }

    public static class GoodItem extends Item {
        public boolean isSelect;
        public boolean isDelete;
        public float price;
        public int number;
        /**
         * The shop the good is listed under; null for goods without a shop row.
         */
        public ShopItem shop;

        public GoodItem(ShopItem shop) {
            this.shop = shop;
        }
    }

    public abstract static class ShopViewHolder<T extends ShopItem> extends ViewHolder<T> {

        public ShopViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, T item) {
            // The adapter is cast to AppCarAdapter, so this holder works only when it is
            // registered on one.
            load(context, (AppCarAdapter) adapter, item, ((AppCarAdapter) adapter).deleteType);
        }

        public abstract void load(Context context, AppCarAdapter adapter, T item, boolean deleteType);
    }

    public abstract static class GoodViewHolder<T extends GoodItem> extends ViewHolder<T> {

        public GoodViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, T item) {
            load(context, (AppCarAdapter) adapter, item, ((AppCarAdapter) adapter).deleteType);
        }

        public abstract void load(Context context, AppCarAdapter adapter, T item, boolean deleteType);
    }

    public interface OnSelectedCallBack {
        void onSelected(List<GoodItem> list, int count);
    }

    /**
     * What the adapter reports; override the ones needed.
     */
    public abstract static class ShopCarCallBack {
        /**
         * Called on every accounting run, not only when the mode actually changed.
         */
        protected void onDeleteTypeChange(boolean isDeleteType) {
        }

        protected void onTotalChange(float total) {
        }

        protected void onSelectAllChange(boolean isSelectAll) {
        }

        /**
         * Called last of the four, after the total and the select-all state have been reported.
         */
        protected void onAccountingEnd() {
        }
    }
}
