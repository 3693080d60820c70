/*
 * Splits itemList into pages of getNum items, each page a GridView whose adapter covers the slice
 * starting at page * getNum. Positions inside a grid are offset by that start, so getView and
 * onItemClick receive items by their index in the whole list.
 */
package com.fenrilio.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * A carousel whose pages are grids of getNum() items each.
 */
public abstract class CarouselGroup<T> extends Carousel<T> {

    public CarouselGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view of the item at position in the whole item list.
     */
    protected abstract View getView(int position, T item);

    /**
     * Items per page.
     */
    protected abstract int getNum();

    /**
     * Sets up a page's grid (columns, spacing); returns the grid to use.
     */
    protected GridView getPager(GridView gridView) {
        return gridView;
    }

    @Override
    protected int pageCount() {
        // Ceiling division: 7 items at 3 per page gives (7 + 2) / 3 = 3 pages, and no items gives
        // 0; getNum must be above 0.
        return (itemList.size() + getNum() - 1) / getNum();
    }

    @Override
    protected View pageView(final int page) {
        final int first = page * getNum();
        // Only the last page can be short: with 7 items at 3 per page, page 2 starts at 6 and
        // holds min(3, 1) = 1 item.
        final int count = Math.min(getNum(), itemList.size() - first);
        // getPager may return another grid; that grid is the one that gets the adapter and the
        // click listener.
        GridView grid = getPager(new GridView(getContext()));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return itemList.get(first + position);
            }

            @Override
            public long getItemId(int position) {
                return first + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so the subclass's getView is asked for a new view every
                // time.
                return CarouselGroup.this.getView(first + position, itemList.get(first + position));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarouselGroup.this.onItemClick(itemList.get(first + position));
            }
        });
        return grid;
    }
}
