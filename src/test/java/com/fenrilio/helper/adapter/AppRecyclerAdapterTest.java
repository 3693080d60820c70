/*
 * Shows AppRecyclerAdapter choosing a view holder by item class: each holder names its layout
 * through resourceId and fills its @BoundView fields in load, and the adapter inflates and binds
 * the matching holder for each item. The RecyclerView is measured and laid out by hand so that
 * rows are really created.
 */
package com.fenrilio.helper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrilio.helper.bound.BoundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppRecyclerAdapterTest {

    /**
     * Items carry only data; their class alone decides which holder renders them.
     */
    public static class TitleItem extends AppRecyclerAdapter.Item {
        String title;
    }

    public static class GoodItem extends AppRecyclerAdapter.Item {
        String name;
        String price;
    }

    public static class TitleView extends AppRecyclerAdapter.ViewHolder<TitleItem> {
        @BoundView(android.R.id.text1)
        private TextView title;

        public TitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // A one-line layout, so a title row has no text2; the test uses that to tell the rows
            // apart.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void load(int position, TitleItem item) {
            title.setText(item.title);
        }
    }

    public static class GoodView extends AppRecyclerAdapter.ViewHolder<GoodItem> {
        @BoundView(android.R.id.text1)
        private TextView name;
        @BoundView(android.R.id.text2)
        private TextView price;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void load(int position, GoodItem item) {
            name.setText(item.name);
            price.setText(item.price);
        }
    }

    private static GoodItem good(String name, String price) {
        GoodItem item = new GoodItem();
        item.name = name;
        item.price = price;
        return item;
    }

    @Test
    public void showsEachItemWithTheHolderRegisteredForItsClass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRecyclerAdapter adapter = new AppRecyclerAdapter(activity);
        // Registration maps item class to holder class, so items of both types can share one list.
        adapter.addItemHolder(TitleItem.class, TitleView.class);
        adapter.addItemHolder(GoodItem.class, GoodView.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(adapter.verticalLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        TitleItem shop = new TitleItem();
        shop.title = "Shop";
        adapter.addItem(shop);
        // addList appends after the title, giving the order Shop, Tyre, Oil.
        adapter.addList(Arrays.asList(good("Tyre", "12.50"), good("Oil", "3.00")));
        // Without a measure and layout pass the RecyclerView creates no children; 800 px is room
        // for all three rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 320, 800);

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Shop", ((TextView) recyclerView.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The missing text2 shows the title row used TitleView's layout rather than GoodView's.
        assertNull(recyclerView.getChildAt(0).findViewById(android.R.id.text2));
        // Row 2 is the second good, bound by GoodView into both lines.
        assertEquals("Oil", ((TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("3.00", ((TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text2)).getText().toString());
    }
}
